/*
 * Answers whether the device has a connected network. It asks ConnectivityManager through the
 * application context that MainApplication.getContext supplies. Both methods are static, so no
 * instance is ever needed.
 */
package com.lornevik.smartstudentmodified.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lornevik.smartstudentmodified.MainApplication;

/**
 * Tells whether the device is online.
 */
public class NetworkManager
{
	public static Context getApplicationContext()
	{
		return MainApplication.getContext();
	}

	public static boolean isNetworkAvailable()
	{
		ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null service is reported as offline rather than throwing.
		if (manager == null)
			return false;
		NetworkInfo info = manager.getActiveNetworkInfo();
		// No active network, for example with every radio off, gives false. Otherwise the result
		// is that network's connected state.
		return info != null && info.isConnected();
	}
}
