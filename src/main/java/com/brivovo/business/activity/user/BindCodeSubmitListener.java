/*
 * Handles the submit button of the phone-binding screen. It checks the text in codeEdit and, when
 * the device is online, hands it to VerifyCodeTask.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;

/**
 * Checks the entered code and starts VerifyCodeTask; an empty code or one containing spaces shows
 * a toast instead.
 */
final class BindCodeSubmitListener implements OnClickListener {
    final BindPhone2 activity;

    BindCodeSubmitListener(BindPhone2 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
       // The code is trimmed first, so only inner spaces reach the space check.
       String verifyCode = activity.codeEdit.getText().toString().trim();
		
		// A field holding only blanks, such as "   ", trims to "" and stops here.
		if (verifyCode.equals("")) {
			AppUtils.showShortToast(activity, "验证码不能为空");
			return;
		}

		if (verifyCode.contains(" ")) {
			AppUtils.showShortToast(activity, "验证码不能包含空格");
			return;
		}

		// When offline, the toast is the only feedback and the code is not kept for a later try.
		if (NetworkUtils.isNetworkAvailable(activity)) {
			new VerifyCodeTask(activity).execute(verifyCode);
		} else {
			AppUtils.showShortToast(activity, "无网络，请检查设备网络状况");
		}
    }
}
