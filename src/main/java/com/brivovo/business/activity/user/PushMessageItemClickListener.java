/*
 * Handles taps on the push message list. An unread item is first reported as read through an HTTP
 * request, whose callback gets the tapped view and position. The message type then picks the
 * target: type "2" parses url as an integer product id for product detail, and type "3" passes
 * url, title and detail to privilege detail. Types "4" and "5" open url through ACTION_VIEW, and
 * any other type only reports and logs.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.brivovo.business.activity.product.PrivilegeDetailActivity;
import com.brivovo.business.activity.product.ProductDetailActivity;
import com.brivovo.business.custom.HttpRequest;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.bean.PushMessage;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.business.region.PreferenceUtils;

final class PushMessageItemClickListener implements AdapterView.OnItemClickListener {

	final PushMessageActivity activity;

	PushMessageItemClickListener(PushMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The read-report URL is built on every click but sent only for unread items (isRead
		// 0), so clicking a read message makes no request.
		String readUrl = UrlBuilder.buildUrl("setSystemToRead",
				"device_id", PreferenceUtils.getString(activity, "device_id"),
				"msgid", ((PushMessage) activity.messages.get(position)).id);
		if (((PushMessage) activity.messages.get(position)).isRead == 0) {
			new HttpRequest().execute(readUrl, new ItemStateCallback(this, view, position));
		}
		Logger.logInfo(activity.tag, activity.tag + "turnWhere URL "
				+ ((PushMessage) activity.messages.get(position)).url);
		// Types are matched as string codes, and the read report above has already been sent
		// before this routing runs.
		if (((PushMessage) activity.messages.get(position)).type.equals("2")) {
			// 跳到商品详情页
			Intent it = new Intent();
			// A non-numeric url makes parseInt throw NumberFormatException, and this branch has no
			// try around it.
			it.putExtra("productId", Integer.parseInt(
					((PushMessage) activity.messages.get(position)).url));
			it.setClass(activity, ProductDetailActivity.class);
			activity.startActivity(it);
		} else if (((PushMessage) activity.messages.get(position)).type.equals("3")) {
			// 跳到优惠详情页
			Intent intent = new Intent(activity, PrivilegeDetailActivity.class);
			intent.putExtra("privilegeId",
					((PushMessage) activity.messages.get(position)).url);
			intent.putExtra("privilegeTitle",
					((PushMessage) activity.messages.get(position)).title);
			intent.putExtra("privilegeDetail",
					((PushMessage) activity.messages.get(position)).detail);
			activity.startActivity(intent);
		} else if (((PushMessage) activity.messages.get(position)).type
				.equals("4")
				|| ((PushMessage) activity.messages.get(position)).type
						.equals("5")) {
			// 通过浏览器打开链接
			Uri uri;
			// Errors from parsing or from startActivity, such as no app able to open the link, are
			// logged and swallowed, so the tap has no visible effect.
			try {
				uri = Uri.parse(((PushMessage) activity.messages.get(position)).url);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				activity.startActivity(it);
			} catch (Exception e) {
				Logger.logInfo(activity.tag, activity.tag + e.getMessage());
				e.printStackTrace();
			}

		}
	}
}
