// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// Request runner: without a sign-in there is nothing to send, so request(...) sends no request and the
// listener hears nothing.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboParameters;

public class AsyncWeiboRunner {

    public static void request(String url, WeiboParameters params, String httpMethod, RequestListener listener) {
    }
}
