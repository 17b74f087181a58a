/*
 * Handles the save reply of the info screen: after loading is dismissed, code 100 shows a success
 * toast, updates currentUser and closes the screen. Any other body goes to showJsonMessage, and a
 * responseCode other than 1 shows a failure toast.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;

final class SaveInfoCallback implements ApiCallback {

	private final MyselfInfoActivity activity;

	SaveInfoCallback(MyselfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int responseCode, String json) {
		AppUtils.dismissLoading();
		if (responseCode == 1) {
			if (json.contains("\"code\":100")) {
				AppUtils.showShortToast(activity, "修改成功");
				// Only the nickname is copied into currentUser, trimmed as it was sent, before the
				// screen closes.
				AppUtils.currentUser.userNickName = activity.nicknameText
						.getText().toString().trim();
				activity.finish();
			} else {
				AppUtils.showJsonMessage(activity.self, json);
			}
		} else {
			AppUtils.showShortToast(activity, "修改失败");
		}
	}
}
