package com.brivovo.business.activity.product;

import com.brivovo.business.tools.OnPageSelectedListener;

final class RoundClickCallback implements OnPageSelectedListener {
	final ProductFragmentHandler handler;

	RoundClickCallback(final ProductFragmentHandler productFragmentHandler) {
		handler = productFragmentHandler;
	}

	/**
	 * Tapping an indicator dot moves the banner pager to that position.
	 */
	public final void onPageSelected(final int position) {
		handler.fragment.bannerPager.setCurrentItem(position);
	}
}
