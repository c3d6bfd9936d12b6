/*
 * Stand-in for the Baidu map SDK's com.baidu.mapapi.map.BaiduMap: the state of one MapView (its
 * camera, overlays, info window and my-location dot) and its marker click listener. Camera moves
 * take effect at once (no animation); every change redraws the view.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    MapStatus status = new MapStatus.Builder().build();
    final List<Overlay> overlays = new ArrayList<>();
    InfoWindow infoWindow;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        view.invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
        view.invalidate();
    }

    public void hideInfoWindow() {
        infoWindow = null;
        view.invalidate();
    }

    /**
     * Removes every overlay and the info window.
     */
    public void clear() {
        overlays.clear();
        infoWindow = null;
        view.invalidate();
    }

    /**
     * Builds the overlay and keeps it, after those of a lower or equal zIndex.
     */
    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build();
        int index = overlays.size();
        while (index > 0 && overlays.get(index - 1).zIndex > overlay.zIndex) {
            index--;
        }
        overlays.add(index, overlay);
        view.invalidate();
        return overlay;
    }

    public Projection getProjection() {
        return new Projection(view, status);
    }

    LatLng myLocation() {
        return new LatLng(myLocationData.latitude, myLocationData.longitude);
    }
}
