/*
 * Pages a fixed list of views for the product detail screen, adding and removing the list's own
 * views rather than creating new ones.
 */
package com.brivovo.business.activity.product;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class ProductPagerAdapter extends PagerAdapter {
	final ProductDetailActivity activity;
	private List<View> items;

	public ProductPagerAdapter(
			final ProductDetailActivity productDetailActivity,
			final List<View> views) {
		activity = productDetailActivity;
		items = views;
	}

	public final void destroyItem(final ViewGroup viewGroup, final int position,
			final Object object) {
		viewGroup.removeView(items.get(position));
	}

	public final int getCount() {
		return items.size();
	}

	/**
	 * Each view is appended at the end of the container, and the returned view itself is the key
	 * that isViewFromObject compares by identity.
	 */
	public final Object instantiateItem(final ViewGroup viewGroup, final int position) {
		viewGroup.addView(items.get(position));
		return items.get(position);
	}

	public final boolean isViewFromObject(final View view,
			final Object object) {
		return view == object;
	}
}
