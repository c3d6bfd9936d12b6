/*
 * Shows a text window just above the venue marker when it is tapped. The name and address come
 * from the Bundle that addVenueMarker attached to the marker. The window is stored in
 * MapActivity.infoWindow so the activity's touch handler can hide it later.
 */
package com.pellevel.youxiclient.module.map;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.pellevel.youxiclient.R;

class MarkerInfoClickListener implements BaiduMap.OnMarkerClickListener {

    final MapActivity activity;

    MarkerInfoClickListener(MapActivity activity) {
        this.activity = activity;

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        String venueAddress, venueName;
        Bundle bundle;

        bundle = marker.getExtraInfo();
        venueName = (String) bundle.get("venueName");
        venueAddress = (String) bundle.get("venueAddress");

        String infos = "" + venueName + "\n" + venueAddress;

        TextView textView = new TextView(activity.getApplicationContext());
        textView.setBackgroundResource(R.drawable.popup);
        textView.setTextColor(Color.BLACK);
        textView.setPadding(30, 20, 50, 50);
        textView.setText(infos);
        textView.setOnClickListener(new EmptyInfoClickListener(this));

        // 构造InfoWindow，位置比marker在屏幕上高47像素
        LatLng venueLatLng = marker.getPosition();

        Point venuePoint = activity.baiduMap.getProjection().toScreenLocation(venueLatLng);
        // Moving the screen point 47 pixels up and converting it back to map coordinates places
        // the window above the marker icon instead of over it, which is why the InfoWindow offset
        // below is 0.
        venuePoint.y -= 47;

        LatLng infoWindowPosition = activity.baiduMap.getProjection().fromScreenLocation(venuePoint);
        activity.infoWindow = new InfoWindow(textView, infoWindowPosition, 0);

        activity.baiduMap.showInfoWindow(activity.infoWindow);

        // Returning true marks the tap as handled.
        return true;
    }

}
