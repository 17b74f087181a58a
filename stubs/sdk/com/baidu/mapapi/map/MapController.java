// Stand-in for the Baidu Map SDK (outside SDK, not available here): no map is drawn and no navigation is offered.
// Moves and zooms the map; with no map drawn, it does nothing.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {

    public void setCenter(GeoPoint point) {
    }

    public void setZoom(int level) {
    }

    public void animateTo(GeoPoint point) {
    }
}
