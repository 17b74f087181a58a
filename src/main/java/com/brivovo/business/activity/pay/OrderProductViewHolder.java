/*
 * Caches the child views of one order-product row, so OrderProductAdapter.getView can refill a
 * recycled row without repeating the findViewById lookups.
 */
package com.brivovo.business.activity.pay;

import android.widget.ImageView;
import android.widget.TextView;

final class OrderProductViewHolder {
    final OrderProductAdapter adapter;
    TextView contentView;

    OrderProductViewHolder(OrderProductAdapter adapter) {
        this.adapter = adapter;
	}

    TextView priceView;
    TextView titleView;
    TextView typeView;

    TextView numberView;

    ImageView imageView;
}
