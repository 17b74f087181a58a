/*
 * Keeps the deal screen's page indicator in step with swipes: each newly selected pager page is
 * marked on the indicator, while scroll events are ignored.
 */
package com.brivovo.business.activity.tuan;

import android.support.v4.view.ViewPager;

final class PageChangeListener implements ViewPager.OnPageChangeListener {
	final TuanDetailActivity activity;

	PageChangeListener(TuanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int index) {
		activity.pagerIndicator.setCurrentIndex(index);
	}

}
