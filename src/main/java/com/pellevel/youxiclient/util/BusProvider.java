package com.pellevel.youxiclient.util;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

/**
 * Holds one static Bus instance, so all callers share it. Events are handed on on the posting
 * thread.
 */
public class BusProvider {

    private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

    public static  Bus  getInstance() {
        return BUS;
    }
}
