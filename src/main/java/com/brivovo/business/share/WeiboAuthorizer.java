/*
 * Starts Weibo SDK authorization and routes its outcome through an AuthListener to the given
 * TokenCallback; tag labels log lines.
 */
package com.brivovo.business.share;

import android.content.Context;

import com.weibo.sdk.android.WeiboAuth;

/**
 * 新浪微博认证
 */
public class WeiboAuthorizer {
    final String tag = WeiboAuthorizer.class.getSimpleName();

    public final void authorize(WeiboAuth sinaWeibo, Context context,
            TokenCallback callback) {
        sinaWeibo.authorize(context, new AuthListener(this, callback));
    }
}
