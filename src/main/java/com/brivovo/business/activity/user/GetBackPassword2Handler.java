/*
 * Turns result codes posted to it into UI on the handler's thread. It always dismisses the loading
 * dialog first. Code 1 opens the password-reset screen with the user id, codes 2 to 4 show toasts,
 * and any other code shows nothing.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.brivovo.business.custom.AppUtils;

final class GetBackPassword2Handler extends Handler {
	final GetBackPassword2 activity;

	GetBackPassword2Handler(GetBackPassword2 activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		AppUtils.dismissLoading();
		if (msg.what == 1) {
			Intent nextIntent = new Intent(activity,
					GetBackPassword3.class);
			nextIntent.putExtra("userid", activity.userId);
			// Request code 2 identifies the reset screen's result when it comes back to this
			// activity.
			activity.startActivityForResult(nextIntent, 2);
		} else if (msg.what == 2) {
			AppUtils.showShortToast(activity, "验证码错误");
		} else if (msg.what == 3) {
			AppUtils.showShortToast(activity, "验证码已发送");
		} else if (msg.what == 4) {
			AppUtils.showShortToast(activity, "验证码发送失败");
		}
	}
}
