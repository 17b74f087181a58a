/*
 * List adapter that reads PayoffConsumeTypeActivity.consumeTypes live on every call, so its count
 * and rows follow whatever that list holds at the time.
 */
package com.brivovo.business.activity.pay;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovo.business.bean.ConsumeType;
import com.brivovo.business.custom.AppUtils;

/**
 * One row per consume type: its name, followed by its price when it has no pick-up address.
 */
final class ConsumeTypeAdapter extends BaseAdapter {
	final PayoffConsumeTypeActivity activity;

	ConsumeTypeAdapter(PayoffConsumeTypeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return activity.consumeTypes.size();
	}

	@Override
	public final Object getItem(int position) {
		return activity.consumeTypes.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// With attachToRoot false, the list, not the inflater, adds the row to the parent.
			convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
		}
		// TextUtils.isEmpty is true for both null and empty, so a type with no delivery address
		// gets two spaces and its formatted price appended. Otherwise only the name shows.
		ConsumeType type = (ConsumeType) activity.consumeTypes.get(position);
		((TextView) convertView).setText(type.getName()
				+ (TextUtils.isEmpty(type.getOwnDeliveryAddr()) ? ("  " + AppUtils.formatDecimal(type.getPrice())) : ""));
		return convertView;
	}
}
