// Stand-in for the Baidu Map SDK (outside SDK, not available here): no map is drawn and no navigation is offered.
// The map engine; init(key, listener) starts nothing and answers false.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

    public BMapManager(Context context) {
    }

    public boolean init(String key, Object listener) {
        return false;
    }
}
