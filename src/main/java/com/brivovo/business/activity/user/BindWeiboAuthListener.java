/*
 * Receives the Weibo OAuth token once authorization finishes. With a usable token it builds a bind
 * request for the current user and hands the URL to BindWeiboActivity.requestBind. Otherwise it
 * only logs an error. AppUtils.currentUser must be set before the token arrives, because its
 * userId goes into the URL.
 */
package com.brivovo.business.activity.user;

import android.text.TextUtils;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.business.share.TokenCallback;
import com.weibo.sdk.android.Oauth2AccessToken;

final class BindWeiboAuthListener implements TokenCallback {
    final BindWeiboActivity activity;

    BindWeiboAuthListener(BindWeiboActivity bindWeiboActivity) {
        activity = bindWeiboActivity;
    }

    @Override
    public final void onTokenReceived(Oauth2AccessToken token) {
        // Binds only when a token exists and token.accessToken is non-empty; token.accessToken goes as
        // sina_token and token.expiresIn as sina_expresein, with type "0".
        if (token != null && !TextUtils.isEmpty(token.accessToken)) {
            // expiresIn is turned into text with String.valueOf so that it can travel as a URL
            // parameter next to the string values.
            String url = UrlBuilder.buildUrl("bindWeibo", 
                "uid", AppUtils.currentUser.userId, "type", "0", 
                "sina_token", token.accessToken, "sina_expresein", 
                String.valueOf(token.expiresIn));
            BindWeiboActivity.requestBind(activity, 0, url);
            return;
        } else {
            // A null token and an empty access token both end up here, so this one log line covers
            // both cases.
            Logger.logError(BindWeiboActivity.TAG, "sina,token==null");
            return;
        }
    }
}
