/*
 * Sends a phone number to the bindPhoneOne endpoint in the background. The loading indicator is
 * shown before the GET runs. Afterwards the indicator is dismissed and the raw reply goes to
 * BindPhone1.handleSendCodeResult; after a protocol or I/O error that reply is null.
 */
package com.brivovo.business.activity.user;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;
import com.brivovo.business.region.PasswordEncoder;

final class BindPhoneTask extends AsyncTask<String, Void, String> {
	final BindPhone1 activity;

	BindPhoneTask(BindPhone1 activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		AppUtils.displayLoading(activity);
		super.onPreExecute();
	}

	@Override
	protected final String doInBackground(String... params) {
		return requestBindPhone(params);
	}

	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);
		AppUtils.dismissLoading();
		activity.handleSendCodeResult(result);
	}

	private String requestBindPhone(String... param) {
		String phoneNum = param[0];
		// The time is in whole seconds and is both sent as "time" and folded into the token, so
		// both must come from this one value.
		long time = System.currentTimeMillis() / 1000L;
		String token = PasswordEncoder.encode(phoneNum + AppUtils.getAppKey() + time);
		// The built URL is stored in the activity's keywordsUrl field rather than a local, so it
		// stays available after this call.
		activity.keywordsUrl = UrlBuilder.buildUrl("bindPhoneOne", "number", phoneNum, 
				"uid", AppUtils.currentUser.userId, "time", String.valueOf(time), "token", token);
		String result = null;

		try {
			result = AppUtils.httpGet(activity.keywordsUrl);
		} catch (ClientProtocolException cpe) {
			cpe.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}
}
