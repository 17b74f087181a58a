/*
 * Thin wrappers around System.out and android.util.Log, all silenced while the static enabled flag
 * is false. initConfig sets that flag from the debug_mode resource. A null message, or a null tag
 * for the Log methods, is not passed on. Instead it is reported as an error under the tag "Debug".
 */
package com.brivovo.business.custom;

import android.util.Log;

public final class Logger {

	/**
	 * Defaults to true, so logging stays on until initConfig runs and possibly turns it off.
	 */
	public static boolean enabled=true;
	
	public static void printObject(final Object obj) {
		if(!Logger.enabled){
			return;
		}
		if(obj==null){
			Log.e("Debug", "printlnObj数据==null");
			return;
		}
		System.out.println(obj);
	}

	public static void printString(final String msg) {
		if(!Logger.enabled){
			return;
		}
		if(msg==null){
			Log.e("Debug", "printlnString数据==null");
			return;
		}
		System.out.println(msg);
	}
	
	/**
	 * 打印INFO信息
	 * @param TAG
	 * @param Debug数据
	 */
	public static void logInfo(String TAG,String Debug) {
		if(!Logger.enabled){
			return;
		}
		if(TAG==null||Debug==null){
			Log.e("Debug", "TAG:"+TAG+",Debug数据==null");
			return;
		}
		Log.i(TAG, Debug);
	}

	/**
	 * 打印Error信息
	 * @param TAG
	 * @param Debug数据
	 */
	public static void logError(String TAG,String Debug) {
		if(!Logger.enabled){
			return;
		}
		if(TAG==null||Debug==null){
			Log.e("Debug", "TAG:"+TAG+",Debug数据==null");
			return;
		}
		Log.e(TAG, Debug);
	}

	/**
	 * 打印Verbose信息
	 * @param TAG
	 * @param Debug数据
	 */
	public static void logVerbose(String TAG,String Debug) {
		if(!Logger.enabled){
			return;
		}
		if(TAG==null||Debug==null){
			Log.e("Debug", "TAG:"+TAG+",Debug数据==null");
			return;
		}
		Log.v(TAG, Debug);
	}
	
	/**
	 * 打印Debug信息
	 * @param TAG
	 * @param Debug数据
	 */
	public static void logDebug(String TAG,String Debug) {
		if(!Logger.enabled){
			return;
		}
		if(TAG==null||Debug==null){
			Log.e("Debug", "TAG:"+TAG+",Debug数据==null");
			return;
		}
		Log.d(TAG, Debug);
	}
}
