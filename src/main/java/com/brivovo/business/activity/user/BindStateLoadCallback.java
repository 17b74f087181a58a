/*
 * Handles the reply to the request that loads the Weibo bindings. With status 1 and code 100 it
 * parses the reply and stores on BindWeiboActivity whether Sina and QQ are bound. Otherwise it
 * shows the server's message or a failure toast.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.parser.ThirdPartyBindResponse;

final class BindStateLoadCallback implements ApiCallback {
	
	final BindWeiboActivity activity;
	
	BindStateLoadCallback(BindWeiboActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(int status, String result) {
		// Loading is dismissed first, so it closes on every outcome.
		AppUtils.dismissLoading();
		// Any status other than 1 skips parsing and goes straight to the load-failed toast.
		if (status == 1) {
			// Success is a raw substring match on the response text.
			if (result.contains("\"code\":100")) {
				ThirdPartyBindResponse thirdpartyBindResponse = new ThirdPartyBindResponse(result);
				// A non-null info block means that account is bound, and the view is redrawn from
				// both flags.
				activity.sinaBound = (thirdpartyBindResponse.sinaInfo != null);
				activity.qqBound = (thirdpartyBindResponse.qqInfo != null);
				BindWeiboActivity.updateBindState(activity);				
			} else {
				AppUtils.showJsonMessage(BindWeiboActivity.activity, result);
			}
		} else {
			AppUtils.showShortToast(BindWeiboActivity.activity, "获取绑定微博数据失败");
		}
	}
	
}
