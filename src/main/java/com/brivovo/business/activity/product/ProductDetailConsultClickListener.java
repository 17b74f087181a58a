/*
 * Opens the consult list for the current product and starts it for a result with request code 6,
 * so the detail screen is told when the consult screen returns.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.view.View;

final class ProductDetailConsultClickListener implements android.view.View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailConsultClickListener(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = ProductConsultListActivity.createIntent(activity, String.valueOf(activity.productId));
        activity.startActivityForResult(intent, 6);
    }
}
