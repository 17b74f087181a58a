/*
 * Deletes one product comment off the UI thread. A loading indicator shows first, and the GET
 * request carries the current user id and the comment id. Afterwards the indicator hides and a
 * toast reports the result; on success only, paging restarts at 1 and the list reloads.
 */
package com.brivovo.business.activity.product;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

/** 删除评论 */
final class DeleteCommentTask extends AsyncTask<String, Void, Boolean> {

	private final ProductCommentListActivity activity;
	private String commentId = "";

	DeleteCommentTask(ProductCommentListActivity activity) {
		this.activity = activity;
	}

	private Boolean deleteComment(String... params) {
		// The comment id must be the first argument passed to execute; with no arguments this line
		// throws ArrayIndexOutOfBoundsException.
		commentId = params[0];
		String url = UrlBuilder.buildUrl(
				"Ecom_deleteProductEvaluate",
				"uid", AppUtils.currentUser.userId,
				"evaluateId", commentId);
		String jsonString = null;
		try {
			jsonString = AppUtils.httpGet(url);
			// A response counts as success only if its text contains "code":100. A null response,
			// any other code, or a network exception all give false.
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
		return deleteComment(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		AppUtils.dismissLoading();
		if (result) {
			AppUtils.showShortToast(activity, "删除成功");
			activity.pageIndex = 1;
			ProductCommentListActivity.reload(activity);
		} else {
			AppUtils.showShortToast(activity, "删除失败");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppUtils.displayLoading(activity);
	}
}
