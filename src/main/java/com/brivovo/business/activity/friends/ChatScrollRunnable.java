/*
 * Scrolls the chat list to its last row by selecting index count minus one from the activity's
 * adapter, so the last message is shown.
 */
package com.brivovo.business.activity.friends;

final class ChatScrollRunnable implements Runnable {
  ChatScrollRunnable(FriendsChatActivity activity) {
    chatActivity = activity;
  }

  public final void run() {
    chatActivity.chatList.setSelection(chatActivity.adapter.getCount() - 1);
  }

  private final FriendsChatActivity chatActivity;
}
