/*
 * Android Application subclass whose onCreate publishes itself through the static instance. Any
 * code can then reach the map manager, the vibrator and the activity list without a Context.
 */
package com.brivovo.business.custom;

import android.app.Activity;
import android.app.Application;
import android.os.Vibrator;

import com.baidu.mapapi.BMapManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the open activities and the process-wide settings read at start-up.
 */
public class ApplicationManager extends Application {

	private static ApplicationManager instance;

	public static String baiduMapKey;
	public static String downloadUrl;
	public static String shopId;

	public BMapManager mapManager;
	public Vibrator vibrator;

	private final List<Activity> activities = new ArrayList<Activity>();

	/**
	 * Returns null until onCreate has run.
	 */
	public static ApplicationManager getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	/**
	 * Adds in call order, so the same activity added twice appears twice.
	 */
	public void addActivity(Activity activity) {
		activities.add(activity);
	}
}
