/*
 * Opens the ticket booking terms in the generic H5 screen, passing the page url and title as
 * extras.
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.funguide.GeneralH5Activity;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

class TicketServiceClickListener implements View.OnClickListener {
    private final OrderConfirmNativeActivity activity;

    TicketServiceClickListener(OrderConfirmNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GeneralH5Activity.class);
        // The url is the shared WebInterface.webUrl_pre prefix plus ticket.html, so changing that
        // prefix moves this page too.
        intent.putExtra("url", WebInterface.webUrl_pre + "ticket.html");
        intent.putExtra("title", "订票服务条款");
        activity.startActivity(intent);
    }
}
