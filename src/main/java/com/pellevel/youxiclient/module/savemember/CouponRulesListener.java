/*
 * Opens the coupon usage rules page when clicked, by starting GeneralH5Activity with a title extra
 * and a url made of WebInterface.webUrl_pre followed by coupon_intro.html.
 */
package com.pellevel.youxiclient.module.savemember;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.funguide.GeneralH5Activity;
import com.pellevel.youxiclient.util.okhttp.WebInterface;

class CouponRulesListener implements View.OnClickListener {
    private final VouncherActivity activity;

    CouponRulesListener(VouncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, GeneralH5Activity.class);
        intent.putExtra("title","使用规则");
        intent.putExtra("url", WebInterface.webUrl_pre+"coupon_intro.html");
        activity.startActivity(intent);
    }
}
