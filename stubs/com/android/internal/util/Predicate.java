/*
 * Stand-in for the hidden platform interface com.android.internal.util.Predicate (removed in API 28),
 * which Fresco 0.14.1 loads when it is initialized.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
