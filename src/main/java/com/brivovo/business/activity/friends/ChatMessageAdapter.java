/*
 * Feeds chat messages to a ListView in two row layouts: messages whose type is 0 use the "me"
 * layout and all others use the "other" layout. getItemViewType and getViewTypeCount together make
 * the ListView recycle a row only into a row of the same type, so the view holder found in a
 * recycled view's tag always matches its layout. The message list is held by reference, so changes
 * to it show once the adapter is notified.
 */
package com.brivovo.business.activity.friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovo.business.bean.ChatMessage;
import com.brivovo.gongyifang.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

final class ChatMessageAdapter extends BaseAdapter {
  public ChatMessageAdapter(FriendsChatActivity activity, ArrayList list) {
    super();
    chatActivity = activity;
    messages = list;
  }

  public final int getCount()
  {
    return messages.size();
  }

  public final Object getItem(int position) {
    return messages.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  /**
   * Any type other than 0 maps to 1, keeping the view type within the two counted by
   * getViewTypeCount.
   */
  public final int getItemViewType(int position) {
    return ((ChatMessage)messages.get(position)).getType() == 0 ? 0 : 1;
  }

  public final View getView(int position, View view, ViewGroup parent) {
    int viewType = getItemViewType(position);
    if (viewType == 0)
      if (view == null) {
        view = LayoutInflater.from(chatActivity.self).inflate(R.layout.chat_msg_list_item_me
            , null);
        holder = new ChatMessageViewHolder(this);
        holder.contentView = ((TextView) view.findViewById(R.id.leave_msg_content_tv));
        holder.dateView = ((TextView) view.findViewById(R.id.leave_msg_date_tv));
        view.setTag(holder);
      }
      else {
        holder = (ChatMessageViewHolder) view.getTag();
      }
    else if (viewType == 1)
      if (view == null) {
        view = LayoutInflater.from(chatActivity.self).inflate(R.layout.chat_msg_list_item_other
            , null);
        holder = new ChatMessageViewHolder(this);
        holder.contentView = ((TextView) view.findViewById(R.id.leave_msg_content_tv));
        holder.dateView = ((TextView) view.findViewById(R.id.leave_msg_date_tv));
        view.setTag(holder);
      }
      else {
        holder = (ChatMessageViewHolder) view.getTag();
      }

    ChatMessage item = (ChatMessage) messages.get(position);
    holder.contentView.setText(item.getContent());

    TextView textView = holder.dateView;
    // The timestamp is treated as seconds and scaled to milliseconds; for example 1500000000
    // becomes 1500000000000 before formatting.
    long time = item.getTimestamp() * 1000L;
    Date date = new Date(time);
    // A new formatter is built for each row, and it formats in the device's default time zone down
    // to the minute.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    String dateString = sdf.format(date);
    textView.setText(dateString);
    return view;
  }

  public final int getViewTypeCount() {
    return 2;
  }

  private ChatMessageViewHolder holder;
  private ArrayList messages;
  final FriendsChatActivity chatActivity;
}
