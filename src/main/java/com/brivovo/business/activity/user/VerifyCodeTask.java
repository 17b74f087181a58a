/*
 * Submits the typed verification code for the current user to bindPhoneTwo in the background, with
 * the loading indicator shown around the request. The raw reply, or null after a protocol or I/O
 * error, goes to BindPhone2.handleVerifyResult.
 */
package com.brivovo.business.activity.user;

import android.os.AsyncTask;

import java.io.IOException;

import org.apache.http.client.ClientProtocolException;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.service.UrlBuilder;

final class VerifyCodeTask extends AsyncTask<String, Void, String> {
	final BindPhone2 activity;

	VerifyCodeTask(BindPhone2 activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		AppUtils.displayLoading(activity);
		super.onPreExecute();
	}
	
	@Override
	protected final String doInBackground(String ... params) {
		return requestVerifyCode(params);
	}
	
	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);
		AppUtils.dismissLoading();
		activity.handleVerifyResult(result);
	}

	/**
	 * Unlike BindPhoneTask, this sends no time or token, only uid and keywords, and it does not
	 * store the URL on the activity.
	 */
	private static String requestVerifyCode(String ... args) {
		String verifyCode = args[0];
		String result = null;

		String urlVerify = UrlBuilder.buildUrl("bindPhoneTwo", "uid", 
				AppUtils.currentUser.userId, "keywords", verifyCode);

		try {
			result = AppUtils.httpGet(urlVerify);
		} catch (ClientProtocolException cpe) {
			cpe.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;	
	}
}
