/*
 * Opens the login screen when no user token is stored and the publish screen otherwise. Both are
 * started for a result whose request code NewOperaPlayActivity.onActivityResult uses to reload the
 * feed.
 */
package com.pellevel.youxiclient.module.find;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.login.NewLoginActivity;
import com.pellevel.youxiclient.util.Utils;

/**
 * 发布戏剧圈
 */
class NewOperaPlayPublishClickListener implements View.OnClickListener {

    final NewOperaPlayActivity activity;

    NewOperaPlayPublishClickListener(NewOperaPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Utils.isNullOrEmpty(Utils.getUsrToken())) {
            // Request code 273 marks the login route and 546 the publish route.
            activity.startActivityForResult((new Intent(activity, NewLoginActivity.class)), 273);
        } else {
            activity.startActivityForResult((new Intent(activity, PubActActivity.class)), 546);
        }
    }
}
