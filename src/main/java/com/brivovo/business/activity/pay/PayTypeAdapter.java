/*
 * Adapter that reads PayoffPayTypeActivity.payTypes on every call, so its rows track that list.
 * Each row is a simple_list_item_1 TextView holding a PayType's name, and item ids are just
 * positions.
 */
package com.brivovo.business.activity.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovo.business.bean.PayType;

/**
 * One row per allowed pay type, showing its name; rows keep payTypes' order.
 */
final class PayTypeAdapter extends BaseAdapter {
	final PayoffPayTypeActivity activity;

	PayTypeAdapter(PayoffPayTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.payTypes.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.payTypes.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is, because the whole row is the TextView that gets
			// the new text.
			convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		((TextView) convertView).setText(((PayType) activity.payTypes.get(position)).name);
		return convertView;
	}
}
