/*
 * Sends the activity's collected evaluations to the server as one GET request off the UI thread. A
 * loading indicator shows first. Afterwards the indicator hides, a toast reports the result, and
 * the activity finishes only on success.
 */
package com.brivovo.business.activity.product;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.URLEncoder;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

final class SubmitCommentTask extends AsyncTask<String, Void, Boolean> {

	private final ProductCommentActivity activity;
	
	SubmitCommentTask(ProductCommentActivity comment) {
		activity = comment;
	}
	
	private Boolean submitComment() {
		// commentArray must already be built, because its toString() is encoded here. The
		// one-argument URLEncoder.encode uses the platform default charset.
		String url = UrlBuilder.buildUrl(
				"Ecom_evaluateProduct",
				"uid", AppUtils.currentUser.userId,
				"orderID", activity.orderNo,
				"evalulate", URLEncoder.encode(activity.commentArray.toString()));
		String jsonString = null;
		try {
			jsonString = AppUtils.httpGet(url);
			// Only a response containing "code":100 counts as success. A null response, any other
			// code, or an exception gives false, so the screen stays open.
			if (jsonString != null && jsonString.contains("\"code\":100")) {
				return true;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return false;
	}
	
	@Override
	protected Boolean doInBackground(String... params) {
		return submitComment();
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		AppUtils.dismissLoading();
		if (result) {
			AppUtils.showShortToast(activity, "评价成功");
			activity.finish();
		} else {
			AppUtils.showShortToast(activity, "评价失败");
		}
	}
	
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppUtils.displayLoading(activity);
	}
}
