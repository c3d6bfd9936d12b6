package com.pellevel.youxiclient.util;

import com.b.a.b_2;

/**
 * Holds one static b_2 instance, so all callers share it.
 */
public class BusProvider {

    private static final b_2 BUS = new b_2();

    public static  b_2  getInstance() {
        return BUS;
    }
}
