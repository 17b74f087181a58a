/*
 * Holds one property group row's title and value grid, so recycled rows skip view lookups.
 */
package com.brivovo.business.activity.shopcart;

import android.widget.TextView;

import com.brivovo.business.tools.NoScrollGridView;

final class PropertyGroupViewHolder {
	final PropertyGroupAdapter adapter;
	TextView titleView;
	NoScrollGridView gridView;
	
	PropertyGroupViewHolder(PropertyGroupAdapter adapter) {
		this.adapter = adapter;
	}
}
