// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// Sign-in entry: a(Context, f) answers "cancelled" to the listener at once, so nothing is ever signed in.
package com.weibo.sdk.android;

import android.content.Context;

public class b {

    public void a(Context context, f listener) {
        listener.a();
    }
}
