// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// Request parameters: add(key, value) adds one, in the order given.
package com.weibo.sdk.android;

import java.util.LinkedHashMap;

public class WeiboParameters {
    final LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();

    public void add(String key, String value) {
        params.put(key, value);
    }
}
