/*
 * Only the sign-in step differs from OAuthV2Client. addAuthParams stamps a new nonce and timestamp
 * on the OAuthInfo and adds the OAuth 1.0 fields. It then signs every parameter so far, including
 * the caller's, and appends oauth_signature last.
 */
package com.brivovo.business.qq.weibo.oauthv1;

import com.brivovo.business.qq.weibo.oauthv2.OAuthInfo;
import com.brivovo.business.qq.weibo.oauthv2.OAuthV2Client;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import android.util.Base64;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * QQ Weibo API calls signed the OAuth 1.0 way (HMAC-SHA1 over the POST, with nonce and
 * timestamp). Sending is the same as in OAuthV2Client.
 */
public class OAuthV1Client extends OAuthV2Client {

	public OAuthV1Client() {
	}

	@Override
	protected void addAuthParams(List<NameValuePair> params, String url, OAuthInfo oauth) {
		oauth.setNonce(oauth.nextNonce());
		// Seconds since the epoch: for example, 12345678 ms gives 12345.
		oauth.setTimestamp(String.valueOf(System.currentTimeMillis() / 1000L));
		oauth.setSignatureMethod("HMAC-SHA1");
		params.add(new BasicNameValuePair("oauth_consumer_key", oauth.getAppKey()));
		params.add(new BasicNameValuePair("oauth_token", oauth.getToken()));
		params.add(new BasicNameValuePair("oauth_nonce", oauth.getNonce()));
		params.add(new BasicNameValuePair("oauth_timestamp", oauth.getTimestamp()));
		params.add(new BasicNameValuePair("oauth_signature_method", oauth.getSignatureMethod()));
		params.add(new BasicNameValuePair("oauth_version", "1.0"));
		// The signature needs the parameters in name order, then value order on ties, so a sorted
		// copy is signed while params keeps its order for sending.
		List<NameValuePair> sorted = new ArrayList<NameValuePair>(params);
		Collections.sort(sorted, new Comparator<NameValuePair>() {
			public int compare(NameValuePair a, NameValuePair b) {
				int c = a.getName().compareTo(b.getName());
				return c != 0 ? c : String.valueOf(a.getValue()).compareTo(String.valueOf(b.getValue()));
			}
		});
		StringBuilder query = new StringBuilder();
		for (NameValuePair pair : sorted) {
			if (query.length() > 0)
				query.append('&');
			query.append(encode(pair.getName())).append('=').append(encode(pair.getValue()));
		}
		// The query is encoded a second time here, so its '=' and '&' become %3D and %26 inside
		// the base string.
		String base = "POST&" + encode(url) + "&" + encode(query.toString());
		// The key is the encoded app secret plus '&' with nothing after it, since no token secret
		// is used.
		String key = encode(oauth.getAppSecret()) + "&";
		try {
			Mac mac = Mac.getInstance("HmacSHA1");
			mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
			String signature = Base64.encodeToString(mac.doFinal(base.getBytes("UTF-8")), Base64.NO_WRAP);
			params.add(new BasicNameValuePair("oauth_signature", signature));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adjusts URLEncoder output toward strict percent-encoding: "a b*~" becomes "a+b*%7E" and then
	 * "a%20b%2A~"; null encodes as empty.
	 */
	private static String encode(String value) {
		try {
			return URLEncoder.encode(value == null ? "" : value, "UTF-8").replace("+", "%20")
					.replace("*", "%2A").replace("%7E", "~");
		} catch (Exception e) {
			return "";
		}
	}
}
