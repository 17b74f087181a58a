/*
 * Requests a verification code for the entered account and, on success, moves to the code-entry
 * screen. The background step builds a signed request URL, stores it on the activity and fetches
 * it. onPostExecute runs on the UI thread, reads the uid from the JSON data and starts
 * GetBackPassword2 with the address text, the URL and the uid. A loading dialog is shown before
 * the request and dismissed after it, whatever the outcome.
 */
package com.brivovo.business.activity.user;

import android.content.Intent;
import android.os.AsyncTask;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.business.region.PasswordEncoder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;
import org.json.JSONObject;

// 发送验证码
final class SendVerifyCodeTask extends AsyncTask<String, Void, String> {
	final GetBackPassword1 activity;

	SendVerifyCodeTask(GetBackPassword1 activity) {
		this.activity = activity;
	}

	private String requestVerifyCode(String... params) {
		// 取得账号
		final String keyword = params[0];
		// The timestamp is in whole seconds, and the same value goes into both the token and the
		// time parameter, so the two agree.
		final long currentTime = System.currentTimeMillis() / 1000;

		// encode(账号+appKey+时间戳)
		final String token = PasswordEncoder.encode(keyword
				+ AppUtils.getAppKey() + currentTime);
		String url = UrlBuilder.buildUrl("findMyPasswordOne",
				"type", String.valueOf(activity.selectedType), "number",
				keyword, "time", String.valueOf(currentTime), "token", token);
		// Kept on the activity so onPostExecute can pass it to the next screen.
		activity.sendCodeUrl = url;
		try {
			return AppUtils.httpGet(url);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected String doInBackground(String... params) {
		return requestVerifyCode(params);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		AppUtils.dismissLoading();
		if (result != null) {
			// A plain substring check decides success, and the JSON is only parsed afterwards. A
			// parse failure still continues to the next screen with whatever userId held before.
			if (result.contains("\"code\":100")) {
				try {
					final JSONObject json = new JSONObject(result);
					if (!json.isNull("data")) {
						final JSONObject data = json.getJSONObject("data");
						if (!data.isNull("uid")) {
							activity.userId = data.getString("uid");
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				AppUtils.showShortToast(activity, "验证码已发送");
				// 跳转到第二个界面
				final Intent intent = new Intent(activity,
						GetBackPassword2.class);
				if (activity.selectedType == 0) { // 邮箱
					final String address = "您的邮箱是" + activity.account;
					intent.putExtra("address", address);
				} else {
					final String address = "您的手机号是" + activity.account;
					intent.putExtra("address", address);
				}
				// 传递关键字和url
				intent.putExtra("keywordsID", activity.userId);
				intent.putExtra("getbackPasswordUrl", activity.sendCodeUrl);
				intent.putExtra("userid", activity.userId);
				activity.startActivityForResult(intent, 1);
			} else {
				try {
					final JSONObject json = new JSONObject(result);
					if (!json.isNull("message")) {
						AppUtils.showShortToast(activity,
								json.getString("message"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			AppUtils.showShortToast(activity, "验证码发送失败");
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		AppUtils.displayLoading(activity);
	}
}
