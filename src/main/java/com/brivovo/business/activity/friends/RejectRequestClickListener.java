/*
 * Reject-button handler for a friend request dialog: unless ClickThrottle flags the click as too
 * fast, it declines the stored friend's request with
 * FriendsManagerActivity.replyFriendRequest(friendId, false) and cancels the activity's shared
 * dialog.
 */
package com.brivovo.business.activity.friends;

import android.view.View;

import com.brivovo.business.region.ClickThrottle;

final class RejectRequestClickListener implements android.view.View.OnClickListener
{
  RejectRequestClickListener(FriendsManagerActivity activity, String friendId)
  {
    managerActivity = activity;
    this.friendId = friendId;
  }

  public final void onClick(View v)
  {
    if(!ClickThrottle.isFastClick())
    {
      managerActivity.replyFriendRequest(friendId, false);
      managerActivity.dialog.cancel();
    }
  }

  private final String friendId;
  final FriendsManagerActivity managerActivity;
}
