/*
 * Pager adapter for the deal's image pages. Each view in the list is added to the container when
 * instantiated, removed when destroyed, and returned as its own key, so isViewFromObject compares
 * by identity.
 */
package com.brivovo.business.activity.tuan;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

final class ImagePagerAdapter extends PagerAdapter {
	final TuanDetailActivity activity;
	private List views;

	public ImagePagerAdapter(TuanDetailActivity activity, List views) {
		this.activity = activity;
		this.views = views;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) views.get(position));
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView((View) views.get(position));
		return views.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

}
