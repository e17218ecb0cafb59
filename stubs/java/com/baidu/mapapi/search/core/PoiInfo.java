// Stand-in for Baidu Search's PoiInfo: only the fields this app reads (a place's name, address and location).
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
}
