// Stand-in for the Baidu Map SDK (outside SDK, not available here): no map is drawn and no navigation is offered.
// A point in whole microdegrees (degrees x 1e6).
package com.baidu.platform.comapi.basestruct;

/**
 * Has no getters, unlike the SDK's GeoPoint.
 */
public class GeoPoint {
    private final int latitudeE6;
    private final int longitudeE6;

    public GeoPoint(int latitudeE6, int longitudeE6) {
        this.latitudeE6 = latitudeE6;
        this.longitudeE6 = longitudeE6;
    }
}
