package com.brivovo.business.activity.product;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import com.brivovo.gongyifang.R;

/** 切换tab时的动作 */
final class PrivilegeTabCheckListener implements OnCheckedChangeListener {

	private final PrivilegeActivity activity;

	private PrivilegeTabCheckListener(PrivilegeActivity privilege) {
		activity = privilege;
	}

	/**
	 * The marker argument is ignored. It only tells this constructor apart from the private one.
	 */
	PrivilegeTabCheckListener(PrivilegeActivity privilege, byte marker) {
		this(privilege);
	}

	@Override
	public void onCheckedChanged(CompoundButton group, boolean checkedId) {
		// This also fires when a radio becomes unchecked. Acting only when checkedId is true keeps
		// each tab switch to a single load.
		switch (group.getId()) {
		case R.id.privilege_tuan_listview_radio_privilege:
			if (checkedId) {
				// sortType 0 marks the privilege tab and 1 the group-buy tab. Paging restarts at 1
				// on every switch.
				activity.sortType = 0;
				activity.pageIndex = 1;
				PrivilegeActivity.loadPrivilegeList(activity);
				activity.titleTv.setText(activity.getString(R.string.privilege));
			}
			break;
		case R.id.privilege_tuan_listview_radio_tuan:
			if (checkedId) {
				activity.sortType = 1;
				activity.pageIndex = 1;
				PrivilegeActivity.loadTuanList(activity);
				activity.titleTv.setText(activity.getString(R.string.tuan));
			}
			break;
		}
	}
}
