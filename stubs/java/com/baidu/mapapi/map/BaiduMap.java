// Stand-in for Baidu Map's BaiduMap: only the members this app calls. No map is drawn: status
// changes, overlays, info windows and the location layer are accepted and ignored, and the map
// status never changes, so the status listener is never called.
package com.baidu.mapapi.map;

public class BaiduMap {

    BaiduMap() {
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public void animateMapStatus(MapStatusUpdate update) {
    }

    public void addOverlay(MarkerOptions options) {
    }

    public void showInfoWindow(InfoWindow infoWindow) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
    }

    public void setPadding(int left, int top, int right, int bottom) {
    }
}
