/*
 * Holds the title, content and time views of one push message row, set by the adapter on inflation
 * and kept as the row's tag.
 */
package com.brivovo.business.adapter;

import android.widget.TextView;

/**
 * 列表项的UI
 */
public final class PushMessageViewHolder {

	final PushMessageAdapter adapter;

	public PushMessageViewHolder(PushMessageAdapter adapter) {

		this.adapter = adapter;
	}

	public TextView titleText; // 标题
	public TextView contentText; // 内容
	public TextView dateText; // 时间

}
