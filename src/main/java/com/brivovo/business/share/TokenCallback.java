/*
 * Callback that receives the Weibo OAuth2 access token after authorization.
 */
package com.brivovo.business.share;

import com.weibo.sdk.android.Oauth2AccessToken;

public interface TokenCallback {
    public void onTokenReceived(Oauth2AccessToken token);
}
