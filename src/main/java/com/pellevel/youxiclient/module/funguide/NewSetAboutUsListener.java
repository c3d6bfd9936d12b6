/*
 * On click, opens GeneralH5Activity with an "about us" heading as the "title" extra and
 * WebInterface.aboutUs as the "url" extra.
 */
package com.pellevel.youxiclient.module.funguide;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.util.okhttp.WebInterface;

class NewSetAboutUsListener implements View.OnClickListener {
    final NewSetActivity activity;
    NewSetAboutUsListener(NewSetActivity activity) { this.activity = activity; }
    @Override public void onClick(View view) {
        Intent intent = new Intent(activity, GeneralH5Activity.class);
        intent.putExtra("title", "关于我们");
        intent.putExtra("url", WebInterface.aboutUs);
        activity.startActivity(intent);
    }
}
