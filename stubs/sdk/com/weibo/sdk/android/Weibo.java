// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// The shared sign-in entry for an app key, redirect URL and scope; signing in answers "cancelled" (see WeiboAuth).
package com.weibo.sdk.android;

public class Weibo extends WeiboAuth {
    private static Weibo instance;

    /**
     * Ignores its arguments; the SDK keeps them for sign-in.
     */
    public static synchronized Weibo getInstance(String appKey, String redirectUrl, String scope) {
        if (instance == null) {
            instance = new Weibo();
        }
        return instance;
    }
}
