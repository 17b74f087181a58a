/*
 * Moves bannerPager to the position reported through OnPageSelectedListener, so a selection made
 * outside the pager drives the pager.
 */
package com.brivovo.business.activity.product;

import com.brivovo.business.tools.OnPageSelectedListener;

final class RoundClickCallback implements OnPageSelectedListener {
	final BannerListenerHandler handler;

	RoundClickCallback(final BannerListenerHandler bannerListenerHandler) {
		handler = bannerListenerHandler;
	}

	public final void onPageSelected(final int position) {
		handler.fragment.bannerPager.setCurrentItem(position);
	}
}
