package com.brivovo.business.share;

import com.weibo.sdk.android.a_2;
import com.weibo.sdk.android.k;

/**
 * 新浪微博发送请求
 */
public final class WeiboRequest {
    private a_2 weiboToken;
    private String accessToken;// access_token

    /**
     * @param weiboToken
     *            new a_2(token, expires);
     */
    public WeiboRequest(a_2 weiboToken) {
        this.weiboToken = weiboToken;
        // With a null token, accessToken stays null and is still sent.
        if (this.weiboToken != null)
            accessToken = weiboToken.a;
    }

    public final void request(String url, k bundle,
            String httpMethod, com.weibo.sdk.android.net.g listener) {
        // Writes into the caller's bundle, so that bundle keeps the access_token afterwards.
        bundle.a("access_token", accessToken);
        com.weibo.sdk.android.net.a.a(url, bundle, httpMethod, listener);
    }
}
