// Stand-in for the Baidu Location SDK (outside SDK, not available here): no location is ever reported.
// Listener for "near a set position" reminders; onNotify does nothing unless overridden, and nothing calls it.
package com.baidu.location;

public class BDNotifyListener {

    public BDNotifyListener() {
    }

    public void onNotify(BDLocation location, float distance) {
    }
}
