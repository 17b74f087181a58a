/*
 * Runs an update check that the user asked for: with a network it starts a new UpdateCheckTask for
 * the fragment's versionName, and otherwise it shows a no-network toast.
 */
package com.brivovo.business.activity.more;

import android.view.View;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.NetworkUtils;
import com.brivovo.business.region.ClickThrottle;
import com.brivovo.gongyifang.R;

/**
 * 检查更新
 */
final class CheckUpdateClickListener implements View.OnClickListener {
	final MoreFragment fragment;

	CheckUpdateClickListener(MoreFragment moreFragment) {
		fragment = moreFragment;
	}

	@Override
	public final void onClick(View v) {
		// 检查更新按钮
		fragment.silentCheck = false;
		// silentCheck was cleared just above, so the task's onPreExecute shows the check dialog; a
		// throttled tap changes only that flag.
		if (!ClickThrottle.isFastClick()) {
			if (NetworkUtils.isNetworkAvailable(fragment.context)) {
					fragment.versionTask = new UpdateCheckTask(fragment);
					
					// The version is wrapped in a String[] because UpdateCheckTask casts its
					// varargs to String[] and reads element 0.
					fragment.versionTask.execute(new String[] { fragment.versionName });
			} else {
				AppUtils.showToast(fragment.context
						.getString(R.string.no_network), fragment.context);
			}
			fragment.silentCheck = false;
		}
	}
}
