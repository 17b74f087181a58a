// Stand-in for the Baidu Map SDK (outside SDK, not available here): no map is drawn and no navigation is offered.
// The map view: an empty View (usable in a layout) whose controller and overlays are kept but never drawn.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final MapController controller = new MapController();
    private final List<ItemizedOverlay> overlays = new ArrayList<ItemizedOverlay>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the Baidu SDK shows or hides the map's built-in zoom buttons.
     */
    public void setBuiltInZoomControls(boolean on) {
    }

    public MapController getController() {
        return controller;
    }

    public List<ItemizedOverlay> getOverlays() {
        return overlays;
    }

    public void refresh() {
    }

    public void destroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }
}
