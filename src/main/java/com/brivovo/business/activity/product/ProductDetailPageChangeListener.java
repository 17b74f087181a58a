/*
 * Keeps the detail screen's page indicator in step with its pager. Each selected page index is
 * passed to setCurrentIndex, and scroll events are ignored.
 */
package com.brivovo.business.activity.product;

import android.support.v4.view.ViewPager;

final class ProductDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductDetailActivity activity;

    ProductDetailPageChangeListener(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onPageScrollStateChanged(int state) {
    }

    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public final void onPageSelected(int position) {
        activity.pagerIndicator.setCurrentIndex(position);
    }
}
