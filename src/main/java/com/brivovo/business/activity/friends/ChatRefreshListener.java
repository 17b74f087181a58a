/*
 * Pull-to-refresh callback for the chat screen: it logs the refresh and triggers
 * FriendsChatActivity.loadMessages, which receives the activity's lastMsgId as it stands at the
 * moment of the refresh.
 */
package com.brivovo.business.activity.friends;

import com.brivovo.business.custom.Logger;
import com.brivovo.business.tools.OnRefreshListener;

final class ChatRefreshListener implements OnRefreshListener {
  ChatRefreshListener(FriendsChatActivity activity) {
    chatActivity = activity;
  }

  public final void onRefresh() {
    Logger.logVerbose(FriendsChatActivity.TAG, "onRefresh");
    // lastMsgId is the paging point handed to loadMessages.
    chatActivity.loadMessages(chatActivity.lastMsgId);
  }

  private final FriendsChatActivity chatActivity;
}
