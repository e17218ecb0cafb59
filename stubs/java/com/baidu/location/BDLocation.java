// Stand-in for Baidu Location's BDLocation: only the getters this app calls. The stand-in
// LocationClient never reports one.
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;
    private float radius;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }
}
