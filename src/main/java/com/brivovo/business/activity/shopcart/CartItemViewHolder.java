/*
 * Caches the views of one inflated cart row, so a recycled row can be rebound without repeated
 * lookups. getView fills every field and stores the holder as the row's tag.
 */
package com.brivovo.business.activity.shopcart;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class CartItemViewHolder {
	final CartListAdapter adapter;
	CheckBox checkBox;
	ImageView imageView;
	TextView titleView;
	TextView priceView;
	TextView countView;
	TextView stockView;
	TextView propertyView;
	ImageView subButton;
	ImageView addButton;
	TextView countInput;
	TextView deleteView;
	
	CartItemViewHolder(CartListAdapter adapter) {
		super();
		this.adapter = adapter;
	}
}
