/*
 * Adds a coupon to a user's cart on the server and reports the outcome. The constructor stores the
 * user, coupon and points per product that formRequestBody sends. parseResponse reads the status
 * and on 200 passes the reply's "posts" array on as the payload. fireEvent posts the result as
 * event 605 on notifier 10, and any JSON failure becomes a timeout error instead of a null event.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCouponCartItem extends StudentService {

    private String _TAG = this.getClass().getSimpleName();
    private String user_id;
    private String entity;
    private String coupon_id;
    /**
     * Kept exactly as the caller gave it; the body sends it as a string, not as a number.
     */
    private String points_per_product;

    public AddCouponCartItem(String user_id, String entity, String coupon_id, String points_per_product) {
        this.user_id = user_id;
        this.entity = entity;
        this.coupon_id = coupon_id;
        this.points_per_product = points_per_product;
    }

    @Override
    protected String formRequest() {

        String request_url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/add_to_cart_ws.php";
        return request_url;
    }

    @Override
    protected JSONObject formRequestBody() {

        final JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("user_id", user_id);
            requestBody.put("coupon_id", coupon_id);
            requestBody.put("points_per_product", points_per_product);
            requestBody.put("entity", "3");
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    @Override
    protected void parseResponse(String responseJson) {

        // This is outside the try, so a null reply throws before any event fires.
        Log.i(_TAG, responseJson.toString());
        Log.i(_TAG, "In parseResponse");

        try {
            JSONObject jsonObj = new JSONObject(responseJson);
            int response_code = jsonObj.getInt("responseStatus");

            // getString throws when responseMessage is missing, even on a 200 reply, which turns a
            // success into the timeout error below.
            final String response_message = jsonObj.getString("responseMessage");
            Log.i(_TAG, responseJson.toString());

            ServerResponse sresponse;
            if (response_code == 200) {
                Log.i(_TAG, responseJson.toString());
                // If "posts" is absent, optJSONArray returns null and the loop is skipped, so a 200
                // reply without posts still fires the event.
                JSONArray userArray = jsonObj.optJSONArray("posts");
                for (int i = 0; userArray != null && i < userArray.length(); i++) {
                    userArray.optJSONObject(i);
                }
                // The payload is null when "posts" is absent, so listeners must check it before
                // reading.
                sresponse = new ServerResponse(0, userArray);

            } else {
                // A non-200 status carries the server's own code and message, e.g. 500 together
                // with its text.
                sresponse = new ServerResponse(-1, new ErrorInfo(response_code, response_message, null));

            }
            fireEvent(sresponse);

        } catch (JSONException e) {
            e.printStackTrace();
            // Invalid JSON or a missing responseStatus lands here and becomes a 601 timeout error.
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }

    }

    @Override
    public void fireEvent(Object obj) {

        if (obj == null) {
            // no response: report a timeout
            obj = new ServerResponse(-1,
                    new ErrorInfo(601,
                            MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        // Event 605 on notifier 10 reaches the listeners, and the null check above means they
        // never receive null.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(605, obj);

    }
}
