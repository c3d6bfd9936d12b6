package com.pellevel.youxiclient.module.opear;

import com.pellevel.youxiclient.util.OnClickLoginInterfece;

/**
 * Once the login is confirmed, checks whether the user already likes the opera.
 */
class opearDetailActivityDetailCallback implements OnClickLoginInterfece {
    final OpearDetailActivity activity;

    opearDetailActivityDetailCallback(OpearDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int code, String result) {
        activity.loadLikeStatistics();
    }

    @Override
    public void onFailure(int code, String result) {
    }
}
