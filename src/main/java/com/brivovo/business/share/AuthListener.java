/*
 * Bridges Weibo SDK authorization callbacks to a TokenCallback. On success it builds an
 * Oauth2AccessToken from the returned bundle and passes it on. Cancel is only logged and errors
 * are only printed, so the callback fires on success alone. WeiboAuthorizer creates the listener
 * and supplies the log tag.
 */
package com.brivovo.business.share;

import android.os.Bundle;

import com.brivovo.business.custom.Logger;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboDialogError;
import com.weibo.sdk.android.WeiboException;

final class AuthListener implements WeiboAuthListener {
    final WeiboAuthorizer outer;
    private final TokenCallback callback;

    AuthListener(WeiboAuthorizer outer, TokenCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
        Logger.logDebug(outer.tag, "SinaAuthorize onCancel...");
    }

    @Override
    public void onComplete(Bundle bundle) {
        Logger.printObject(bundle);
        // Bundle.getString gives null for a missing key, so the token built below can hold null
        // values.
        String token = bundle.getString("access_token");
        String expires = bundle.getString("expires_in");
        callback.onTokenReceived(new Oauth2AccessToken(token, expires));
    }

    @Override
    public void onWeiboException(WeiboException exception) {
        exception.printStackTrace();
    }

    @Override
    public void onError(WeiboDialogError error) {
        error.printStackTrace();
    }
}
