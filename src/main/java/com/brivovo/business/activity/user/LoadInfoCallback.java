/*
 * Handles the profile load reply for the info screen: the loading indicator is dismissed first,
 * then a code 100 body is parsed into a UserDetail and handed to showUserInfo, and any other body
 * goes to showJsonMessage.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.bean.UserDetail;
import com.brivovo.business.parser.UserProfileResponse;

final class LoadInfoCallback implements ApiCallback {

	private final MyselfInfoActivity activity;

	LoadInfoCallback(MyselfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(int responseCode, String json) {
		AppUtils.dismissLoading();
		// A responseCode other than 1 ends silently with no toast, after the loading indicator is
		// already gone.
		if (responseCode == 1) {
			if (json.contains("\"code\":100")) {
				UserProfileResponse userResponse = new UserProfileResponse(json);
				UserDetail userDetail = userResponse.profile;
				MyselfInfoActivity.showUserInfo(activity,
						userDetail);
			} else {
				AppUtils.showJsonMessage(activity.self, json);
			}
		}
	}
}
