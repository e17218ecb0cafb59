// Stand-in for Baidu Map's MapStatusUpdate, the type MapStatusUpdateFactory makes. It holds the new status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
