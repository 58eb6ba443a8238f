/*
 * Fetches a student's coupon list from the server and reports it as CookieCouponModel objects
 * without storing them locally. The constructor takes the PRN, school id, member id and a status
 * filter, and formRequestBody sends them as cp_stud_id, school_id, stud_mem_id and status. On
 * responseStatus 200, parseResponse unwraps each element of the posts array from its post object
 * and builds a model from the code, amount, generation date and validity. Other statuses become a
 * -1 ErrorInfo. fireEvent posts every outcome on notifier 10 under code 286, with null replaced by
 * a 601 error.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCookiesCouponFromServer extends StudentService {
    private String stud_prn = "";
    private String _TAG = getClass().getSimpleName();
    /**
     * This is the filter sent in the request body; inside parseResponse a local int named status
     * hides it.
     */
    private String status;
    private String school_id;
    private String member_id;

    public GetCookiesCouponFromServer(String stud_prn, String school_id, String member_id, String status) {
        this.stud_prn = stud_prn;
        this.status = status;
        this.school_id = school_id;
        this.member_id = member_id;
    }

    @Override
    protected String formRequest() {
        String url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/display_couponlist_webservice.php";
        return url;
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("cp_stud_id", stud_prn);
            jsonRequest.put("school_id", school_id);
            jsonRequest.put("stud_mem_id", member_id);
            jsonRequest.put("status", status);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonRequest;
    }

    @Override
    protected void parseResponse(final String jsonResponse) {
        Log.i(_TAG, jsonResponse.toString());
        Log.i(_TAG, "In parseResponse");
        ServerResponse finalResponse;
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            int status = jsonObject.getInt("responseStatus");
            String errorMsg = jsonObject.getString("responseMessage");
            Log.i(_TAG, jsonResponse.toString());
            if (status == 200) {
                ArrayList<CookieCouponModel> arrayList = new ArrayList<>();
                Log.i(_TAG, jsonResponse.toString());

                JSONArray array = jsonObject.optJSONArray("posts");
                // Separate from _TAG; it stays empty when posts has no elements, becomes "Success"
                // once an element is parsed, and is only logged.
                String TAG = "";
                for (int i = 0; i < array.length(); i++) {
                    // Each array element wraps its fields in a "post" object; getJSONObject throws
                    // if it is absent, which aborts the whole parse with the error event.
                    JSONObject jsonObject1 = array.optJSONObject(i).getJSONObject("post");
                    String coupon_code = jsonObject1.optString("cp_code");
                    // The amount field is read twice, as text for the model's second argument and
                    // as an int for its points. For example, amount "50" gives "50" and 50, while
                    // a missing amount gives "" and 0.
                    String couponId = jsonObject1.optString("amount");
                    int points = jsonObject1.optInt("amount");
                    String genDate = jsonObject1.optString("cp_gen_date");
                    String validity = jsonObject1.optString("validity");
                    String redeem_sts = jsonObject1.optString("p", "yes");

                    arrayList.add(new CookieCouponModel(coupon_code, couponId, points, genDate, validity));
                    TAG = "Success";
                }
                Log.i(_TAG, TAG + "");
                // Success carries the list in server order; it is empty when posts is an empty
                // array.
                finalResponse = new ServerResponse(0, arrayList);
            } else {
                finalResponse = new ServerResponse(-1, new ErrorInfo(status, errorMsg, null));
            }
            fireEvent(finalResponse);
        } catch (JSONException e) {
            // Malformed JSON, a missing status or message key, or an element without post ends
            // here with the 601 error event.
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            // A missing posts array makes array.length() throw a NullPointerException, which lands
            // here and also fires the 601 error.
            e.printStackTrace();
            fireEvent(null);
        }
    }

    @Override
    public void fireEvent(Object data) {
        // Null is replaced with the 601 timeout ErrorInfo before posting under code 286.
        if (data == null) {
            data = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(286, data);
    }

}
