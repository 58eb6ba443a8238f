/* Stand-in for the payment kit's MerchentPaymentInfoHandler (the kit of a billing service that
 * cannot be had here; written from its callers): the merchant and payment details of the
 * transaction in progress, kept in SharedPreferences. PWECouponsActivity fills it from its
 * starter's extras and the payment server's initiate answer; the payment screens read it. */
package PWESharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

public class MerchentPaymentInfoHandler {

    private static final String PREFS_NAME = "pwe_merchant_payment_info";

    private final SharedPreferences preferences;

    public MerchentPaymentInfoHandler(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** Forgets the details of an earlier transaction. */
    public void clear() {
        preferences.edit().clear().apply();
    }

    public String getMerchantName() {
        return preferences.getString("merchant_name", "");
    }

    public void setMerchantName(String merchantName) {
        preferences.edit().putString("merchant_name", merchantName).apply();
    }

    /** 1 when the merchant asks the payer for a reason before a cancel. */
    public int getIsCReasonEabled() {
        return preferences.getInt("is_cancel_reason_enabled", 0);
    }

    public void setIsCReasonEabled(int enabled) {
        preferences.edit().putInt("is_cancel_reason_enabled", enabled).apply();
    }

    /** The merchant's cancel reasons as JSON array text, e.g. ["Too slow","Changed mind"]. */
    public String getCancelReasons() {
        return preferences.getString("cancel_reasons", "[]");
    }

    public void setCancelReasons(String cancelReasons) {
        preferences.edit().putString("cancel_reasons", cancelReasons).apply();
    }

    /** "test" for the test host, anything else for the live host. */
    public String getPaymentMode() {
        return preferences.getString("payment_mode", "");
    }

    public void setPaymentMode(String paymentMode) {
        preferences.edit().putString("payment_mode", paymentMode).apply();
    }

    /** The access key the payment server issued for this transaction. */
    public String getMerchantAccessKey() {
        return preferences.getString("merchant_access_key", "");
    }

    public void setMerchantAccessKey(String accessKey) {
        preferences.edit().putString("merchant_access_key", accessKey).apply();
    }

    public float getPayAmount() {
        return preferences.getFloat("pay_amount", 0f);
    }

    public void setPayAmount(float amount) {
        preferences.edit().putFloat("pay_amount", amount).apply();
    }

    /** The payer's saved cards as JSON array text of {saved_card_id, saved_card_number, card_type}. */
    public String getSavedCards() {
        return preferences.getString("saved_cards", "[]");
    }

    public void setSavedCards(String savedCards) {
        preferences.edit().putString("saved_cards", savedCards).apply();
    }

    /** 1 when the payer pays a surcharge (convenience fee) on some payment methods. */
    public int getIsCustomerSurcharge() {
        return preferences.getInt("is_customer_surcharge", 0);
    }

    public void setIsCustomerSurcharge(int surcharge) {
        preferences.edit().putInt("is_customer_surcharge", surcharge).apply();
    }

    /** JSON object text: payment method -> {"type": "flat"|"percent", "value": number}. */
    public String getCustomerSurchargeDetails() {
        return preferences.getString("customer_surcharge_details", "{}");
    }

    public void setCustomerSurchargeDetails(String details) {
        preferences.edit().putString("customer_surcharge_details", details).apply();
    }
}
