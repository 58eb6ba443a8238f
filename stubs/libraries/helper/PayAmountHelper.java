/* Stand-in for the payment kit's PayAmountHelper (the kit of a billing service that cannot be
 * had here; written from its callers): the amount to pay and the convenience fee for a payment
 * method, from the merchant's customer-surcharge details. Without a surcharge for the method
 * both are 0, and the caller shows the plain pay amount. */
package helper;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import PWESharedPreferences.MerchentPaymentInfoHandler;

public class PayAmountHelper {

    private final MerchentPaymentInfoHandler paymentInfo;

    public PayAmountHelper(Context context) {
        paymentInfo = new MerchentPaymentInfoHandler(context);
    }

    /** The pay amount plus the method's fee, or 0 when the method carries no surcharge. */
    public Double getPaymentAmount(String paymentMethod) {
        double fee = getConvenienceFee(paymentMethod);
        if (fee == 0) {
            return 0.0;
        }
        return round(amount() + fee);
    }

    /** The method's fee: a flat value, or a percentage of the pay amount; 0 without one. */
    public Double getConvenienceFee(String paymentMethod) {
        if (paymentInfo.getIsCustomerSurcharge() != 1) {
            return 0.0;
        }
        try {
            JSONObject details = new JSONObject(paymentInfo.getCustomerSurchargeDetails());
            JSONObject surcharge = details.optJSONObject(paymentMethod);
            if (surcharge == null) {
                return 0.0;
            }
            double value = surcharge.getDouble("value");
            if ("percent".equals(surcharge.optString("type"))) {
                return round(amount() * value / 100);
            }
            return round(value);
        } catch (JSONException e) {
            return 0.0;
        }
    }

    private double amount() {
        return Double.parseDouble(Float.toString(paymentInfo.getPayAmount()));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
