package com.brivovo.business.activity.product;

import android.os.Handler;
import android.os.Message;

final class BannerSwitchHandler extends Handler {
	final ProductFragment fragment;

	BannerSwitchHandler(final ProductFragment productFragment) {
		this.fragment = productFragment;
	}

	/**
	 * The message's what field is the page index to show.
	 */
	public final void handleMessage(final Message paramMessage) {
		fragment.bannerPager.setCurrentItem(paramMessage.what);
		super.handleMessage(paramMessage);
	}
}
