/*
 * Handles the outcome of the new-password request and always dismisses the loading dialog first.
 * On code 1 it shows success and finishes this screen, plus the first two recovery screens through
 * their static instance fields. On code 2 it shows failure and stays on the screen.
 */
package com.brivovo.business.activity.user;

import android.os.Handler;
import android.os.Message;

import com.brivovo.business.custom.AppUtils;

final class ResetPasswordHandler extends Handler {
    final GetBackPassword3 activity;

    ResetPasswordHandler(GetBackPassword3 activity) {
        this.activity = activity;
    }
    
    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        AppUtils.dismissLoading();
        if (msg.what == 1) {
            AppUtils.showShortToast(activity, "设置新密码成功");
            activity.finish();
            GetBackPassword1.instance.finish();
            GetBackPassword2.instance.finish();
        } else if (msg.what == 2) {
            AppUtils.showShortToast(activity, "设置新密码失败");
        }
    }
}
