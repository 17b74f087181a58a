/*
 * Runnable that scrolls the detail screen's main scroll view down by one eightieth of the screen
 * height each time it runs. With integer division, a 1920-pixel screen gives 1920 / 4 / 20 = 24
 * pixels.
 */
package com.brivovo.business.activity.product;

import com.brivovo.business.custom.AppUtils;

final class ProductDetailScrollRunnable implements Runnable {
    final ProductDetailActivity activity;

    ProductDetailScrollRunnable(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public final void run() {
        activity.mainScrollView.scrollBy(0, AppUtils.getScreenHeight(activity.self) / 4 / 20);
    }
}
