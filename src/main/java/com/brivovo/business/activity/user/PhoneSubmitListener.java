/*
 * Validates the trimmed phone number typed on BindPhone1 and, if it passes and a network is
 * available, starts BindPhoneTask with it. Each failed check shows one toast and stops.
 */
package com.brivovo.business.activity.user;

import android.view.View;
import android.view.View.OnClickListener;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;

final class PhoneSubmitListener implements OnClickListener {
    final BindPhone1 activity;

    PhoneSubmitListener(BindPhone1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The trimmed value is stored on the activity before any check, so the field holds even
        // input that is then rejected.
        activity.phoneNum = activity.phoneEdit.getText().toString().trim();
		
		if (activity.phoneNum.equals("")) {
			AppUtils.showShortToast(activity, "手机号不能为空");
			return;
		}
		
		// trim removes only leading and trailing spaces, so this still catches spaces inside the
		// number.
		if (activity.phoneNum.contains(" ")) {
			AppUtils.showShortToast(activity, "手机号不能包含空格");
			return;
		}
		
		if (!AppUtils.isValidPhone(activity.phoneNum)) {
			AppUtils.showShortToast(activity, "手机号格式不正确");
			return;
		}

		if (NetworkUtils.isNetworkAvailable(activity)) {
			new BindPhoneTask(activity).execute(activity.phoneNum);
		} else {
			AppUtils.showShortToast(activity, "无网络，请检查设备网络状况");
		}
    }
}
