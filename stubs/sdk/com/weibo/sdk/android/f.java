// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// Listener told the outcome of a sign-in: cancelled, completed with the token values, failed, or an error.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface f {
    /** Sign-in cancelled. */
    void a();

    /** Sign-in completed; the bundle holds "access_token" and "expires_in". */
    void a(Bundle values);

    /** Sign-in failed. */
    void a(i exception);

    /** Error from the sign-in page. */
    void a(j error);
}
