/*
 * Callback that receives the OAuthInfo once QQ Weibo authorization has finished.
 */
package com.brivovo.business.share;

import com.brivovo.business.qq.weibo.oauthv2.OAuthInfo;

public interface ShareCallback {
    public void onAuthorized(OAuthInfo oAuthInfo);
}
