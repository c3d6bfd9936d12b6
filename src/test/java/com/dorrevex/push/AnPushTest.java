/*
 * Exercises AnPush registration against a PushServer that is started before each test and stopped
 * after it. The register helper makes the splash's calls in order (app key, secure connection,
 * enable, register with three tags). It then blocks on a latch until one of the callbacks fires,
 * and returns the ID or the error message. The tests cover an empty app key reaching onError, and
 * a server restart after which a second registration gets a new ID that the new server knows. A
 * third test checks that PushService's command thread ends when the service is destroyed.
 */
package com.dorrevex.push;

import android.app.Application;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.server.PushServer;
import com.pellevel.youxiclient.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Registration branches of AnPush against the push-server stand-in (the jobs themselves: PushJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class AnPushTest {
    /**
     * Replaced by a new instance in one test, so tearDown stops whichever server is current.
     */
    private PushServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = PushServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The splash's calls: app key, secure connection, enable, register with its tags. */
    private String[] register(AnPush push, String appKey) throws Exception {
        // Slot 0 holds the ID from onSuccess and slot 1 the message from onError; the slot of the
        // callback that did not run stays null.
        final String[] result = new String[2];
        // Whichever callback runs counts it down, so the await below returns as soon as either has
        // fired.
        final CountDownLatch done = new CountDownLatch(1);
        push.setAppKey(appKey);
        push.setSecureConnection(true);
        push.enable();
        push.register(Arrays.asList("android", "v1.0", "china"), new IAnPushRegistrationCallback() {
            public void onSuccess(String anId) {
                result[0] = anId;
                done.countDown();
            }

            public void onError(ArrownockException exception) {
                result[1] = exception.getMessage();
                done.countDown();
            }
        });
        // Fails the test if neither callback runs within 10 s, instead of returning two nulls.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result;
    }

    @Test
    public void registrationErrorsReachTheCallback() throws Exception {
        // The failure must arrive through onError, and no ID may be stored afterwards.
        String[] result = register(AnPush.getInstance(app), "");

        assertEquals(null, result[0]);
        assertEquals("Invalid app key.", result[1]);
        assertEquals(null, AnPush.getInstance(app).getAnID());
    }

    @Test
    public void aTokenTheServerForgotIsReplacedAndTheDeviceRegistersAgain() throws Exception {
        String first = register(AnPush.getInstance(app), Constant.AnPush_key)[0];
        // The new server instance is expected not to know the first ID, so the next registration
        // must get and store a different one.
        server.stop();
        server = PushServer.start();

        String second = register(AnPush.getInstance(app), Constant.AnPush_key)[0];

        assertNotEquals(first, second);
        assertTrue(server.knows(second));
        assertEquals(second, AnPush.getInstance(app).getAnID());
    }

    private static Set<Thread> commandThreads() {
        Set<Thread> threads = new HashSet<>();
        // Threads whose name equals PushService.LOG_TAG are counted as command threads.
        for (Thread t : Thread.getAllStackTraces().keySet()) if (PushService.LOG_TAG.equals(t.getName())) threads.add(t);
        return threads;
    }

    @Test
    public void destroyingTheServiceEndsItsCommandThread() throws Exception {
        // Threads already running from earlier services are subtracted, so only the one that
        // create() starts remains.
        Set<Thread> before = commandThreads();
        ServiceController<PushService> service = Robolectric.buildService(PushService.class).create();
        Set<Thread> started = commandThreads();
        started.removeAll(before);
        // Exactly one new thread is expected for each created service.
        assertEquals(1, started.size());
        service.destroy();
        Thread thread = started.iterator().next();
        // Waits up to 2 s for the thread to end; isAlive then shows whether destroy stopped it.
        thread.join(2000);
        assertFalse(thread.isAlive());
    }
}
