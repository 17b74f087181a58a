/*
 * Registers a new account in the background. It shows the loading indicator, then POSTs username,
 * encoded password and shop id to the userReg endpoint. Afterwards it dismisses the indicator and
 * hands the raw reply to RegistActivity.handleRegisterResponse.
 */
package com.brivovo.business.activity.user;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.region.PasswordEncoder;

final class RegisterTask extends AsyncTask<String, Void, String> {
	final RegistActivity activity;

	RegisterTask(RegistActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		AppUtils.displayLoading(activity);
		super.onPreExecute();
	}
	
	@Override
	protected final String doInBackground(String ... params) {
		return requestRegister(params);
	}
	
	@Override
	protected final void onPostExecute(String result) {
		super.onPostExecute(result);
		AppUtils.dismissLoading();
		activity.handleRegisterResponse(result);
	}
	
	/**
	 * Static, so it touches no activity state. It expects credentials[0] to be the email and
	 * credentials[1] the plain password, in the order RegistSubmitListener passes them.
	 */
	private static String requestRegister(String ... credentials) {
		String mail = credentials[0];
		String passwd = credentials[1];
		String result = null;
		
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", mail));
		params.add(new BasicNameValuePair("password", PasswordEncoder.encode(passwd)));
		params.add(new BasicNameValuePair("shopid", AppConfig.shopId));
		
		try {
			result = AppUtils.httpPost(AppConfig.baseUrl + "userReg", params);
		} catch (IOException e) {
			// After an I/O error the result stays null, and that null is what
			// handleRegisterResponse receives.
			e.printStackTrace();
		}
		
		return result;
	}
}
