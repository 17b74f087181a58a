/*
 * Pages the fixed list of banner views built by AdBannerHandler, adding and removing the list's
 * own views in the ViewPager rather than creating new ones.
 */
package com.brivovo.business.activity.product;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

final class AdPagerAdapter extends PagerAdapter {
	final ProductFragment fragment;
	private List<View> items;

	public AdPagerAdapter(final ProductFragment productFragment,
			final List<View> views) {
		this.fragment = productFragment;
		this.items = views;
	}

	public final void destroyItem(final View container, final int position,
			final Object object) {
		((ViewPager) container).removeView(this.items.get(position));
	}

	public final void finishUpdate(final View container) {
	}

	public final int getCount() {
		return items.size();
	}

	public final Object instantiateItem(final View container, final int position) {
		// An exception from addView is swallowed, and the view is still returned so that
		// isViewFromObject can match it.
		try {
			((ViewPager) container).addView(this.items.get(position), 0);
		} catch (Exception e) {
		}
		return this.items.get(position);
	}

	public final boolean isViewFromObject(final View view,
			final Object object) {
		// Identity works as the match because instantiateItem returns the page view itself.
		return view == object;
	}

	public final void restoreState(final Parcelable state,
			final ClassLoader loader) {
	}

	public final Parcelable saveState() {
		// No paging state is saved, so restoreState has nothing to read.
		return null;
	}

	public final void startUpdate(final View container) {
	}
}
