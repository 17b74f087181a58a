/*
 * Built with the same channel list as the grid, it maps the tapped position back to its "index"
 * and passes the share details as extras to AppShareActivity.
 */
package com.brivovo.business.custom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brivovo.business.activity.more.AppShareActivity;

import java.util.List;
import java.util.Map;

/**
 * A tap on a share channel: closes the dialog and opens the Weibo share screen for channels 0
 * and 1. The WeChat channels (2, 3) have no SDK here and answer not supported.
 */
final class ShareItemClickListener implements AdapterView.OnItemClickListener {
	private final List<Map<String, String>> channels;
	private final Activity activity;
	private final String shareContent;
	private final String imagePath;
	private final boolean isAppShare;
	private final Dialog dialog;

	ShareItemClickListener(List<Map<String, String>> channels, Activity activity,
			String shareContent, String imagePath, boolean isAppShare, Dialog dialog) {
		this.channels = channels;
		this.activity = activity;
		this.shareContent = shareContent;
		this.imagePath = imagePath;
		this.isAppShare = isAppShare;
		this.dialog = dialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The dialog closes first for every channel, including the unsupported ones.
		dialog.dismiss();
		// Same parse as the adapter: a missing or non-numeric index throws NumberFormatException.
		int index = Integer.parseInt(channels.get(position).get("index"));
		if (index == 0 || index == 1) {
			Intent intent = new Intent(activity, AppShareActivity.class);
			intent.putExtra("shareChannel", index);
			intent.putExtra("shareContent", shareContent);
			intent.putExtra("isAppShare", isAppShare);
			// With no picture the extra is left out, so getStringExtra on the receiving side
			// returns null.
			if (imagePath != null)
				intent.putExtra("imagePath", imagePath);
			activity.startActivity(intent);
		} else {
			AppUtils.showShortToast(activity, "此功能暂未开通");
		}
	}
}
