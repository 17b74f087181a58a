package com.brivovo.business.activity.product;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.brivovo.business.bean.GroupBuy;
import com.brivovo.business.region.ClickThrottle;

final class PrivilegeItemClickListener implements OnItemClickListener {

	private final PrivilegeActivity activity;

	PrivilegeItemClickListener(PrivilegeActivity privilege) {
		activity = privilege;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps that ClickThrottle reports as fast repeats are ignored.
		if (!ClickThrottle.isFastClick()) {
			if (activity.privilegeRadio.isChecked()) {
				// 跳转到特惠详情
				Intent intent = new Intent(activity.self, PrivilegeDetailActivity.class);
				// Positions are offset by one here too. The detail screen reads the values by key.
				intent.putExtra("privilegeId", activity.items.get(position - 1).promotionId);
				intent.putExtra("privilegeTitle", activity.items.get(position - 1).title);
				intent.putExtra("privilegeDetail", activity.items.get(position - 1).description);
				intent.putExtra("privilegePicUrl", activity.items.get(position - 1).picUrl);
				intent.putExtra("startDate", activity.items.get(position - 1).startTime);
				intent.putExtra("endDate", activity.items.get(position - 1).endTime);
				activity.startActivity(intent);
			} else {
				// position从1开始的，所以要-1
				GroupBuy groupBuy = (GroupBuy) activity.tuanList.get(position - 1);
				// On the group-buy tab, the tapped row's groupBuyId opens the group-buy detail screen.
				PrivilegeActivity.openTuanDetail(activity, groupBuy.groupBuyId);
			}
		}
	}

}
