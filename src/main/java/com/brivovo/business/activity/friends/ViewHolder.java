/*
 * Caches one result row's button and text views plus its owning adapter, stored as the row's tag.
 */
package com.brivovo.business.activity.friends;

import android.widget.Button;
import android.widget.TextView;

final class ViewHolder {
	final FriendsSearchAdapter adapter;
	Button leaveMessageButton;
	TextView nameText;
	TextView friendStatusText;

	ViewHolder(FriendsSearchAdapter adapter) {
		this.adapter = adapter;
	}
}
