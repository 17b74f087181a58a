/*
 * Sends Weibo SDK requests, adding a stored access token to each parameter set.
 */
package com.brivovo.business.share;

import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.AsyncWeiboRunner;
import com.weibo.sdk.android.net.RequestListener;

/**
 * 新浪微博发送请求
 */
public final class WeiboRequest {
    private Oauth2AccessToken weiboToken;
    private String accessToken;// access_token

    /**
     * @param weiboToken
     *            new Oauth2AccessToken(token, expires);
     */
    public WeiboRequest(Oauth2AccessToken weiboToken) {
        // The token string is read once here, so later changes to weiboToken are not seen; a null
        // token leaves accessToken null.
        this.weiboToken = weiboToken;
        if (this.weiboToken != null)
            accessToken = weiboToken.accessToken;
    }

    /**
     * Puts access_token into the caller's own bundle before handing it to AsyncWeiboRunner, which
     * reports back through listener.
     */
    public final void request(String url, WeiboParameters bundle,
            String httpMethod, RequestListener listener) {
        bundle.add("access_token", accessToken);
        AsyncWeiboRunner.request(url, bundle, httpMethod, listener);
    }
}
