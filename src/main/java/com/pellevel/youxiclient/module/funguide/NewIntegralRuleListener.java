/*
 * On click, opens the generic GeneralH5Activity with a "title" extra holding the points-rules
 * heading and a "url" extra holding WebInterface.integralRule.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.util.okhttp.WebInterface;

class NewIntegralRuleListener implements View.OnClickListener {
    final NewIntegralActivity activity;
    NewIntegralRuleListener(NewIntegralActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        Intent intent = new Intent(activity, GeneralH5Activity.class);
        intent.putExtra("title", "积分规则");
        intent.putExtra("url", WebInterface.integralRule);
        activity.startActivity(intent);
    }
}
