// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// Listener for a request's answer; the app implements and calls nothing on it.
package com.weibo.sdk.android.net;

public interface RequestListener {
}
