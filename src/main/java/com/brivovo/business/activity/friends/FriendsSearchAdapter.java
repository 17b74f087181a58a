/*
 * Supplies the rows of the friend search result list from the activity's results list, one Friend
 * per row. Each row is inflated once and its views are cached in a ViewHolder kept as the row's
 * tag, so recycled rows are only rebound. Every row's leave-message button shares the activity's
 * thisActivity click listener and carries the friend's id as its tag to tell rows apart.
 */
package com.brivovo.business.activity.friends;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.brivovo.business.bean.Friend;
import com.brivovo.gongyifang.R;

// class for FriendsSearchResultActivity
final class FriendsSearchAdapter extends BaseAdapter {
	final FriendsSearchResultActivity activity;

	FriendsSearchAdapter(FriendsSearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return this.activity.results.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.activity.results.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Position doubles as the id, so ids change whenever the results list is reordered.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity).inflate(
					R.layout.activity_search_result_item, null);
			holder = new ViewHolder(this);

			holder.leaveMessageButton = (Button) convertView
					.findViewById(R.id.btn_leave_messsage);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.tv_firend_name);
			holder.friendStatusText = (TextView) convertView
					.findViewById(R.id.tv_isFriend);
			holder.leaveMessageButton
					.setOnClickListener(holder.adapter.activity.thisActivity);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Friend friend = (Friend) getItem(position);
		// Set on every call because a recycled row still carries the previous friend's id and
		// visibility state.
		holder.leaveMessageButton.setTag(Integer.valueOf(friend.getId()));
		holder.nameText.setText(friend.getName());
		if (friend.isFriend()) {
			holder.friendStatusText.setVisibility(View.VISIBLE);
			holder.leaveMessageButton.setVisibility(View.GONE);
		} else {
			holder.friendStatusText.setVisibility(View.GONE);
			holder.leaveMessageButton.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
}
