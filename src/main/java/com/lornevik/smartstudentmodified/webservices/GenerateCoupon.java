/*
 * Asks the server to generate a coupon from a student's points, saves each returned coupon in the
 * local database, and reports the coupons as a list. The constructor stores the student PRN, point
 * amount, member id, point type and school id, and formRequestBody sends them under the server's
 * field names. On responseStatus 200, parseResponse walks the posts array, writes each coupon to
 * the cookies coupon table through MainApplication.dbhelper with redeem status "0", and collects
 * CookieCouponModel objects. Other statuses become a -1 ErrorInfo. fireEvent posts the outcome on
 * notifier 10 under event code 177 and substitutes a 601 error for null.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GenerateCoupon extends StudentService {
    /**
     * Holds the model built most recently in the parse loop; after a reply with several coupons it
     * refers only to the final one.
     */
    private CookieCouponModel generatedCouponModel;
    private String _TAG = getClass().getSimpleName();
    private String studentprn;
    private String points;
    private String studentmemid;
    private String point_type;
    private String schoolId;
    /**
     * Set from MainApplication.dbhelper on each successful parse, not in the constructor.
     */
    Dbhelper dbhelper;

    /**
     * coupon_point_ arrives as a string and is sent as one; nothing here checks that it is
     * numeric.
     */
    public GenerateCoupon(String student_prn, String coupon_point_, String stud_mem_id, String point_type, String schoolid) {
        this.studentprn = student_prn;
        this.points = coupon_point_;
        this.studentmemid = stud_mem_id;
        this.point_type = point_type;
        this.point_type = point_type;
        this.schoolId = schoolid;
    }

    @Override
    protected String formRequest() {
        String url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/generate_coupon_webservice_v1.php";
        return url;
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonRequest = new JSONObject();
        try {
            // The key names, including cp_std_id for the PRN and the capitalised Points_type, are
            // what the endpoint receives, so renaming them changes the request.
            jsonRequest.put("cp_std_id", studentprn);
            jsonRequest.put("coupon_point", points);
            jsonRequest.put("stud_mem_id", studentmemid);
            jsonRequest.put("school_id", schoolId);
            jsonRequest.put("Points_type", point_type);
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

                ArrayList<CookieCouponModel> couponArrayList = new ArrayList<>();
                dbhelper = MainApplication.dbhelper;
                Log.i(_TAG, jsonResponse.toString());

                // optJSONArray returns null when "posts" is missing, so array.length() throws and
                // the catch fires an error event.
                JSONArray array = jsonObject.optJSONArray("posts");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject1 = array.optJSONObject(i);
                    String cp_code = jsonObject1.optString("cp_code");
                    String coupon_point = jsonObject1.optString("coupon_point");
                    // balance_point is read as an int; optInt gives 0 when the field is missing or
                    // is not a number.
                    int balance_point = jsonObject1.optInt("balance_point");
                    String cp_gen_date = jsonObject1.optString("cp_gen_date");
                    String validity = jsonObject1.optString("validity");
                    // Every coupon from this reply is saved with redeem status "0".
                    String redeem_status = "0";

                    // The local table is written before the list is built, so a failure partway
                    // leaves earlier coupons saved and fires only an error event.
                    dbhelper.add_update_CoupontoCookiesCouponTable(studentprn, cp_code, coupon_point, balance_point, cp_gen_date, validity, redeem_status);
                    generatedCouponModel = new CookieCouponModel(cp_code, coupon_point, balance_point, cp_gen_date, validity);
                    couponArrayList.add(generatedCouponModel);
                }
                Log.i(_TAG, points + "");
                // Success carries the collected list, which is empty when posts is an empty array.
                finalResponse = new ServerResponse(0, couponArrayList);
            } else {
                finalResponse = new ServerResponse(-1, new ErrorInfo(status, errorMsg, null));
            }
            fireEvent(finalResponse);
        } catch (JSONException e) {
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            // Other exceptions, such as a null posts array or an exception thrown by the database
            // helper, also end in the 601 error event.
            e.printStackTrace();
            fireEvent(null);
        }
    }

    @Override
    public void fireEvent(Object data) {
        // Null is replaced with the 601 timeout ErrorInfo, so listeners on code 177 receive a
        // ServerResponse in every case.
        if (data == null) {
            data = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(177, data);
    }

}
