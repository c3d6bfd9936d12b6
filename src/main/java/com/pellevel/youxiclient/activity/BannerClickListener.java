/*
 * Opens the tapped home-screen ad in AdministerActivity. It first closes the dialog that shows the
 * ad.
 */
package com.pellevel.youxiclient.activity;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.bean.GetBannerListResponse;

import java.io.Serializable;

class BannerClickListener implements View.OnClickListener {
    final HomeActivity activity;
    final GetBannerListResponse response;

    BannerClickListener(HomeActivity homeActivity, GetBannerListResponse bannerListResponse) {
        this.activity = homeActivity;
        this.response = bannerListResponse;
    }

    @Override
    public void onClick(View v) {
        // Closes whichever dialog HomeActivity last stored in its shared dialog field.
        activity.dialog.dismiss();
        Intent intent = new Intent(activity, AdministerActivity.class);
        // Passes the first banner item. BannerListCallback only calls showAdDialog once it has
        // checked that the list has an item with a non-empty picture, which keeps this get(0) in
        // range. The empty title is passed as is.
        intent.putExtra("adm", (Serializable) response.getBody().getList().get(0));
        intent.putExtra("title", "");
        activity.startActivity(intent);
    }
}
