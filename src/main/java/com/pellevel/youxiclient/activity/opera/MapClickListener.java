/*
 * Opens MapActivity for the current opera's venue when clicked, copying longitude, latitude, name,
 * address and city name out of detailBean into intent extras. detailBean must already hold a
 * loaded detail, because every extra is read through getBody().getItem().
 */
package com.pellevel.youxiclient.activity.opera;

import android.content.Intent;
import android.view.View;

import com.pellevel.youxiclient.module.map.MapActivity;
import com.pellevel.youxiclient.util.LogUtils;

class MapClickListener implements View.OnClickListener {
    final OperaDetailNativeActivity activity;
    MapClickListener(OperaDetailNativeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MapActivity.class);
        LogUtils.e("OperaDetailNativeActivity", "venueLongitude:" + activity.detailBean.getBody().getItem().getVenueLongitude() + ",venueLatitude:" + activity.detailBean.getBody().getItem().getVenueLatitude());
        // These extra keys must match the keys MapActivity reads, and each value keeps the type
        // its getter returns.
        intent.putExtra("venueLongitude", activity.detailBean.getBody().getItem().getVenueLongitude());
        intent.putExtra("venueLatitude", activity.detailBean.getBody().getItem().getVenueLatitude());
        intent.putExtra("venueName", activity.detailBean.getBody().getItem().getVenueName());
        intent.putExtra("venueAddress", activity.detailBean.getBody().getItem().getVenueAddress());
        intent.putExtra("venueCityName", activity.detailBean.getBody().getItem().getVenueCityName());
        activity.startActivity(intent);
    }
}
