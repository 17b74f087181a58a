/*
 * Passes page type 3 to WebViewLauncher.openPage with the More fragment's activity on each tap
 * that ClickThrottle lets through.
 */
package com.brivovo.business.activity.more;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;
import com.brivovo.business.tools.WebViewLauncher;

final class PrivacyClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	PrivacyClickListener(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void onClick(View v) {
		if (!ClickThrottle.isFastClick()) {
			// 需要跳转的类型
			int type = 3;
			WebViewLauncher.openPage(fragment.activity, type);
		}
	}
}
