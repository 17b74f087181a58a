package com.brivovo.business.activity.user;

import android.os.Message;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

import com.brivovo.business.custom.AppConfig;
import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.bean.User;
import com.brivovo.business.parser.UserInfoParser;
import com.brivovo.business.region.PasswordEncoder;

/**
 * Posts the login form and reports the outcome through loginHandler as 1 (success), 2 (server
 * message) or 3 (empty reply). The screen is updated only by the handler.
 */
final class LoginRequestRunnable implements Runnable {

	private final LoginActivity activity;

	LoginRequestRunnable(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("username", activity.email));
		// Only the value sent is encoded. currentUser below keeps the trimmed text as typed.
		params.add(new BasicNameValuePair("password", PasswordEncoder
				.encode(activity.password)));
		params.add(new BasicNameValuePair("shopid", AppConfig.shopId));
		try {
			String json = AppUtils.httpPost(AppConfig.baseUrl + "userLogin",
					params);
			Logger.logVerbose(activity.tag, "登录，json:" + json);
			if (!TextUtils.isEmpty(json)) {
				// Success is detected by the substring "code":100, not by parsing the reply.
				if (json.contains("\"code\":100")) {
					// 登录成功，保存currentUser
					AppUtils.currentUser = new User();
					AppUtils.currentUser.userEmail = activity.email;
					AppUtils.currentUser.userPassword = activity.password;
					// 解析用户信息
					new UserInfoParser(json);
					activity.dbHelper.updateUserExtraInfo(AppUtils.currentUser.userId,
							"current_integral="
									+ AppUtils.currentUser.integral);
					activity.loginHandler.sendEmptyMessage(1);
				} else {
					try {
						JSONObject jo = new JSONObject(json);
						// Message 2 carries a non-null "message" in obj. A reply without one, or
						// that is not JSON, is reported as message 3.
						if (!jo.isNull("message")) {
							Message msg = activity.loginHandler
									.obtainMessage(2);
							msg.obj = jo.getString("message");
							msg.sendToTarget();
						} else {
							activity.loginHandler.sendEmptyMessage(3);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						activity.loginHandler.sendEmptyMessage(3);
					}

				}
			} else {
				// A null or empty reply, like a network error, is reported as message 3.
				activity.loginHandler.sendEmptyMessage(3);
			}
		} catch (IOException e) {
			e.printStackTrace();
			activity.loginHandler.sendEmptyMessage(3);
		}
	}
}
