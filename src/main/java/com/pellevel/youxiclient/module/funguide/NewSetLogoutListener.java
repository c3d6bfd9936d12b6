/*
 * Logs the user out from the settings popup. It clears the USERINFO preferences, posts an
 * OnLoginSuccess event with value 1 on the shared bus, and turns off push. A push exception is
 * only printed, so the logout still completes. The activity then sets result 6000, dismisses the
 * popup and finishes.
 */
package com.pellevel.youxiclient.module.funguide;

import android.view.View;
import android.widget.PopupWindow;

import com.dorrevex.exception.ArrownockException;
import com.dorrevex.push.AnPush;
import com.pellevel.youxiclient.event.OnLoginSuccess;
import com.pellevel.youxiclient.util.BusProvider;
import com.pellevel.youxiclient.util.SharedPreferenceUtil;

class NewSetLogoutListener implements View.OnClickListener {
    final NewSetActivity activity;
    final PopupWindow window;
    NewSetLogoutListener(NewSetActivity activity, PopupWindow window) {
        this.activity = activity;
        this.window = window;
    }
    @Override public void onClick(View view) {
        SharedPreferenceUtil.getInstance("USERINFO").clearUserinfo();
        BusProvider.getInstance().post(new OnLoginSuccess(1));
        try {
            AnPush.getInstance(activity.getBaseContext()).disable();
        } catch (ArrownockException e) {
            e.printStackTrace();
        }
        activity.setResult(6000);
        window.dismiss();
        activity.finish();
    }
}
