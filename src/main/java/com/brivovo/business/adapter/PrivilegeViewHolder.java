/*
 * Holds a promotion row's picture, status badge, description and date views, filled once on
 * inflation and kept as the row's tag.
 */
package com.brivovo.business.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class PrivilegeViewHolder {
	
	final PrivilegeListAdapter adapter;
	
	PrivilegeViewHolder(PrivilegeListAdapter adapter) {
		
		this.adapter = adapter;
	}
	
	ImageView icon;
	ImageView tagIcon;//优惠的状态标识
	TextView describeText; //描述
	TextView dateText; //优惠券有效期
	
}
