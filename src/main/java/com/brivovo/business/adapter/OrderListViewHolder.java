/*
 * Caches the text, image and four action button views of one OrderListAdapter row, stored as the
 * row view's tag so recycled rows need no new lookups.
 */
package com.brivovo.business.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

final class OrderListViewHolder {

	TextView timeText;
	TextView priceText;
	TextView statusText;
	TextView orderNoText;
	TextView payTypeText;
	TextView numberText;
	ImageView productImage;
	Button payButton;
	Button commentButton;
	Button confirmButton;
	Button deliverButton;
	final OrderListAdapter adapter;

	OrderListViewHolder(final OrderListAdapter adapter) {
		this.adapter = adapter;
	}
}
