// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// Sign-in entry: authorize(Context, WeiboAuthListener) answers "cancelled" to the listener at once, so
// nothing is ever signed in.
package com.weibo.sdk.android;

import android.content.Context;

public class WeiboAuth {

    public void authorize(Context context, WeiboAuthListener listener) {
        listener.onCancel();
    }
}
