// Stand-in for the Baidu Map SDK (outside SDK, not available here): no map is drawn and no navigation is offered.
// Listener for map view events; nothing in this stand-in calls it.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener {
    void onMapMoveFinish();

    void onMapLoadFinish();

    void onClickMapPoi(MapPoi poi);

    void onGetCurrentMap(Bitmap bitmap);

    void onMapAnimationFinish();
}
