/* Stand-in for the payment kit's RetroAPI (the kit of a billing service that cannot be had here;
 * written from its callers): the payment server's web service, relative to
 * https://testpay.mellalix.in/webservice/ (test) or https://pay.mellalix.in/webservice/ (live).
 * Each call is a form post named after its method; the answers are JSON text. The first-commit
 * screens call userCancelRequest and deleteSavedCard; the kit's own coupon and payment screens
 * call initiatePayment and processPayment. */
package clientRequestsApi;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface RetroAPI {

    /** Opens a transaction: {"status":1, "access_key", merchant and payer details} or {"status":0, "error_desc"}. */
    @FormUrlEncoded
    @POST("initiatePayment")
    Call<String> initiatePayment(@FieldMap Map<String, String> fields);

    /** Pays the transaction of the access key: {"status":"success"|"failure"|..., "final_response":{...}}. */
    @FormUrlEncoded
    @POST("processPayment")
    Call<String> processPayment(@FieldMap Map<String, String> fields);

    /** Ends the transaction: status 1 = cancelled by the payer, 3 = failed on purpose (test mode). */
    @FormUrlEncoded
    @POST("userCancelRequest")
    Call<String> userCancelRequest(@Field("access_key") String access_key, @Field("status") int status,
                                   @Field("reason") String reason);

    /** Forgets one of the payer's saved cards: {"status":true|false}. */
    @FormUrlEncoded
    @POST("deleteSavedCard")
    Call<String> deleteSavedCard(@Field("access_key") String access_key, @Field("card_id") String card_id);
}
