package com.brivovo.business.share;

import android.os.Bundle;

import com.brivovo.business.custom.Logger;
import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.i;
import com.weibo.sdk.android.j;

/**
 * Holds the authorizer only for its log tag.
 */
final class AuthListener implements com.weibo.sdk.android.f {
    final WeiboAuthorizer outer;
    private final TokenCallback callback;

    AuthListener(WeiboAuthorizer outer, TokenCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void a() {
        // Cancel is only logged; the callback is not called.
        Logger.logDebug(outer.tag, "SinaAuthorize onCancel...");
    }

    @Override
    public void a(Bundle bundle) {
        Logger.printObject(bundle);
        // Both values are passed on as received and may be null.
        String token = bundle.getString("access_token");
        String expires = bundle.getString("expires_in");
        a_2 mAccessToken = new a_2(token, expires);
        callback.onTokenReceived(mAccessToken);
    }

    /**
     * Errors are only logged, so the callback never hears of a failed authorization.
     */
    @Override
    public void a(i exception) {
        exception.printStackTrace();
    }

    @Override
    public void a(j error) {
        error.printStackTrace();
    }
}
