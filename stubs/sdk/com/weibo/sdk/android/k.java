// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// Request parameters: a(key, value) adds one, in the order given.
package com.weibo.sdk.android;

import java.util.LinkedHashMap;

public class k {
    final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

    public void a(String key, String value) {
        params.put(key, value);
    }
}
