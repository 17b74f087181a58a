/*
 * Supplies ViewPager pages directly from the fragment's viewList, and uses each View object itself
 * as its page key.
 */
package com.brivovo.business.activity.more;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager的适配器
 */
final class BannerPagerAdapter extends PagerAdapter {
	final MoreFragment fragment;

	BannerPagerAdapter(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void destroyItem(ViewGroup container, int position, Object object) {
		// The view to remove is looked up by position in viewList rather than taken from the
		// passed object, so the list must still hold that page at the same index when the pager
		// discards it.
		container.removeView((View) fragment.viewList.get(position));
	}

	@Override
	public final int getCount() {
		return fragment.viewList.size();
	}

	@Override
	public final Object instantiateItem(ViewGroup container, int position) {
		// The view is inserted at child index 0 and the same View is returned, which lets
		// isViewFromObject compare by identity.
		container.addView((View) fragment.viewList.get(position), 0);
		return fragment.viewList.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
