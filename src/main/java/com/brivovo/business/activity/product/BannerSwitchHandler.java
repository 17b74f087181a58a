/*
 * Moves bannerPager to the page given by the message's what value, so a sender picks the page with
 * sendEmptyMessage(index).
 */
package com.brivovo.business.activity.product;

import android.os.Handler;
import android.os.Message;

final class BannerSwitchHandler extends Handler {
	final ProductFragment fragment;

	BannerSwitchHandler(final ProductFragment productFragment) {
		this.fragment = productFragment;
	}

	public final void handleMessage(final Message message) {
		fragment.bannerPager.setCurrentItem(message.what);
		super.handleMessage(message);
	}
}
