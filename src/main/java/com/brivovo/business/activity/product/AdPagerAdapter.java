package com.brivovo.business.activity.product;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * Uses the View-based PagerAdapter callbacks. Pages are prebuilt banner views, each serving as its
 * own key.
 */
final class AdPagerAdapter extends PagerAdapter {
	final ProductFragment fragment;
	private List<View> items;

	public AdPagerAdapter(final ProductFragment productFragment,
			final List<View> paramList) {
		this.fragment = productFragment;
		this.items = paramList;
	}

	public final void destroyItem(final View paramView, final int paramInt,
			final Object paramObject) {
		((ViewPager) paramView).removeView((View) this.items.get(paramInt));
	}

	public final void finishUpdate(final View paramView) {
	}

	public final int getCount() {
		return items.size();
	}

	public final Object instantiateItem(final View paramView, final int paramInt) {
		// Inserts at index 0. Exceptions are swallowed, such as IllegalStateException when the
		// view already has a parent, and the view is still returned.
		try {
			((ViewPager) paramView).addView((View) this.items.get(paramInt), 0);
		} catch (Exception localException) {
		}
		return this.items.get(paramInt);
	}

	public final boolean isViewFromObject(final View paramView,
			final Object paramObject) {
		return paramView == paramObject;
	}

	public final void restoreState(final Parcelable paramParcelable,
			final ClassLoader paramClassLoader) {
	}

	/**
	 * No pager state is kept. saveState returns null and restoreState ignores its input.
	 */
	public final Parcelable saveState() {
		return null;
	}

	public final void startUpdate(final View paramView) {
	}
}
