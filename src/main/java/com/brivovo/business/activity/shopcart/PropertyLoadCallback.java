/*
 * Handles the property request result by first hiding the loading indicator. A status of 1 with
 * code 100 in the response goes to loadProperties, any other status-1 response has its message
 * shown, and other statuses show a failure toast.
 */
package com.brivovo.business.activity.shopcart;

import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.custom.AppUtils;

final class PropertyLoadCallback implements ApiCallback {
	final SelectPropertyActivity activity;
	
	PropertyLoadCallback(SelectPropertyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onResult(int status, String msg) {
		AppUtils.dismissLoading();
		if (status == 1) {
			if (msg.contains("\"code\":100")) {
				activity.loadProperties(msg);
			} else {
				AppUtils.showJsonMessage(activity.self, msg);
			}
		} else {
			AppUtils.showShortToast(activity.self, "获取商品属性失败");
		}
	}
}
