/*
 * Moves the deal image pager to the page whose indicator dot was tapped, keeping the dots and the
 * pager in step.
 */
package com.brivovo.business.activity.tuan;

import com.brivovo.business.tools.OnPageSelectedListener;

final class IndicatorPageListener implements OnPageSelectedListener{
	final TuanDetailActivity activity;

	IndicatorPageListener(TuanDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int index) {
		activity.viewPager.setCurrentItem(index);
	}
}
