/*
 * Handles the reply to marking a push message read. When the JSON code field is 100, it greys the
 * title, content and date text of the tapped row and sets isRead to 1 on the matching message.
 * Unlike the other callbacks here, it ignores the status argument and parses the payload directly.
 */
package com.brivovo.business.activity.user;

import android.view.View;

import com.brivovo.business.adapter.PushMessageViewHolder;
import com.brivovo.business.custom.ApiCallback;
import com.brivovo.business.bean.PushMessage;
import com.brivovo.gongyifang.R;

import org.json.JSONException;
import org.json.JSONObject;

final class ItemStateCallback implements ApiCallback {
	final PushMessageItemClickListener controller;
	private final View itemView;
	private final int position;

	ItemStateCallback(PushMessageItemClickListener controller,
			View itemView, int position) {
		this.controller = controller;
		this.itemView = itemView;
		this.position = position;
	}

	@Override
	public final void onResult(int status, String payload) {
		try {
			// A payload that is not valid JSON, or has no integer "code", throws JSONException;
			// that is only logged, so the row keeps its unread look.
			JSONObject body = new JSONObject(payload);
			int code = body.getInt("code");

			if (code == 100) {
				// The row view's tag must hold a PushMessageViewHolder, or this cast fails.
				PushMessageViewHolder holder = (PushMessageViewHolder) itemView.getTag();
				holder.titleText.setTextColor(controller.activity.getResources().getColor(R.color.gray_textcolor));
				holder.contentText.setTextColor(controller.activity.getResources().getColor(R.color.gray_textcolor));
				holder.dateText.setTextColor(controller.activity.getResources().getColor(R.color.gray_textcolor));
				PushMessage targetMsg = (PushMessage) controller.activity.messages.get(position);
				targetMsg.isRead = 1;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
