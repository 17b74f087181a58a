// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// Request runner: without a sign-in there is nothing to send, so a(...) sends no request and the
// listener hears nothing.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.k;

public class a {

    public static void a(String url, k params, String httpMethod, g listener) {
    }
}
