/*
 * Caches the date and content text views of one chat row; ChatMessageAdapter stores it as the
 * row's tag so recycled rows skip findViewById.
 */
package com.brivovo.business.activity.friends;

import android.widget.TextView;

final class ChatMessageViewHolder {
  ChatMessageViewHolder(ChatMessageAdapter adapter) {
    this.adapter = adapter;
  }
  TextView dateView;
  TextView contentView;
  final ChatMessageAdapter adapter;
}
