/*
 * Base for API wrappers: the constructor picks a client and a base URL from a version string, and
 * close releases that client.
 */
package com.brivovo.business.qq.weibo.api;

import com.brivovo.business.qq.weibo.oauthv1.OAuthV1Client;
import com.brivovo.business.qq.weibo.oauthv2.OAuthV2Client;

public abstract class WeiboApiBase {
    protected String baseUrl = null;

    protected WeiboApi client;

    /**
     * "1.0" gives an OAuthV1Client over http, "2.a" an OAuthV2Client over https; any other string
     * leaves client and baseUrl null.
     */
    public WeiboApiBase(String version) {
        if ("1.0".equals(version)) {
            client = new OAuthV1Client();
            baseUrl = "http://open.t.qq.com/api";
        } else if ("2.a".equals(version)) {
            client = new OAuthV2Client();
            baseUrl = "https://open.t.qq.com/api";
        }
    }

    public final void close() {
        client.close();
    }
}
