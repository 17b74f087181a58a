/*
 * Caches the text, progress bar and image views of one OrderDetailAdapter row, stored as the row
 * view's tag.
 */
package com.brivovo.business.adapter;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class OrderDetailViewHolder {

	TextView title;
	TextView price;
	TextView count;
	TextView status;
	ProgressBar progressBar;
	ImageView image;
	final OrderDetailAdapter adapter;

	OrderDetailViewHolder(final OrderDetailAdapter adapter) {
		this.adapter = adapter;
	}
}
