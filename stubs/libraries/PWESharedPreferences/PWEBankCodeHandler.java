/* Stand-in for the payment kit's PWEBankCodeHandler (the kit of a billing service that cannot be
 * had here; written from its callers): the banks and wallets the payment server offers, kept in
 * SharedPreferences as JSON array text of {category, bank_name, image, bank_id}. */
package PWESharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class PWEBankCodeHandler {

    private static final String PREFS_NAME = "pwe_bank_codes";

    private final SharedPreferences preferences;

    public PWEBankCodeHandler(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public String getBankCodeString() {
        return preferences.getString("bank_codes", "[]");
    }

    public void setBankCodeString(String bankCodes) {
        preferences.edit().putString("bank_codes", bankCodes).apply();
    }
}
