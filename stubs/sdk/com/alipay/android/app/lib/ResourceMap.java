// Stand-in for the Alipay mobile payment SDK's resource table (outside SDK, not available here).
// getString_processing() answers the id of a string to show while a payment is being processed;
// the platform's own "OK" string stands in for it.
package com.alipay.android.app.lib;

public class ResourceMap {

    public static int getString_processing() {
        return android.R.string.ok;
    }
}
