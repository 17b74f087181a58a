/*
 * Back-button handler for the chat screen that finishes the activity referenced by
 * FriendsChatActivity.self, with no click throttling.
 */
package com.brivovo.business.activity.friends;

import android.view.View;

final class ChatBackClickListener implements android.view.View.OnClickListener
{
  ChatBackClickListener(FriendsChatActivity activity) {
    chatActivity = activity;
  }

  public final void onClick(View v) {
    chatActivity.self.finish();
  }

  private final FriendsChatActivity chatActivity;
}
