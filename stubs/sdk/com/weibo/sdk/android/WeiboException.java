// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// A failed sign-in or request.
package com.weibo.sdk.android;

public class WeiboException extends Exception {
}
