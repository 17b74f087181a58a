/*
 * Opens the Weibo binding screen on click, using the context held in the account screen's activity
 * field as the launch context.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.view.View;

// 打开微博绑定页面
final class OpenBindWeiboListener implements View.OnClickListener {
	final AccountSafeActivity activity;

	OpenBindWeiboListener(AccountSafeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.startActivity(new Intent(activity.activity, BindWeiboActivity.class));
	}
}
