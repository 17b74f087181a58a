/*
 * Holds the title, content and date views of one MerchantInfoAdapter row, stored as the row view's
 * tag.
 */
package com.brivovo.business.adapter;

import android.widget.TextView;

final class MerchantViewHolder {

	TextView titleView;
	TextView contentView;
	TextView dateView;
	final MerchantInfoAdapter adapter;

	MerchantViewHolder(final MerchantInfoAdapter adapter) {
		this.adapter = adapter;
	}
}
