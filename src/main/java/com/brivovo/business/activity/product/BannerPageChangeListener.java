/*
 * Keeps the banner indicator and the auto-scroll position in step with the page the user lands on.
 */
package com.brivovo.business.activity.product;

import android.support.v4.view.ViewPager;

import java.util.concurrent.atomic.AtomicInteger;

final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
	final BannerListenerHandler handler;

	BannerPageChangeListener(final BannerListenerHandler bannerListenerHandler) {
		handler = bannerListenerHandler;
	}

	public final void onPageScrollStateChanged(final int state) {
	}

	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	}

	public final void onPageSelected(final int selectIndex) {
		handler.fragment.bannerIndicator.setCurrentIndex(selectIndex);
		// Replacing bannerIndex means the next AutoScrollHandler tick shows this page and then
		// advances from it, so a swipe does not make auto-scroll jump back.
		handler.fragment.bannerIndex = new AtomicInteger(selectIndex);
	}
}
