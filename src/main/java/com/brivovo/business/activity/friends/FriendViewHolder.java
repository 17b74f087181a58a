/*
 * Caches the name text and action button of one friend row; FriendsListAdapter keeps it as the row
 * view's tag.
 */
package com.brivovo.business.activity.friends;

import android.widget.Button;
import android.widget.TextView;

final class FriendViewHolder
{
	FriendViewHolder(FriendsListAdapter adapter) {
		this.adapter = adapter;
	}

	Button actionButton;
	TextView nameView;
	final FriendsListAdapter adapter;
}
