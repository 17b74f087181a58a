/*
 * Confirms receipt of one order with the server off the UI thread, then updates the order list.
 * onPreExecute shows a loading view and doInBackground sends the GET request. onPostExecute hides
 * the loader and then either sets the order to status 4 and opens a follow-up dialog, or shows a
 * toast. The dialog's buttons get a DialogCancelListener and a CommentClickListener.
 */
package com.brivovo.business.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.gongyifang.R;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import android.os.AsyncTask;

final class ConfirmTask extends AsyncTask {

	/**
	 * Empty until confirmOrder runs in the background; onPostExecute reads it afterwards to know
	 * which order to update.
	 */
	private String orderNo;
	final OrderListAdapter adapter;

	ConfirmTask(final OrderListAdapter adapter) {
		super();
		this.orderNo = "";
		this.adapter = adapter;
	}

	/**
	 * Uses only the first order number given. Success is a plain substring test for "code":100 in
	 * the response body, not a JSON parse. A null body, a ClientProtocolException or an
	 * IOException all yield false, and the exception is printed.
	 */
	private Boolean confirmOrder(String... orderNos) {
		orderNo = orderNos[0];
		Boolean success = Boolean.valueOf(false);
		String url = UrlBuilder.buildUrl("Ecom_orderConfirm", "uid", AppUtils.currentUser.userId, "orderID", orderNo);
		try {
			String content = AppUtils.httpGet(url);
			if (content != null && content.contains("\"code\":100")) {
				success = Boolean.valueOf(true);
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return success;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The cast holds because ConfirmClickListener passes a String[] to execute, and that same
		// array arrives here as params.
		return confirmOrder((String[]) params);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		AppUtils.displayLoading((Activity) adapter.context);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Boolean success = (Boolean) result;
		super.onPostExecute(success);
		AppUtils.dismissLoading();
		// setOrderStatus refreshes the list, so the row is rebound with the status 4 buttons,
		// where only the comment button is visible.
		if (success.booleanValue()) {
			adapter.setOrderStatus(orderNo, 4);
			View view = LayoutInflater.from(adapter.context).inflate(R.layout.common_dialog, null);
			TextView messageView = (TextView) view.findViewById(R.id.dialog_message);
			Button cancelBtn = (Button) view.findViewById(R.id.dialog_cancel);
			Button confirmBtn = (Button) view.findViewById(R.id.dialog_sure);
			((TextView) view.findViewById(R.id.dialog_title)).setText("\u63D0\u793A");
			messageView.setText("\u60A8\u5DF2\u786E\u8BA4\u6536\u8D27\uFF0C\u8BF7\u60A8\u5BF9\u5546\u54C1\u7ED9\u4E88\u8BC4\u4EF7\u3002");
			cancelBtn.setText("\u4E0B\u6B21\u518D\u8BC4");
			confirmBtn.setText("\u53BB\u8BC4\u4EF7");
			// Stored in adapter.dialog, replacing the earlier reference, so that the two listeners
			// set below close this dialog.
			adapter.dialog = new Dialog(adapter.context, R.style.blank_dialog);
			adapter.dialog.setContentView(view);
			adapter.dialog.show();
			cancelBtn.setOnClickListener(new DialogCancelListener(adapter));
			confirmBtn.setOnClickListener(new CommentClickListener(adapter, orderNo));
		} else {
			AppUtils.showShortToast(adapter.context, "\u786E\u5B9E\u6536\u8D27\u5931\u8D25");
		}
	}

}
