/*
 * Reads and trims the email and password fields into the activity, shows a toast if either is
 * empty or has a space, and calls startLogin only when a network is available.
 */
package com.brivovo.business.activity.user;

import android.view.View;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;

final class LoginSubmitClickListener implements View.OnClickListener {

	private final LoginActivity activity;

	LoginSubmitClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.email = activity.emailText.getText().toString().trim();
		activity.password = activity.passwordText.getText().toString().trim();
		// Trimming runs first, so "  " counts as empty, while an inner space such as "a b" is
		// caught by the space check below.
		if (activity.email.equals("") || activity.password.equals("")) {
			AppUtils.showShortToast(activity, "用户名和密码不能为空");
		} else if (activity.email.contains(" ")
				|| activity.password.contains(" ")) {
			AppUtils.showShortToast(activity, "用户名和密码不能包含空格");
		} else {
			// With no network, no request is started and the email and password stay stored on the
			// activity.
			if (NetworkUtils.isNetworkAvailable(activity)) {
				// 发出网络请求
				activity.startLogin();
			} else {
				AppUtils.showShortToast(activity, "无网络，请检查设备网络状况");
			}
		}
	}
}
