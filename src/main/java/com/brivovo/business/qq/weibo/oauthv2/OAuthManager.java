/*
 * One lazily created instance holds a single HttpClient that every OAuthV2Client request goes
 * through. It lasts until prepare shuts it down; the next getHttpClient then builds a new one. The
 * static methods need no instance: one builds the page address to load, and the other reads the
 * page's redirect back into an OAuthInfo.
 */
package com.brivovo.business.qq.weibo.oauthv2;

import android.net.Uri;
import android.text.TextUtils;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

/**
 * QQ Weibo OAuth 2.a: the authorize URL, the parser for the page's redirect, and the HTTP client
 * the API clients share.
 */
public final class OAuthManager {
	private static OAuthManager instance;
	private HttpClient httpClient;

	/**
	 * Synchronized, so two threads asking at once still get the same instance.
	 */
	public static synchronized OAuthManager getInstance() {
		if (instance == null)
			instance = new OAuthManager();
		return instance;
	}

	/**
	 * Called before a new sign-in: drops the shared client, so later requests start afresh. Does
	 * nothing when none is open.
	 */
	public final synchronized void prepare() {
		if (this.httpClient != null) {
			this.httpClient.getConnectionManager().shutdown();
			this.httpClient = null;
		}
	}

	public final synchronized HttpClient getHttpClient() {
		if (this.httpClient == null) {
			this.httpClient = new DefaultHttpClient();
			// Both the connect and read timeouts are 15000 ms, that is 15 seconds.
			this.httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
			this.httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
		}
		return this.httpClient;
	}

	/** The implicit-grant sign-in page; it redirects to the redirect URI with the token. */
	public static String getAuthorizeUrl(OAuthInfo oauth) {
		return "https://open.t.qq.com/cgi-bin/oauth2/authorize?client_id=" + oauth.getAppKey()
				+ "&response_type=token&redirect_uri=" + Uri.encode(oauth.getRedirectUri());
	}

	/**
	 * Reads access_token, expires_in, openid and openkey from the redirect URL's fragment (or
	 * query) into oauth. Mode 0 and true when a token came back.
	 */
	public static boolean parseAuthorizeResult(String url, OAuthInfo oauth) {
		// Example: for "x#access_token=abc&expires_in=604800", start is the '#', the pairs are
		// "access_token=abc" and "expires_in=604800", the token becomes "abc", the mode becomes 0
		// and the result is true. With neither '#' nor '?', start is -1 and the whole URL is
		// split.
		int start = url.indexOf('#');
		if (start < 0)
			start = url.indexOf('?');
		String[] pairs = url.substring(start + 1).split("&");
		for (String pair : pairs) {
			int eq = pair.indexOf('=');
			if (eq <= 0)
				continue;
			String key = pair.substring(0, eq);
			String value = Uri.decode(pair.substring(eq + 1));
			if ("access_token".equals(key))
				oauth.setAccessToken(value);
			else if ("expires_in".equals(key))
				oauth.setExpiresIn(value);
			else if ("openid".equals(key))
				oauth.setOpenId(value);
			else if ("openkey".equals(key))
				oauth.setOpenKey(value);
		}
		// The check reads oauth, not the URL, so a token left from an earlier sign-in also counts.
		boolean ok = !TextUtils.isEmpty(oauth.getToken());
		oauth.setMode(ok ? 0 : 1);
		return ok;
	}
}
