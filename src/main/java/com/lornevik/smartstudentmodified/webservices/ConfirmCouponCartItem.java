/*
 * Confirms a coupon cart entry by posting a user id and a coupon id to the cart-confirm endpoint.
 * A 200 reply is passed on as the raw response text and does not become model objects. Any other
 * status, or reply text that cannot be parsed, becomes an error ServerResponse. fireEvent posts
 * the result on notifier 10 under event code 608.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmCouponCartItem extends StudentService {
    private String _TAG = getClass().getSimpleName();
    private String entity;
    private String user_id;
    private String coupon_id;


    //=============constructor to pass values===============//
    public ConfirmCouponCartItem(String entity, String user_id, String coupon_id) {
        this.entity = entity;
        this.user_id = user_id;
        this.coupon_id = coupon_id;

    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL
                + "core/Version3/cart_confirm_ws.php";
    }

    @Override
    protected JSONObject formRequestBody() {

        // Any JSONException during the puts is only printed, and whatever was built so far is
        // still returned.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("entity", "3");
            jsonObject.put("user_id", user_id);
            jsonObject.put("coupon_id", coupon_id);


        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }

        return jsonObject;
    }

    @Override
    protected void parseResponse(String json) {
        int status;
        String message = null;

        Log.i(_TAG, json.toString());
        Log.i(_TAG, "In parseResponse");

        ServerResponse response = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // If responseStatus or responseMessage is missing or has the wrong type, a
            // JSONException is thrown, and the catch sends the 601 timeout error instead.
            status = jsonObject.getInt("responseStatus");
            message = jsonObject.getString("responseMessage");
            Log.i(_TAG, json.toString());
            if (status == 200)

            {
                Log.i(_TAG, json.toString());

                // The success payload is the unparsed JSON string, so listeners on event 608 must
                // parse it themselves. For example, {"responseStatus":200,...} arrives as exactly
                // that text.
                String responsedata = json.toString();
                response = new ServerResponse(0, responsedata);

            } else

            {
                // A non-200 status keeps the server's own code and message in the ErrorInfo, for
                // example ErrorInfo(409, message, null).
                response = new ServerResponse(-1, new ErrorInfo(status, message, null));

            }

            fireEvent(response);

        } catch (JSONException e) {

            e.printStackTrace();
            // A null attachment tells fireEvent to build the generic timeout error.
            fireEvent(null);

        } catch (Exception e) {

            e.printStackTrace();
            fireEvent(null);

        }


    }

    @Override
    public void fireEvent(Object attachment) {
        if (attachment == null) {
            // The message comes from the application context's string resources, so
            // MainApplication must already be set up when this runs.
            String errorMessage = MainApplication.getContext().getString(
                    R.string.msg_the_request_timed_out);
            //timeout error
            attachment = new ServerResponse(-1, new ErrorInfo(
                    601, errorMessage, null));
        }
        // Listeners registered on notifier 10 for code 608 receive the ServerResponse.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(608, attachment);
    }

}
