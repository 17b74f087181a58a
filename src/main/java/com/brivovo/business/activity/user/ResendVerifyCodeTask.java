/*
 * Password-recovery job that calls getBackUrl and keeps the returned uid on the activity. It
 * reports only through the activity's codeHandler: message 3 on success, 4 on any failure.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.AppUtils;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

// 发送验证码
final class ResendVerifyCodeTask implements Runnable {
	final GetBackPassword2 activity;

	ResendVerifyCodeTask(GetBackPassword2 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			String response = AppUtils.httpGet(activity.getBackUrl);
			// Success is a substring test for code 100. A null response or any other code falls
			// through to message 4.
			if (response != null && response.contains("\"code\":100")) {
				JSONObject jsonResult = new JSONObject(response);
				if (!jsonResult.isNull("data")) {
					final JSONObject data = jsonResult.getJSONObject("data");
					if (!data.isNull("uid")) {
						// uid is written only when present, so an earlier userId survives a reply
						// that lacks one.
						activity.userId = data.getString("uid");
					}
				}
				activity.codeHandler.sendEmptyMessage(3);
				return;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.codeHandler.sendEmptyMessage(4);
	}
}
