/*
 * Opens a share dialog whose text recommends the app and ends with a download link built for this
 * shop.
 */
package com.brivovo.business.activity.more;

import android.view.View;

import com.brivovo.business.custom.DialogHelper;
import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.gongyifang.R;

/**
 * 分享
 */
final class ShareAppClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	ShareAppClickListener(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			// The link is AppConfig.shareUrlFormat with the shopid string resource filled in as
			// its format argument.
			String shareUrl = String.format(AppConfig.shareUrlFormat,
					fragment.getString(R.string.shopid));
			// The message joins the app name, a fixed Chinese recommendation sentence and the
			// link, in that order.
			String content = fragment.getResources().getString(
					R.string.app_name)
					+ "手机客户端挺好用的，推荐给大家，快来安装体验一下吧！" + shareUrl;
			// 分享
			DialogHelper.showShareDialog(fragment.context, true, content, null);
		}
	}
}
