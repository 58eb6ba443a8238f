/* Stand-in for the payment kit's TxnTimeoutHandler (the kit of a billing service that cannot be
 * had here; written from its callers): two persisted flags of the payment session, whether the
 * payment screens are in the background and whether the session has expired. */
package PWESharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class TxnTimeoutHandler {

    private static final String PREFS_NAME = "pwe_txn_timeout";

    private final SharedPreferences preferences;

    public TxnTimeoutHandler(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void setIsMinimize(boolean minimized) {
        preferences.edit().putBoolean("is_minimize", minimized).apply();
    }

    public boolean IsMinimize() {
        return preferences.getBoolean("is_minimize", false);
    }

    public void setIsTxnSessionExpire(boolean expired) {
        preferences.edit().putBoolean("is_txn_session_expire", expired).apply();
    }

    public boolean IsTxnSessionExpire() {
        return preferences.getBoolean("is_txn_session_expire", false);
    }
}
