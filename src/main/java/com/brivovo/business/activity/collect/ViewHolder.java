/*
 * Caches one collect row's child views so CollectAdapter.getView skips findViewById on reuse.
 */
package com.brivovo.business.activity.collect;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
	final CollectAdapter owner;
	ImageView icon;
	TextView titleText;
	TextView priceText;
	TextView countText;

	ViewHolder(CollectAdapter owner) {
		this.owner = owner;
	}
}
