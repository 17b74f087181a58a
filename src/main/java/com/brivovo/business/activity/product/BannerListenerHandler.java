/*
 * Handler for ProductFragment that, on any message, installs new listeners linking the banner
 * indicator and the banner pager, and passes this handler to both.
 */
package com.brivovo.business.activity.product;

import android.os.Handler;
import android.os.Message;

final class BannerListenerHandler extends Handler {
	final ProductFragment fragment;

	BannerListenerHandler(final ProductFragment productFragment) {
		fragment = productFragment;
	}

	/**
	 * The message content is ignored. Each message rewires the indicator and the pager to follow
	 * each other.
	 */
	public final void handleMessage(final Message message) {
		fragment.bannerIndicator
				.setOnRoundClickListener(new RoundClickCallback(this));
		fragment.bannerPager
				.setOnPageChangeListener(new BannerPageChangeListener(this));
	}
}
