/*
 * Launches MemberActivity from the charge screen on each tap; the charge screen is not finished
 * here, so going back returns to it.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.savemember.MemberActivity;

/**
 * 会员规则: opens the membership screen, which lists the member privileges.
 */
class VipRuleClickListener implements View.OnClickListener {
    final NewChargeActivity activity;

    VipRuleClickListener(NewChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, MemberActivity.class));
    }
}
