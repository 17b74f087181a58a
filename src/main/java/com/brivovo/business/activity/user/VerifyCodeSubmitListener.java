/*
 * Reads and trims the entered code into the activity and rejects an empty value. It calls
 * requestCode only when the network is available; otherwise it shows a toast and sends nothing.
 */
package com.brivovo.business.activity.user;

import android.view.View;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;

// 提交按钮
final class VerifyCodeSubmitListener implements View.OnClickListener {
	final GetBackPassword2 activity;

	VerifyCodeSubmitListener(GetBackPassword2 activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.verifyCode = activity.codeInput.getText().toString().trim();
		if (activity.verifyCode.equals("")) {
			AppUtils.showShortToast(activity, "验证码不能为空");
		} else {
			if (NetworkUtils.isNetworkAvailable(activity)) {
				activity.requestCode();
			} else {
				AppUtils.showShortToast(activity, "无网络，请检查设备网络状况");
			}
		}
	}
}
