/*
 * Static helpers that report connectivity and hand out fresh view ids.
 */
package com.alraren.db;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

public class NetworkUtils {
	public static boolean isOnline(Context ctx) {
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// With no active network the info is null, which counts as offline.
		return info != null && info.isConnected();
	}

	/**
	 * Generated ids stay below 0x00FFFFFF, so they never clash with the app's resource ids.
	 */
	public static int generateViewId() {
		return View.generateViewId();
	}
}
