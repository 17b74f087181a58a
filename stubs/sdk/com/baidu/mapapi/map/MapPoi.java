// Stand-in for the Baidu Map SDK (outside SDK, not available here): no map is drawn and no navigation is offered.
// A point of interest on the map: its name and where it is.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapPoi {
    public String strText;
    public GeoPoint geoPt;
}
