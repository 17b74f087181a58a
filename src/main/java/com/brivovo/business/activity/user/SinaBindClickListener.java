/*
 * Handles clicks on the Sina Weibo row. The activity's sinaBound flag, set by
 * BindStateLoadCallback, decides between authorizeSina for a new binding and confirmCancelSina for
 * an existing one.
 */
package com.brivovo.business.activity.user;

import android.view.View;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;

/**
 * Binds or unbinds depending on sinaBound. Nothing is sent while the device is offline.
 */
final class SinaBindClickListener implements View.OnClickListener {
	
	final BindWeiboActivity activity;
	
	SinaBindClickListener(BindWeiboActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			if (!activity.sinaBound) {
				BindWeiboActivity.authorizeSina(activity);
			} else {
				BindWeiboActivity.confirmCancelSina(activity);
			}
		} else {
			AppUtils.showShortToast(activity, "无网络，请检查设备网络状况");
		}
	}
	
}
