/*
 * Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map): keeps the markers, the centre
 * and zoom, and the user's position that its MapView draws. Only the normal map type exists here.
 */
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    final List<MarkerOptions> markers = new ArrayList<>();
    MapStatus status;
    MyLocationData myLocation;
    boolean myLocationEnabled;
    private final MapView view;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /** Tiles are not drawn here, so every type looks the same. */
    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.invalidate();
    }

    public void addOverlay(OverlayOptions options) {
        if (options instanceof MarkerOptions) {
            markers.add((MarkerOptions) options);
            view.invalidate();
        }
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.status;
        view.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        view.invalidate();
    }
}
