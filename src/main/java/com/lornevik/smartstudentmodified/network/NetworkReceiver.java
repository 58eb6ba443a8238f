/*
 * Reacts to each broadcast it receives by checking network availability and sending one of two
 * event ids, with no extra data, to notifier 1 from the shared NotifierFactory.
 */
package com.lornevik.smartstudentmodified.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lornevik.smartstudentmodified.notification.NotifierFactory;

public class NetworkReceiver extends BroadcastReceiver
{
	final private String _TAG = NetworkReceiver.class.getSimpleName();
	
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// Availability is read from NetworkManager at delivery time, not from the intent.
		if (!NetworkManager.isNetworkAvailable())
		{
			Log.i(_TAG, " In onReceive Network not available");
			
			NotifierFactory.getInstance().getNotifier(1).eventNotify(-1, null);
		}
		else
		{
			Log.i(_TAG, " In onReceive Network available");
			NotifierFactory.getInstance().getNotifier(1).eventNotify(100, null);
		}
	}	
	
}
