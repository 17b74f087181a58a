/*
 * Caches the name, remark and status text views and the add button of one friend-request row;
 * NewFriendsAdapter stores it as the row's tag.
 */
package com.brivovo.business.activity.friends;

import android.widget.Button;
import android.widget.TextView;

final class NewFriendViewHolder
{

  NewFriendViewHolder(NewFriendsAdapter adapter)
  {
    this.adapter = adapter;
  }

  Button addButton;
  TextView nameView;
  TextView remarkView;
  final NewFriendsAdapter adapter;
  TextView statusView;
}
