/*
 * When run, removes nine stored date entries from preferences through the fragment's context,
 * passing all the keys in one varargs call to PreferenceUtils.clear.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.region.PreferenceUtils;

final class ClearDateCacheRunnable implements Runnable {

	private final MyselfFragment fragment;

	ClearDateCacheRunnable(MyselfFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// 清除保存的各项日期
		PreferenceUtils.clear(fragment.context,
				"groupbuy_date",
				"privilege_date",
				"pushMsg_date",
				"suggest_date",
				"discuss_date",
				"consult_date",
				"hotSales_date",
				"popular_date",
				"evaluate_date");
	}
}
