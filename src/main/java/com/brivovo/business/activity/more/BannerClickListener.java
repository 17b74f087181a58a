/*
 * Opens a web page for the tapped banner of the More screen, passing a fixed page type for each
 * banner to WebViewLauncher.openPage with the fragment's activity.
 */
package com.brivovo.business.activity.more;

import android.view.View;

import com.brivovo.business.tools.WebViewLauncher;

final class BannerClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	BannerClickListener(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void onClick(View v) {
		// Views are compared by reference, and a view that is none of the four banners is ignored.
		// No click throttling applies here.
		if (v == fragment.firstPage) {
			// 需要跳转的类型
			int type = 9;
			WebViewLauncher.openPage(fragment.activity, type);
		} else if (v == fragment.secondPage) {
			// 需要跳转的类型
			int type = 10;
			WebViewLauncher.openPage(fragment.activity, type);
		} else if (v == fragment.thirdPage) {
			// 需要跳转的类型
			int type = 11;
			WebViewLauncher.openPage(fragment.activity, type);
		} else if (v == fragment.fourthPage) {
			// 需要跳转的类型
			int type = 12;
			WebViewLauncher.openPage(fragment.activity, type);
		}
	}
}
