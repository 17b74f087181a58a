/*
 * Both execute methods go through start: type 1 for the call without parameters, 2 for the call
 * with them.
 */
package com.brivovo.business.custom;

import org.apache.http.NameValuePair;

import java.util.List;

/**
 * Runs one GET or POST on a background thread and hands the reply to the callback on the thread
 * that created the request: onResult(1, json), or onResult(2, null) when nothing came back.
 */
public final class HttpRequest {

	ApiCallback callback;
	ApiHandler handler;

	public void execute(String url, ApiCallback callback) {
		start(1, url, null, callback);
	}

	public void execute(String url, List<NameValuePair> params, ApiCallback callback) {
		start(2, url, params, callback);
	}

	private void start(int type, String url, List<NameValuePair> params, ApiCallback callback) {
		this.callback = callback;
		// The handler is built here, on the calling thread, and the task gets this object to reach
		// callback and handler; a second call replaces both.
		this.handler = new ApiHandler(this);
		new Thread(new ApiRequestTask(this, type, url, params)).start();
	}
}
