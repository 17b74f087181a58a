// Stand-in for the Sina Weibo Android SDK (outside SDK, sign-in not available here).
// Listener told the outcome of a sign-in: cancelled, completed with the token values, failed, or an error.
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
    /** Sign-in cancelled. */
    void onCancel();

    /** Sign-in completed; the bundle holds "access_token" and "expires_in". */
    void onComplete(Bundle values);

    /** Sign-in failed. */
    void onWeiboException(WeiboException exception);

    /** Error from the sign-in page. */
    void onError(WeiboDialogError error);
}
