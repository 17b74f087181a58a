/*
 * Validates the new password pair before submitting it. Both inputs are trimmed and then checked
 * in order: first empty, second empty, any space, mismatch, length under 6, length over 16. The
 * first failing check shows its toast and stops. Only when all checks pass and the network is
 * available is submitNewPassword called.
 */
package com.brivovo.business.activity.user;

import android.view.View;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;

// 提交按钮
final class ResetPasswordSubmitListener implements View.OnClickListener{
    final GetBackPassword3 activity;
    
    ResetPasswordSubmitListener(GetBackPassword3 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Trimming drops leading and trailing spaces silently, so the space check only catches
        // inner ones; e.g. " abc def " fails on the space, while " abcdef " passes as "abcdef".
        activity.password = activity.passwordInput.getText().toString().trim();
        activity.rePassword = activity.rePasswordInput.getText().toString().trim();
        if (activity.password.equals("")) {
            AppUtils.showShortToast(activity, "请输入新密码");
        } else if (activity.rePassword.equals("")) {
            AppUtils.showShortToast(activity, "请确认新密码");
        } else if (activity.password.contains(" ")
                || activity.rePassword.contains(" ")) {
            AppUtils.showShortToast(activity, "密码不能包含空格");
        } else if (!activity.password.equals(activity.rePassword)) {
            AppUtils.showShortToast(activity, "两次输入的密码不一致");
        } else if (activity.password.length() < 6) {
            AppUtils.showShortToast(activity, "密码长度不能小于6位");
        } else if (activity.password.length() > 16) {
            AppUtils.showShortToast(activity, "密码长度不能大于16位");
        } else {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.submitNewPassword();
            } else {
                AppUtils.showShortToast(activity, "无网络，请检查设备网络状况");
            }
        }
    }
}
