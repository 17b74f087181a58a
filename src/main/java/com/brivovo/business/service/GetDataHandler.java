/*
 * Runs on the looper of the thread that created it, which is the thread running
 * GetDataService.onCreate. It delivers Messages built on the worker thread. arg2 1 shows a
 * no-network toast and arg2 2 logs an empty result. It then finds the callback named in the
 * message's Bundle and passes it what, obj, arg2 and arg1.
 */
package com.brivovo.business.service;

import android.os.Handler;
import android.os.Message;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;

final class GetDataHandler extends Handler {

    final GetDataService service;

    GetDataHandler(GetDataService service) {
        super();
        this.service = service;
    }    
    
    @Override
    public final void handleMessage(Message msg) 
	{
		super.handleMessage(msg);
		
		switch (msg.arg2) {
		case 1:
			AppUtils.showShortToast(service, "无网络，请检查设备网络状况");
			break;
		case 2:
			Logger.logError(GetDataService.logTag, "获取数据为空");
			break;
		}
		
		String activityName = msg.getData().getString("activityName");
		// findCallback matches the exact class name. If that screen is no longer registered, the
		// result is dropped and only logged.
		ServiceCallback activity = GetDataService.findCallback(activityName);
		if (activity != null) {
    		activity.onServiceResult(msg.what, msg.obj, msg.arg2, msg.arg1);
		} else {
			Logger.logError(GetDataService.logTag, activityName + "不存在。");
		}
	}  
    

}
