/*
 * Pager adapter over a fixed list of prebuilt page views that uses each view itself as its page
 * key. instantiateItem adds the view at a position to the ViewPager and returns it, and
 * destroyItem removes that view again. The state-saving and update hooks do nothing.
 */
package com.brivovo.business.activity.start;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

final class GuidePagerAdapter extends PagerAdapter {
	final WelcomeActivity activity;
	private List pages;
	
	public GuidePagerAdapter(WelcomeActivity activity, List pages) {
		this.activity = activity;
		this.pages = pages;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) pages.get(position));
	}

	@Override
	public void finishUpdate(View container) {
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) pages.get(position));
		return pages.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Identity comparison works only because instantiateItem returns the page view itself as
		// the key.
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
	}

}
