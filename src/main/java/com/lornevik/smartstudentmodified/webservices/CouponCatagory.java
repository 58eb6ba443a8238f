/*
 * Fetches coupon categories by posting one key to the display-category endpoint. On status 200 it
 * reads the "posts" array into CouponCatagoryDrawerModel items, one per entry and in server order.
 * Other statuses give an ErrorInfo response, and parse failures fall back to a 601 timeout error.
 * Every outcome reaches listeners through notifier 10 under event code 195.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.CouponCatagoryDrawerModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CouponCatagory extends StudentService {


    private String _TAG = getClass().getSimpleName();
    private String input_key_id;

    //=============constructor to pass values===============//
    public CouponCatagory(String inputkeyid) {

        // The value given here is sent unchanged as the body's "ab_key" field.
        this.input_key_id = inputkeyid;


    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL
                + "core/Version3/display_category.php";
    }

    @Override
    protected JSONObject formRequestBody() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Only a null name or a non-finite number makes put throw; that exception is caught,
            // and an object without "ab_key" is returned.
            jsonObject.put("ab_key",input_key_id);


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
            status = jsonObject.getInt("responseStatus");
            message = jsonObject.getString("responseMessage");
            Log.i(_TAG, json.toString());
            // Success is status 200 exactly; every other code is reported as an error with the
            // server's message.
            if (status == 200)

            {
                ArrayList<CouponCatagoryDrawerModel> couponlist = new ArrayList<CouponCatagoryDrawerModel>();
                CouponCatagoryDrawerModel couponModel = null;
                Log.i(_TAG, json.toString());
                // There is no null check on this array. If "posts" is absent, length() throws a
                // NullPointerException, and the generic catch turns it into the 601 error.
                JSONArray jsonarray = jsonObject.optJSONArray("posts");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.optJSONObject(i);
                    // optString returns "" for a missing key. For example, {"id":"4"} gives a
                    // model with id "4", an empty category and the fixed "" third argument.
                    String catagoryid = jsonobject.optString("id");
                    String catagoryName = jsonobject.optString("category");
                    couponModel = new CouponCatagoryDrawerModel(catagoryid,catagoryName,"");
                    couponlist.add(couponModel);

                }

                // Only the last model built is logged, and it is null when the array is empty.
                Log.i(_TAG, couponModel + "");
                // An empty "posts" array still succeeds, with code 0 and an empty list.
                response = new ServerResponse(0, couponlist);

            } else

            {
                response = new ServerResponse(-1, new ErrorInfo(status, message, null));

            }

            fireEvent(response);

        } catch (JSONException e) {

            e.printStackTrace();
            fireEvent(null);

        } catch (Exception e) {

            e.printStackTrace();
            fireEvent(null);

        }


    }

    @Override
    public void fireEvent(Object attachment) {
        if (attachment == null) {
            String errorMessage = MainApplication.getContext().getString(
                    R.string.msg_the_request_timed_out);
            //timeout error
            attachment = new ServerResponse(-1, new ErrorInfo(
                    601, errorMessage, null));
        }
        // Consumers on notifier 10 tell this reply apart from other services' replies by code 195.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(195, attachment);
    }

}
