/*
 * Request service. Screens register as callbacks with registerActivity and queue ServiceRequests
 * with enqueueTask. onCreate starts a DataLoopTask thread that drains taskQueue through
 * executeTask. GetDataHandler then routes each resulting Message back to the callback whose class
 * name the request carries. taskQueue and activityStack are static and shared by the UI thread,
 * the worker thread and the handler. onDestroy only clears running, so the loop stops after its
 * current pass.
 */
package com.brivovo.business.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;

import com.brivovo.business.custom.AppUtils;
import com.brivovo.business.custom.Logger;
import com.brivovo.business.custom.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GetDataService extends Service
{
	final static String logTag = GetDataService.class.getSimpleName();
	/**
	 * Set in onCreate and cleared in onDestroy. DataLoopTask checks it once per pass.
	 */
	boolean running = false;
	
	private Thread workerThread;
	private GetDataHandler handler;
	/**
	 * The synchronized list locks on itself, the same monitor that DataLoopTask holds while it
	 * executes a task.
	 */
	static List taskQueue = Collections.synchronizedList(new ArrayList());	
	
	/**
	 * A plain list of ServiceCallback objects. The last element is the one enqueueTask tags
	 * requests with.
	 */
	static ArrayList activityStack = new ArrayList();
	
	// Returns the registered callback whose class name matches exactly, or null
	static ServiceCallback findCallback(String activityName) {
		Iterator iterator = activityStack.iterator();
		while (iterator.hasNext()) {
			ServiceCallback callback = (ServiceCallback) iterator.next();
			if (callback.getClass().getName().equals(activityName)) {
				Logger.logVerbose(logTag, logTag + " ac " + callback);
				return callback;
			}
		}
		return null;
	}
	
	public static void clearAll() {
		if (taskQueue != null) {
			taskQueue.clear();
		}
		if (activityStack != null) {
			activityStack.clear();
		}
		AppUtils.cancelRequest();
	}
	
	public static synchronized void registerActivity(ServiceCallback callback) {
		String activityName = callback.getClass().getName();
		int pos = 0;
		for (ServiceCallback callbackItem : (ArrayList<ServiceCallback>) activityStack) {
			if (callbackItem.getClass().getName().indexOf(activityName) >= 0) {
				/*
				 * Has Registered, so remove it.
				 */
				activityStack.remove(pos);
				break;
			}
			pos++;
		}
		// Appending puts the newly registered callback on top, so later requests are tagged with
		// its class name.
		activityStack.add(callback);
	}
	
	/**
	 * The request is tagged with the class name of the most recently registered callback. With no
	 * callbacks, activityName keeps its earlier value.
	 */
	public static void enqueueTask(ServiceRequest request) {
		if (activityStack.size() > 0) {
			request.activityName = ((ServiceCallback) activityStack.get(activityStack.size() - 1)).getClass().getName();
		}
		taskQueue.add(request);
	}
	
	@Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
	@Override
	public void onCreate() 
	{        
        super.onCreate();  		
		Logger.logVerbose(logTag, "GetDataService is start");
		handler = new GetDataHandler(this);
		running = true;	
		
		workerThread = new Thread(new DataLoopTask(this));
		workerThread.start();		
    }
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
		running = false;
		Logger.logVerbose(logTag, "GetDataService onDestory");
	}

	/**
	 * Synchronized on the service instance. The task is removed from the queue in each branch: no
	 * network, success, and exception. When an exception is thrown, no message is sent and the
	 * callback never hears back.
	 */
	public final synchronized void executeTask(ServiceRequest task) {
		
		// Obtaining the Message from the handler sets it as the target, so sendMessage reaches
		// GetDataHandler.handleMessage.
		Message msg = handler.obtainMessage();
		msg.what = task.code;
		Bundle data = new Bundle();
		data.putString("activityName", task.activityName);
		msg.setData(data);
		if ( !NetworkUtils.isNetworkAvailable(this) ) { //无网络
			msg.arg2 = 1;
			handler.sendMessage(msg);
			taskQueue.remove(task);
		} else { //有网络
			try {
				DataObjectFactory factory = new DataObjectFactory();
				factory.fillMessage(this, task, msg);
				handler.sendMessage(msg);
				taskQueue.remove(task);
			} catch (Exception e) {
				taskQueue.remove(task);
				e.printStackTrace();
			}
		}
	}
}
