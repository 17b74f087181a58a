/*
 * Runs one HTTP call and reports it through the helper's handler. Type 1 uses AppUtils.httpGet and
 * type 2 uses AppUtils.httpPost. A null or empty body, an IOException, or any other type sends
 * message 2; otherwise message 1 carries the body.
 */
package com.brivovo.business.custom;

import java.io.IOException;
import java.util.List;

final class ApiRequestTask implements Runnable{
	
	final HttpRequest helper;
	
	private int type;
	private String url;
	private List params;
	
	public ApiRequestTask(HttpRequest helper,int type, String url,List params) {
		this.helper=helper;
		this.type=type;
		this.url=url;
		this.params=params;
	}

	@Override
	public final void run() {
		String json = null;
		Logger.printString("apiHelper...url:"+url);
		try {
			// 1: GET, 2: POST
			if(type==1){
				json = AppUtils.httpGet(url);
			}else if(type==2){
				json = AppUtils.httpPost(url,params);
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		if (json == null || json.length() <= 0) {
			helper.handler.obtainMessage(2).sendToTarget();
		}
		else {
			helper.handler.obtainMessage(1,json).sendToTarget();
		}
	}

}
