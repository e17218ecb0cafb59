// Stand-in for Baidu Search's PoiSortType: only the value this app names.
package com.baidu.mapapi.search.poi;

public enum PoiSortType {
    distance_from_near_to_far
}
