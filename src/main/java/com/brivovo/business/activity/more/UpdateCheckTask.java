/*
 * Asks the server for a newer app version off the UI thread and shows the result in the fragment.
 * onPreExecute may open the check dialog and resets shopInfo. doInBackground fetches and parses
 * the app configuration into shopInfo and compares versions. onPostExecute fills in the dialog and
 * toggles the version badge, while fragment.silentCheck, shared with the click listeners, decides
 * whether any dialog text appears.
 */
package com.brivovo.business.activity.more;

import android.os.AsyncTask;
import android.view.View;

import com.brivovo.business.bean.AppConfig;
import com.brivovo.business.custom.ApplicationManager;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.parser.AppConfigResponse;
import com.brivovo.business.service.UrlBuilder;

final class UpdateCheckTask extends AsyncTask {
	final MoreFragment fragment;

	UpdateCheckTask(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	/**
	 * Never returns null: a network, parse or empty-response failure leaves shopInfo null and the
	 * result false.
	 */
	private Boolean requestUpdateInfo(String... params) {
		boolean newer = false;
		String versionName = params[0];
		try {
			String json = AppUtils.httpGet(UrlBuilder.buildUrl("newCheckUpdate"));
			if (json != null && json.length() > 0) {
				AppConfigResponse config = new AppConfigResponse(json);
				fragment.shopInfo = config.getAppConfig();
			}else{
				fragment.shopInfo = null;
			}
		} catch (Exception e) {
			fragment.shopInfo = null;
		}
		
		//获取到信息
		if (fragment.shopInfo != null && fragment.shopInfo.latestVersion != null) {
			// 判断商户id是否存在
			String shopId = fragment.shopInfo.shopId;
			// A null or empty shopId from the server leaves ApplicationManager.shopId as it was.
			if (shopId != null && !"".equals(shopId)) {
				// 获取商户id成功
				ApplicationManager.shopId = shopId;
			}
			// The installed versionName is the first argument and the server's latestVersion the
			// second; a missing latestVersion skips this and reports no update.
			newer = AppUtils.isNewerVersion(versionName, fragment.shopInfo.latestVersion);
		}
		return newer;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The cast works only because callers pass a real String[] to execute; a plain Object
		// varargs array would throw ClassCastException.
		return requestUpdateInfo((String[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean hasUpdate = (Boolean) result;
		super.onPostExecute(hasUpdate);
		// UpdateDownloadClickListener reads this flag and opens shopInfo.downloadUrl only while it
		// is true.
		fragment.updateAvailable = hasUpdate;
		if (hasUpdate) {
			if (!fragment.silentCheck) {
				fragment.dialogMessage.setText(fragment.shopInfo.updateContent);
				fragment.cancelButton.setVisibility(View.VISIBLE);
				fragment.sureButton.setVisibility(View.VISIBLE);
				fragment.sureButton.setText("立即升级");
				fragment.cancelButton.setText("以后再说");
			}
			// The badge changes even in silent mode, so a background check still marks an
			// available update.
			fragment.versionImage.setVisibility(View.VISIBLE);
			fragment.versionText.setVisibility(View.GONE);
		} else {
			if (!fragment.silentCheck) {
				fragment.dialogMessage.setText("您已使用最新版本，不需要更新");
				fragment.cancelButton.setVisibility(View.VISIBLE);
				fragment.sureButton.setVisibility(View.VISIBLE);
			}
			if (!fragment.silentCheck) {
				MoreFragment.startDismissCountdown(fragment);
			}
			// Only the no-update path sets silentCheck back to true; after an update is found the
			// flag keeps its value.
			fragment.silentCheck = true;
		}
	}

	@Override
	protected final void onPreExecute() {
		if (!fragment.silentCheck) {
			MoreFragment.showUpdateCheckDialog(fragment);
		}
		// 初始化信息存储容器
		fragment.shopInfo = new AppConfig();
		super.onPreExecute();
	}
}
