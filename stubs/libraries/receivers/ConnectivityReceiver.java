/* Stand-in for the payment kit's ConnectivityReceiver (the kit of a billing service that cannot
 * be had here; written from its callers): registered at run time for the system's connectivity
 * change, it tells the payment screens through the app-local broadcast "ConnectivityBroadCast"
 * with the boolean extra "is_connected", which shows or hides their no-internet banner. */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import listeners.ConnectionDetector;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static final String ACTION_CONNECTIVITY = "ConnectivityBroadCast";

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = new ConnectionDetector(context).isConnectingToInternet();
        Intent broadcast = new Intent(ACTION_CONNECTIVITY);
        broadcast.setPackage(context.getPackageName());
        broadcast.putExtra("is_connected", connected);
        context.sendBroadcast(broadcast);
    }
}
