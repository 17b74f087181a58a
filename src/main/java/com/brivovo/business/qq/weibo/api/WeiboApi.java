/*
 * Contract for a client that sends parameterized requests or file uploads to a URL, then releases
 * its resources.
 */
package com.brivovo.business.qq.weibo.api;

import com.brivovo.business.qq.weibo.param.RequestParams;

import java.util.List;

public interface WeiboApi {
	public String request(String url, List parameters,
			RequestParams requestParams);

	public String upload(String url, List parameters, List files,
			RequestParams requestParams);

	public void close();
}
