/*
 * Both checks read the active network from ConnectivityManager; availability is just a nonzero
 * type code.
 */
package com.brivovo.business.custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state checks through ConnectivityManager.
 */
public final class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		return getNetworkType(context) != 0;
	}

	/**
	 * 0 when there is no connected network, otherwise the active network's type + 1.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected())
			return 0;
		// Shifting by one keeps 0 free for "none": TYPE_MOBILE (0) gives 1, and TYPE_WIFI (1)
		// gives 2.
		return info.getType() + 1;
	}
}
