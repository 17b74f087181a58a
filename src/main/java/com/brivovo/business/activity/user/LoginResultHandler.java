/*
 * Turns the outcome codes that the login request posts into screen feedback, and dismisses the
 * loading indicator before it checks the code.
 */
package com.brivovo.business.activity.user;

import android.os.Handler;
import android.os.Message;

import com.brivovo.business.custom.AppUtils;

final class LoginResultHandler extends Handler {

	private final LoginActivity activity;

	LoginResultHandler(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		AppUtils.dismissLoading();
		// 1登录成功；2显示返回的提示信息；3登录失败
		if (msg.what == 1) {
			AppUtils.showShortToast(activity, "登录成功");
			// Result 10 goes back to the starting screen only on a successful login, just before
			// this screen closes.
			activity.setResult(10);
			activity.finish();
		} else if (msg.what == 2) {
			// obj holds the server's message text, which the sender sets only for code 2; codes
			// outside 1 to 3 only dismiss loading.
			AppUtils.showShortToast(activity, msg.obj.toString());
		} else if (msg.what == 3) {
			AppUtils.showShortToast(activity, "登录失败,请重试");
		}
	}
}
