/*
 * Confirm-dialog callback that only forwards to BindWeiboActivity.requestCancelBind for the Sina
 * account. It keeps no state beyond the activity.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.dialog.ConfirmCallback;

/**
 * Confirming cancels the Sina Weibo binding (type 0, the same value the auth listener passes to
 * requestBind).
 */
final class CancelSinaBindCallback implements ConfirmCallback {
    final BindWeiboActivity activity;

    CancelSinaBindCallback(BindWeiboActivity bindWeiboActivity) {
        activity = bindWeiboActivity;
    }

    @Override
    public final void onConfirm() {
        // Passing 1 here would unbind QQ instead.
        BindWeiboActivity.requestCancelBind(activity, 0);
    }
}
