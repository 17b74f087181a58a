/*
 * Send-button handler for the chat screen that checks the input and the network before starting a
 * SendMessageTask with the typed text.
 */
package com.brivovo.business.activity.friends;

import android.view.View;
import android.widget.Toast;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;

final class ChatSendClickListener implements android.view.View.OnClickListener {
  ChatSendClickListener(FriendsChatActivity activity) {
    chatActivity = activity;
  }

  public final void onClick(View v) {
    String input = chatActivity.inputEdit.getText().toString();
    // The button is disabled first to block repeat taps; the empty and offline branches re-enable
    // it, while the send branch leaves it disabled in this listener.
    chatActivity.sendButton.setClickable(false);
    // Whitespace-only input counts as empty, yet non-empty text is sent untrimmed.
    if ("".equals(input.trim())) {
      Toast.makeText(chatActivity.self, "内容不能为空", Toast.LENGTH_SHORT).show();
      chatActivity.sendButton.setClickable(true);
      return;
    }
    if (NetworkUtils.isNetworkAvailable(chatActivity.self))
      (new SendMessageTask(chatActivity)).execute(new String[] {
          input
      });
    else
    {
      AppUtils.showToast("无网络，请检查设备网络状况", chatActivity.self);
      chatActivity.sendButton.setClickable(true);
    }
  }

  private final FriendsChatActivity chatActivity;
}
