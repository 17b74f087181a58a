/*
 * Caches a group row's title, arrow and icon views so a recycled row skips findViewById; the
 * holder is stored as the row's tag.
 */
package com.brivovo.business.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class CategoryGroupViewHolder {
	
	final CategoryExpandableAdapter adapter;
	
	CategoryGroupViewHolder(CategoryExpandableAdapter adapter) {
		
		this.adapter = adapter;
	}
	
	ImageView openFlag;
	ImageView icon;
	TextView titleText;

}
