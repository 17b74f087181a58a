/*
 * Feeds a LeaveMessageActivity list with SuggestMessage entries. getItemViewType returns 0 or 1
 * and getViewTypeCount reports 2, so the list passes getView only recycled views built from the
 * matching layout. getView inflates or reuses a MessageViewHolder, then writes either the
 * suggestion or the reply text with its date, formatted from seconds.
 */
package com.brivovo.business.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovo.business.activity.user.LeaveMessageActivity;
import com.brivovo.business.bean.SuggestMessage;
import com.brivovo.gongyifang.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Lists SuggestMessage entries in two layouts, picked by type.
 */
public final class MessageAdapter extends BaseAdapter {

	private LeaveMessageActivity activity;
	private ArrayList messages;
	/**
	 * Shared by all getView calls and overwritten on each one; it holds the holder of the row
	 * currently being bound.
	 */
	private MessageViewHolder holder;

	public MessageAdapter(LeaveMessageActivity activity, ArrayList messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public final int getCount() {
		return messages.size();
	}

	@Override
	public final Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final int getItemViewType(int position) {
		// Any type other than 0 maps to view type 1, for example a type of 1 or 5 gives 1.
		if (((SuggestMessage) messages.get(position)).type == 0) {
			return 0;
		}
		return 1;
	}

	@Override
	public final int getViewTypeCount() {
		return 2;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// getItemViewType only returns 0 or 1, so one of the two branches below always sets holder
		// before it is used.
		int type = getItemViewType(position);
		if (type == 0) {
			// Both layouts expose the same view ids, so the same holder fields work for either
			// type.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.leave_msg_list_item_me, null);
				holder = new MessageViewHolder(this);
				holder.contentView = (TextView) convertView.findViewById(R.id.leave_msg_content_tv);
				holder.dateView = (TextView) convertView.findViewById(R.id.leave_msg_date_tv);
				convertView.setTag(holder);
			} else {
				holder = (MessageViewHolder) convertView.getTag();
			}
		} else if (type == 1) {
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.leave_msg_list_item_other, null);
				holder = new MessageViewHolder(this);
				holder.contentView = (TextView) convertView.findViewById(R.id.leave_msg_content_tv);
				holder.dateView = (TextView) convertView.findViewById(R.id.leave_msg_date_tv);
				convertView.setTag(holder);
			} else {
				holder = (MessageViewHolder) convertView.getTag();
			}
		}
		// Type 0 rows show the suggestion and its date; other rows the reply and its date.
		if (type == 0) {
			// A null content or a zero date skips the setText call, so the view keeps whatever
			// text it already had.
			if (((SuggestMessage) messages.get(position)).suggestContent != null) {
				holder.contentView.setText(((SuggestMessage) messages.get(position)).suggestContent);
			}
			if (((SuggestMessage) messages.get(position)).suggestDate != 0) {
				holder.dateView.setText(formatDate(((SuggestMessage) messages.get(position)).suggestDate));
			}
		} else {
			if (((SuggestMessage) messages.get(position)).replyContent != null) {
				holder.contentView.setText(((SuggestMessage) messages.get(position)).replyContent);
			}
			if (((SuggestMessage) messages.get(position)).replyDate != 0) {
				holder.dateView.setText(formatDate(((SuggestMessage) messages.get(position)).replyDate));
			}
		}
		return convertView;
	}

	// dateLong is in seconds
	private static String formatDate(long dateLong) {
		// Seconds are multiplied by 1000 to get the milliseconds Date expects.
		Date date = new Date(1000L * dateLong);
		// Minute precision, formatted in the device's default time zone; a new formatter is built
		// on each call.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return dateFormat.format(date);
	}
}
