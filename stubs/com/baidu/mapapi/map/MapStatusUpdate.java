/*
 * Stand-in for the Baidu map SDK's camera change com.baidu.mapapi.map.MapStatusUpdate: a new
 * centre, and a new zoom or (null) the zoom the map has.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(target, zoom == null ? status.zoom : zoom);
    }
}
