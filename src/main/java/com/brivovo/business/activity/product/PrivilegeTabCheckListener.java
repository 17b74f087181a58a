package com.brivovo.business.activity.product;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.brivovo.gongyifang.R;

/** 切换tab时的动作 */
final class PrivilegeTabCheckListener implements OnCheckedChangeListener {

	private final PrivilegeActivity activity;

	PrivilegeTabCheckListener(PrivilegeActivity privilege) {
		activity = privilege;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean isChecked) {
		// This also fires when a radio becomes unchecked. Acting only when isChecked is true keeps
		// each tab switch to a single load.
		switch (button.getId()) {
		case R.id.privilege_tuan_listview_radio_privilege:
			if (isChecked) {
				// sortType 0 marks the privilege tab and 1 the group-buy tab. Paging restarts at 1
				// on every switch.
				activity.sortType = 0;
				activity.pageIndex = 1;
				PrivilegeActivity.loadPrivilegeList(activity);
				activity.titleTv.setText(activity.getString(R.string.privilege));
			}
			break;
		case R.id.privilege_tuan_listview_radio_tuan:
			if (isChecked) {
				activity.sortType = 1;
				activity.pageIndex = 1;
				PrivilegeActivity.loadTuanList(activity);
				activity.titleTv.setText(activity.getString(R.string.tuan));
			}
			break;
		}
	}
}
