/*
 * Adapter over a list of channel maps. Each map needs an "index" holding an integer string and a
 * "content" label. getView reuses recycled cells and sets both the icon and the label every time,
 * so no stale value carries over.
 */
package com.brivovo.business.custom;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovo.gongyifang.R;

import java.util.List;
import java.util.Map;

/**
 * The share dialog's grid: one cell per channel, an icon chosen by "index" (0 Sina Weibo,
 * 1 Tencent Weibo, 2 WeChat friends, 3 WeChat Moments) and the "content" label.
 */
final class ShareChannelAdapter extends BaseAdapter {
	/**
	 * This is the caller's own list, so the grid shows whatever the list holds at each getView
	 * call.
	 */
	private final List<Map<String, String>> channels;
	private final Activity activity;

	ShareChannelAdapter(List<Map<String, String>> channels, Activity activity) {
		this.channels = channels;
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return channels.size();
	}

	@Override
	public final Object getItem(int position) {
		return channels.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = LayoutInflater.from(activity).inflate(R.layout.share_channel_item, null);
		ImageView icon = (ImageView) convertView.findViewById(R.id.share_channel_icon);
		TextView label = (TextView) convertView.findViewById(R.id.share_channel_name);
		Map<String, String> channel = channels.get(position);
		// A missing or non-numeric "index" throws NumberFormatException here.
		int index = Integer.parseInt(channel.get("index"));
		// Any index other than 0, 1 or 2, for example 7, falls to the Moments icon.
		if (index == 0)
			icon.setImageResource(R.drawable.share_sina);
		else if (index == 1)
			icon.setImageResource(R.drawable.share_qq);
		else if (index == 2)
			icon.setImageResource(R.drawable.share_weixin);
		else
			icon.setImageResource(R.drawable.share_weixin_circle);
		label.setText(channel.get("content"));
		return convertView;
	}
}
