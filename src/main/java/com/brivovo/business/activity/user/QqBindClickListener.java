/*
 * Handles clicks on the QQ Weibo row of the binding screen. The activity's qqBound flag, which
 * BindStateLoadCallback sets, decides between starting authorization and asking to cancel the
 * binding.
 */
package com.brivovo.business.activity.user;

import android.view.View;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;

/**
 * Binds or unbinds depending on qqBound. Nothing is sent while the device is offline.
 */
final class QqBindClickListener implements View.OnClickListener {
	
	final BindWeiboActivity activity;
	
	QqBindClickListener(BindWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			if (!activity.qqBound) {
				BindWeiboActivity.authorizeQq(activity);
			} else {
				BindWeiboActivity.confirmCancelQq(activity);
			}
		} else {
			AppUtils.showShortToast(activity, "无网络，请检查设备网络状况");
		}
	}
	
}
