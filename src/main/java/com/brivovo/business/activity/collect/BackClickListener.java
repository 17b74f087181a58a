/*
 * Closes the collection screen when its top-bar back button is tapped, by finishing the activity.
 */
package com.brivovo.business.activity.collect;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final CollectActivity activity;
	BackClickListener(CollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();		// 关闭当前activity，销毁
	}
}
