package com.pellevel.youxiclient.module.opear;

/**
 * Hands the user-detail refresh to the screen's handler on the main thread.
 */
class opearDetailActivityThread implements Runnable {
    final OpearDetailActivity activity;

    opearDetailActivityThread(OpearDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
