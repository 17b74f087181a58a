/*
 * Opens the product comment list for the current product, passing the product id as a string
 * together with the loaded detail's rating and evaluation count.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.view.View;

final class ProductDetailCommentClickListener implements android.view.View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailCommentClickListener(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        // Because this reads productDetail, the click relies on the detail having been loaded
        // first.
        Intent intent = ProductCommentListActivity.createIntent(activity, String.valueOf(activity.productId), activity.productDetail.rating, activity.productDetail.evaluateCount);
        activity.startActivity(intent);
    }
}
