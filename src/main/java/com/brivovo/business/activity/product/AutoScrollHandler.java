package com.brivovo.business.activity.product;

import android.os.Handler;
import android.os.Message;

final class AutoScrollHandler extends Handler {
	final ProductFragment fragment;

	AutoScrollHandler(final ProductFragment productFragment) {
		this.fragment = productFragment;
	}

	/**
	 * Each tick shows bannerIndex and then advances it. While the banner is touched, the page
	 * holds. Clearing resumed stops rescheduling after this tick.
	 */
	public final void handleMessage(final Message message) {
		super.handleMessage(message);
		if (fragment.autoScrollEnabled) {
			fragment.bannerHandler.sendEmptyMessage(fragment.bannerIndex
					.get());
			ProductFragment.nextBannerIndex(fragment);
		}
		if (fragment.resumed)
			fragment.autoScrollHandler.sendEmptyMessageDelayed(0,
					fragment.autoScrollDelay);
	}
}
