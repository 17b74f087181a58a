// Stand-in for the Baidu Map SDK (outside SDK, not available here): no map is drawn and no navigation is offered.
// A layer of pins on a map view; the pins are kept but never drawn.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.graphics.drawable.Drawable;

public class ItemizedOverlay {
    private final List<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable defaultMarker, MapView mapView) {
    }

    public void addItem(OverlayItem item) {
        items.add(item);
    }
}
