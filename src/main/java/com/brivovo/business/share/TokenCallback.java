package com.brivovo.business.share;

import com.weibo.sdk.android.a_2;

/**
 * Receives the token that AuthListener builds from access_token and expires_in.
 */
public interface TokenCallback {
    public void onTokenReceived(a_2 token);
}
