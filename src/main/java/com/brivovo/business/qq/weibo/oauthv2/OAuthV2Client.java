/*
 * request and upload both build their parameter list through allParams, which copies the caller's
 * list and lets addAuthParams append the sign-in fields; a subclass such as OAuthV1Client
 * overrides only that one step. Both then send a POST through OAuthManager's shared client. close
 * shuts down that shared client for every user, not just this object.
 */
package com.brivovo.business.qq.weibo.oauthv2;

import com.brivovo.business.qq.weibo.api.WeiboApi;
import com.brivovo.business.qq.weibo.param.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * QQ Weibo API calls signed the OAuth 2.a way: the token travels as plain parameters (the caller gives clientip). request
 * posts a form, upload posts multipart with the files given as name to path pairs. Both return the
 * body, or null when the call failed.
 */
public class OAuthV2Client implements WeiboApi {

	public OAuthV2Client() {
	}

	/** Adds the sign-in parameters to params; url is the address they are sent to. */
	protected void addAuthParams(List<NameValuePair> params, String url, OAuthInfo oauth) {
		params.add(new BasicNameValuePair("oauth_consumer_key", oauth.getAppKey()));
		params.add(new BasicNameValuePair("access_token", oauth.getToken()));
		params.add(new BasicNameValuePair("openid", oauth.getOpenId()));
		params.add(new BasicNameValuePair("oauth_version", "2.a"));
		params.add(new BasicNameValuePair("scope", oauth.getScope()));
	}

	/**
	 * requestParams must be an OAuthInfo, or the cast throws ClassCastException; a null parameters
	 * list just means the auth fields only.
	 */
	private List<NameValuePair> allParams(String url, List parameters, RequestParams requestParams) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		if (parameters != null)
			params.addAll(parameters);
		addAuthParams(params, url, (OAuthInfo) requestParams);
		return params;
	}

	@Override
	public String request(String url, List parameters, RequestParams requestParams) {
		try {
			HttpPost post = new HttpPost(url);
			// The form body is UTF-8, and a reply with any status code counts as an answer whose
			// body is returned.
			post.setEntity(new UrlEncodedFormEntity(allParams(url, parameters, requestParams), "UTF-8"));
			return execute(post);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public String upload(String url, List parameters, List files, RequestParams requestParams) {
		try {
			// The boundary is "----weibo" plus the current milliseconds; each part opens with "--"
			// and the boundary, and the closing line adds "--" after it.
			String boundary = "----weibo" + System.currentTimeMillis();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// Each text field becomes one part, and a null value is written as an empty part.
			for (NameValuePair pair : allParams(url, parameters, requestParams)) {
				body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
						+ pair.getName() + "\"\r\n\r\n" + (pair.getValue() == null ? "" : pair.getValue())
						+ "\r\n").getBytes("UTF-8"));
			}
			if (files != null) {
				for (Object item : files) {
					NameValuePair file = (NameValuePair) item;
					// The pair's name is the form field and its value is a path on disk; the
					// part's filename is the last segment of that path.
					File f = new File(file.getValue());
					body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
							+ file.getName() + "\"; filename=\"" + f.getName()
							+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
					// Each file is copied whole into memory in 8192-byte chunks, so the body holds
					// every file's full size plus the headers.
					InputStream in = new FileInputStream(f);
					try {
						byte[] buffer = new byte[8192];
						int n;
						while ((n = in.read(buffer)) > 0)
							body.write(buffer, 0, n);
					} finally {
						in.close();
					}
					body.write("\r\n".getBytes("UTF-8"));
				}
			}
			body.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
			ByteArrayEntity entity = new ByteArrayEntity(body.toByteArray());
			entity.setContentType("multipart/form-data; boundary=" + boundary);
			HttpPost post = new HttpPost(url);
			post.setEntity(entity);
			return execute(post);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private String execute(HttpPost post) throws IOException {
		HttpResponse response = OAuthManager.getInstance().getHttpClient().execute(post);
		HttpEntity entity = response.getEntity();
		// A reply with no entity gives null, the same as a failed call.
		return entity == null ? null : EntityUtils.toString(entity, "UTF-8");
	}

	@Override
	public void close() {
		OAuthManager.getInstance().prepare();
	}
}
