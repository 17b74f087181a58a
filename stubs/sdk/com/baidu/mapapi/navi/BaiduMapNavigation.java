// Stand-in for the Baidu Map SDK (outside SDK, not available here): no map is drawn and no navigation is offered.
// Navigation through the map app: openBaiduMapNavi always answers "not supported" (no map app here);
// GetLatestBaiduMapApp (install the app) does nothing.
package com.baidu.mapapi.navi;

import android.content.Context;

public class BaiduMapNavigation {

    /**
     * Ignores para, which the SDK hands to the map app.
     */
    public static void openBaiduMapNavi(NaviPara para, Context context)
            throws BaiduMapAppNotSupportNaviException {
        throw new BaiduMapAppNotSupportNaviException("map app navigation not supported");
    }

    public static void GetLatestBaiduMapApp(Context context) {
    }
}
