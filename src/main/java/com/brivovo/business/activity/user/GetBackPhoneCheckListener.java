/*
 * When the phone option becomes checked, clears the account input, shows the phone hint and sets
 * selectedType to 1, which SendVerifyCodeTask later sends as the request type. Unchecking does
 * nothing.
 */
package com.brivovo.business.activity.user;

import android.widget.CompoundButton;

import com.brivovo.gongyifang.R;

// 按照手机号找回
final class GetBackPhoneCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final GetBackPassword1 activity;

	GetBackPhoneCheckListener(GetBackPassword1 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.keywordInput.setText("");
			activity.keywordInput
					.setHint(activity.getString(R.string.getback_password_edit_hint2));
			activity.selectedType = 1;
		}
	}
}
