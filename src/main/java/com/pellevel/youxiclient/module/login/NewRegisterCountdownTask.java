/*
 * Timer task that posts an empty message to the registration activity's countdown handler each
 * time the timer fires.
 */
package com.pellevel.youxiclient.module.login;

import java.util.TimerTask;

class NewRegisterCountdownTask extends TimerTask {
    final NewRegisterActivity activity;

    NewRegisterCountdownTask(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownHandler.sendEmptyMessage(273);
    }
}
