package com.brivovo.business.share;

import android.content.Context;

/**
 * 新浪微博认证
 */
public class WeiboAuthorizer {
    final String tag = WeiboAuthorizer.class.getSimpleName();

    /**
     * callback is reached only through the AuthListener; its log tag is this tag.
     */
    public final void authorize(com.weibo.sdk.android.b sinaWeibo, Context context,
            TokenCallback callback) {
        sinaWeibo.a(context, new AuthListener(this, callback));
    }
}
