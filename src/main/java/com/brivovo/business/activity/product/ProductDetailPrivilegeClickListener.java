/*
 * Opens PrivilegeActivity for the current product. It passes a "State" extra of 1 and the product
 * id, converted to a string, under PrivilegeActivity's own key.
 */
package com.brivovo.business.activity.product;

import android.content.Intent;
import android.view.View;

final class ProductDetailPrivilegeClickListener implements android.view.View.OnClickListener {
    final ProductDetailActivity activity;

    ProductDetailPrivilegeClickListener(ProductDetailActivity activity) {
        super();
        this.activity = activity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(activity.self, PrivilegeActivity.class);
        intent.putExtra("State", 1);
        intent.putExtra(PrivilegeActivity.PRODUCT_ID_KEY, String.valueOf(activity.productId));
        activity.startActivity(intent);
    }
}
