/*
 * Stand-in for the obfuscated event-bus annotation com.b.a.k: marks a one-argument method as a
 * handler of the events of its argument's class (see b_2).
 */
package com.b.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface k {
}
