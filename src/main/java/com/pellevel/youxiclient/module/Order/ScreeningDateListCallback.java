/*
 * Handles the reply to the order screen's screening date request. The loading bar is hidden before
 * anything else in both callbacks. A 200 reply is passed on as date tabs, and any other code shows
 * the server's error text.
 */
package com.pellevel.youxiclient.module.Order;

import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pellevel.youxiclient.R;
import com.pellevel.youxiclient.bean.GetOperaScreeningDateListResponse;
import com.pellevel.youxiclient.util.okhttp.callback.StringCallback;

import okhttp3.Request;

/**
 * The opera's screening dates become the screen's date tabs; the loading bar goes either way.
 */
class ScreeningDateListCallback extends StringCallback {
    private final OrderCreateActivity activity;

    ScreeningDateListCallback(OrderCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        activity.progressBar.setVisibility(View.GONE);
        GetOperaScreeningDateListResponse dates = new Gson().fromJson((String) response, GetOperaScreeningDateListResponse.class);
        // Only code 200 shows the dates; for example, code 401 falls to the else branch and only
        // shows its text, since this callback does no login handling.
        if (dates.status.errorCode == 200) {
            activity.showScreeningDates(dates);
        } else {
            Toast.makeText(activity, dates.status.errorText, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Request request, Exception e) {
        // A transport failure shows a generic text, and the date tabs are left as they were.
        activity.progressBar.setVisibility(View.GONE);
        Toast.makeText(activity, R.string.has_false, Toast.LENGTH_SHORT).show();
    }
}
