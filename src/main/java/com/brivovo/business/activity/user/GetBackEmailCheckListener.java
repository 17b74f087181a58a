/*
 * When the email option becomes checked, clears the account input, shows the email hint and sets
 * selectedType to 0, which SendVerifyCodeTask later sends as the request type. Unchecking does
 * nothing.
 */
package com.brivovo.business.activity.user;

import android.widget.CompoundButton;

import com.brivovo.gongyifang.R;

// 按照邮箱找回
final class GetBackEmailCheckListener implements
		CompoundButton.OnCheckedChangeListener {
	final GetBackPassword1 activity;

	GetBackEmailCheckListener(GetBackPassword1 activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			activity.keywordInput.setText("");
			activity.keywordInput
					.setHint(activity.getString(R.string.getback_password_edit_hint1));
			activity.selectedType = 0;
		}
	}
}
