/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.Projection: turns positions into screen
 * points of the map view and back. The map's centre is the view's centre; a degree spans
 * 256 * 2^zoom / 360 pixels both ways.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final MapView view;
    private final MapStatus status;

    Projection(MapView view, MapStatus status) {
        this.view = view;
        this.status = status;
    }

    private double pixelsPerDegree() {
        return 256 * Math.pow(2, status.zoom) / 360;
    }

    public Point toScreenLocation(LatLng position) {
        double scale = pixelsPerDegree();
        return new Point((int) Math.round(view.getWidth() / 2.0 + (position.longitude - status.target.longitude) * scale),
                (int) Math.round(view.getHeight() / 2.0 - (position.latitude - status.target.latitude) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = pixelsPerDegree();
        return new LatLng(status.target.latitude - (point.y - view.getHeight() / 2.0) / scale,
                status.target.longitude + (point.x - view.getWidth() / 2.0) / scale);
    }
}
