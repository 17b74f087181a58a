/*
 * Checks the trimmed email and password from the registration form in a fixed order, showing one
 * toast and stopping at the first failure. When every check passes and a network is available, it
 * starts RegisterTask. The trimmed values are stored on the activity before any check.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;

final class RegistSubmitListener implements OnClickListener {
    final RegistActivity activity;

    RegistSubmitListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.userEmail = activity.emailText.getText().toString().trim();
		activity.userPassword = activity.passwordText.getText().toString().trim();
		
		if (activity.userEmail.equals("")) {
			AppUtils.showShortToast(activity, "请输入注册邮箱");
			return;
		}
		
		if (activity.userPassword.equals("")) {
			AppUtils.showShortToast(activity, "请输入密码");
			return;
		}
		
		// Inner spaces survive trim, so this check still matters after the empty tests.
		if (activity.userEmail.contains(" ") || activity.userPassword.contains(" ")) {
			AppUtils.showShortToast(activity, "用户名和密码不能包含空格");
			return;
		}
		
		if (activity.userEmail.length() > 40) {
			AppUtils.showShortToast(activity, "邮箱长度不能超过40位");
			return;
		}
		
		if (!AppUtils.isValidEmail(activity.userEmail)) {
			AppUtils.showShortToast(activity, "邮箱格式不正确");
			return;
		}
		
		// Length is counted in chars: "abc12" (5) and any 17-char password are rejected, while
		// lengths 6 through 16 pass.
		if (activity.userPassword.length() < 6 || activity.userPassword.length() > 16) {
			AppUtils.showShortToast(activity, "密码长度必须在6~16位之间");
			return;
		}

		if (!AppUtils.isAlphanumeric(activity.userPassword)) {
			AppUtils.showShortToast(activity, "密码格式应为字母或数字");
			return;
		}

		if (NetworkUtils.isNetworkAvailable(activity)) {
			new RegisterTask(activity).execute(activity.userEmail, activity.userPassword);
		} else {
			AppUtils.showShortToast(activity, "无网络，请检查设备网络状况");
		}
    }
}
