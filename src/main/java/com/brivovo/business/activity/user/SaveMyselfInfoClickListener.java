package com.brivovo.business.activity.user;

import android.view.View;

import com.brivovo.business.custom.AppUtils;

final class SaveMyselfInfoClickListener implements View.OnClickListener {

	private final MyselfInfoActivity activity;

	SaveMyselfInfoClickListener(MyselfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Fields are read and checked in form order. The first one over its limit shows a toast
		// and stops, so later fields keep their old values and saveUserInfo is not called. Limits
		// apply after trimming: nickname 12, city 10, job 10, education 10, signature 50. Birthday
		// and hobby are unchecked. length() counts UTF-16 units, so each Chinese character counts
		// as one.
		activity.nickname = activity.nicknameText.getText().toString().trim();
		if (activity.nickname.length() > 12) {
			AppUtils.showShortToast(activity.self, "昵称不能超过12个字符");
		} else {
			// Sex is "1" when manRadio is checked, else "0". Marriage is stored as the label text
			// itself.
			activity.sex = activity.manRadio.isChecked() ? "1" : "0";
			activity.birthday = activity.birthdayText.getText().toString()
					.trim();
			activity.city = activity.cityText.getText().toString().trim();
			if (activity.city.length() > 10) {
				AppUtils.showShortToast(activity.self, "城市不能超过10个字符");
			} else {
				activity.job = activity.jobText.getText().toString().trim();
				if (activity.job.length() > 10) {
					AppUtils.showShortToast(activity.self, "职业不能超过10个字符");
				} else {
					activity.marriage = activity.marryYesRadio.isChecked() ? "已婚"
							: "未婚";
					activity.education = activity.educationText.getText()
							.toString().trim();
					if (activity.education.length() > 10) {
						AppUtils.showShortToast(activity.self, "教育情况不能超过10个字符");
					} else {
						activity.signature = activity.signatureText.getText()
								.toString().trim();
						if (activity.signature.length() > 50) {
							AppUtils.showShortToast(activity.self, "签名不能超过50个字符");
						} else {
							activity.hobby = activity.hobbyText.getText()
									.toString().trim();
							MyselfInfoActivity.saveUserInfo(activity);
						}
					}
				}
			}
		}
	}
}
