// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// An error reported by the sign-in page.
package com.weibo.sdk.android;

public class WeiboDialogError extends Exception {
}
