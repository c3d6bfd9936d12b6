/*
 * Stand-in for the obfuscated event bus com.b.a.b_2 (no package registry serves it): a synchronous
 * bus with one registry. a/register add an object's handlers, b/unregister remove them, c/post
 * hand an event to every registered handler of exactly the event's class, on the posting thread.
 * Handlers are an object's own one-argument methods marked @com.b.a.k or
 * @com.squareup.otto.Subscribe.
 */
package com.b.a;

import com.squareup.otto.Subscribe;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class b_2 {
    private final Map<Object, List<Method>> registry = new IdentityHashMap<>();

    public void a(Object subscriber) {
        register(subscriber);
    }

    public void b(Object subscriber) {
        unregister(subscriber);
    }

    public void c(Object event) {
        post(event);
    }

    public void register(Object subscriber) {
        List<Method> handlers = new ArrayList<>();
        for (Method method : subscriber.getClass().getDeclaredMethods()) {
            if (method.getParameterTypes().length == 1
                    && (method.isAnnotationPresent(k.class) || method.isAnnotationPresent(Subscribe.class))) {
                method.setAccessible(true);
                handlers.add(method);
            }
        }
        synchronized (registry) {
            registry.put(subscriber, handlers);
        }
    }

    public void unregister(Object subscriber) {
        synchronized (registry) {
            registry.remove(subscriber);
        }
    }

    public void post(Object event) {
        List<Object> subscribers = new ArrayList<>();
        List<Method> handlers = new ArrayList<>();
        synchronized (registry) {
            for (Map.Entry<Object, List<Method>> entry : registry.entrySet()) {
                for (Method method : entry.getValue()) {
                    if (method.getParameterTypes()[0] == event.getClass()) {
                        subscribers.add(entry.getKey());
                        handlers.add(method);
                    }
                }
            }
        }
        for (int i = 0; i < handlers.size(); i++) {
            // A handler may unregister another subscriber; that one then gets nothing more.
            synchronized (registry) {
                if (!registry.containsKey(subscribers.get(i))) {
                    continue;
                }
            }
            try {
                handlers.get(i).invoke(subscribers.get(i), event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new RuntimeException(cause);
            }
        }
    }
}
