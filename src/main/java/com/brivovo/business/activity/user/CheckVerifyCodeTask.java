/*
 * Sends the entered verification code to the server on a background thread and reports the outcome
 * to the screen's code handler. It sends message 1 when the response contains a code of 100, and
 * message 2 on any other response, a null response or a network error.
 */
package com.brivovo.business.activity.user;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

// 校验验证码
final class CheckVerifyCodeTask implements Runnable {
	final GetBackPassword2 activity;

	CheckVerifyCodeTask(GetBackPassword2 activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// Type "1" is sent when the address text mentions a phone (手机), otherwise "0".
		String type = activity.address.contains("手机") ? "1" : "0";
		final String url = UrlBuilder.buildUrl(
				"findMyPasswordTwo", "uid", activity.userId,
				"keywords", activity.verifyCode, "type", type);
		try {
			final String response = AppUtils.httpGet(url);

			if (response != null) {
				if (response.contains("\"code\":100")) {
					activity.codeHandler.sendEmptyMessage(1);
					return;
				} else
					activity.codeHandler.sendEmptyMessage(2);
					return;
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		activity.codeHandler.sendEmptyMessage(2);
	}
}
