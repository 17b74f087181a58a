/*
 * Click handler that leaves the product detail screen through the activity's finishWithResult
 * rather than a plain finish.
 */
package com.brivovo.business.activity.product;

import android.view.View;

final class ProductDetailClickListener implements android.view.View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailClickListener(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        activity.finishWithResult();
    }
}
