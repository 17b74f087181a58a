package com.brivovo.business.activity.user;

import com.brivovo.business.dialog.ConfirmCallback;

/**
 * Confirming passes 0 to handleBindResult, the same value the auth listener passes to
 * sendBindWeiboRequest.
 */
final class BindWeiboCallback implements ConfirmCallback {
    final BindWeiboActivity activity;

    BindWeiboCallback(BindWeiboActivity bindWeiboActivity) {
        activity = bindWeiboActivity;
    }

    @Override
    public final void onFinished() {
        BindWeiboActivity.handleBindResult(activity, 0);
    }
}
