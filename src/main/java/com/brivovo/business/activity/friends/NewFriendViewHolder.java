package com.brivovo.business.activity.friends;

import android.widget.Button;
import android.widget.TextView;

// Referenced classes of package com.brivovo.business.activity.friends:
//            NewFriendsAdapter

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
