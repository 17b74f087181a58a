/*
 * Delivers request outcomes on the handler's thread. Message what 1 passes msg.obj as the JSON
 * string, what 2 passes null, and any other code is forwarded with null. Each goes to the
 * HttpRequest's callback, and only when one is set.
 */
package com.brivovo.business.custom;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class ApiHandler extends Handler{
	
	private WeakReference<HttpRequest> helperRef;
	private HttpRequest helper;
	
	
	public ApiHandler(final HttpRequest helper) {
		helperRef=new WeakReference<HttpRequest>(helper);
		this.helper=helperRef.get();
	}

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (helper.callback != null) {
			if (msg.what == 1) {
				Logger.printString("apiHelper...CODE_OK");
				helper.callback.onResult(1, (String) msg.obj);
			}
			else if (msg.what == 2) {
				Logger.printString("apiHelper...CODE_NULL_DATA");
				helper.callback.onResult(2,null);
			}
			else{
				helper.callback.onResult(msg.what,null);
			}
		}
	}

}
