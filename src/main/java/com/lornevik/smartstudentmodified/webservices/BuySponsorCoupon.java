/*
 * Buys a sponsor coupon by posting the buyer, the coupon, the remaining points and the school to
 * the buy-coupon endpoint. StudentService gets the URL from formRequest, the payload from
 * formRequestBody and the reply text through parseResponse. parseResponse turns a 200 reply's
 * "posts" array into VendorCouponModel objects, and turns any other status into an ErrorInfo.
 * Either result goes through fireEvent, which replaces a null attachment with a 601 timeout error
 * and posts the result on notifier 10 under event code 217.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuySponsorCoupon extends StudentService {
    /**
     * The tag comes from the runtime class's simple name, so log lines carry the class name
     * without a hard-coded string.
     */
    private String _TAG = getClass().getSimpleName();
    Student student;
    private String entity;
    private String userid;
    private String couponid;
    private String schoolid;
    /**
     * Kept as an int, so it goes into the body as a JSON number, while the other values go in as
     * strings.
     */
    private int remainingpoints;
    Dbhelper dbhelper;
    VendorCouponModel couponCartModel;
    VendorCouponModel VendorCouponModel;
    //=============constructor to pass values===============//
    public BuySponsorCoupon(String entity, String userid, String couponid, int remainingpoints, String schoolid) {
        this.entity = entity;
        this.userid = userid;
        this.couponid = couponid;
        this.remainingpoints = remainingpoints;
        this.schoolid = schoolid;
    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL
                + "core/Version3/buy_coupon_webservice.php";
    }

    @Override
    protected JSONObject formRequestBody() {

        // If a put throws, the error is only printed and the partly filled object is still
        // returned and sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("entity", entity);
            jsonObject.put("user_id", userid);
            jsonObject.put("coupon_id", couponid);
            jsonObject.put("remaining_points", remainingpoints);
            jsonObject.put("school_id", schoolid);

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
        student = LoginFeatureController.getInstance().getSeletedStudent();

        ServerResponse response = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // getInt and getString throw JSONException when either key is missing, and that ends
            // in fireEvent(null), the 601 timeout path.
            status = jsonObject.getInt("responseStatus");
            message = jsonObject.getString("responseMessage");
            Log.i(_TAG, json.toString());
            // Only status 200 counts as success; any other value, such as 204, goes to the error
            // branch below.
            if (status == 200)

            {
                ArrayList<VendorCouponModel> Vendorcoup = null;
                ArrayList<VendorCouponModel> couponList = null;
                Vendorcoup = new ArrayList<VendorCouponModel>();
                couponList = new ArrayList<VendorCouponModel>();
                Log.i(_TAG, json.toString());
                // optJSONArray gives null when "posts" is absent or is not an array, and the loop
                // guard checks for that null, so a success reply without posts produces an empty
                // list.
                JSONArray jsonarray = jsonObject.optJSONArray("posts");
                for (int i = 0; jsonarray != null && i < jsonarray.length(); i++) {
                    // A non-object element gives null here, and the optString call after it then
                    // throws; the generic catch turns that into the 601 response.
                    JSONObject jsonobject = jsonarray.optJSONObject(i);
                    String user_id = jsonobject.optString("user_id");
                    String coupon_id = jsonobject.optString("coupon_id");
                    String uid = jsonobject.optString("uid");
                    String entity_id = jsonobject.optString("entity_id");
                    String for_points = jsonobject.optString("for_points");
                    String code = jsonobject.optString("code");
                    String sp_id = jsonobject.optString("sponsor_id");
                    String sp_name = jsonobject.optString("sp_name");
                    String sp_company = jsonobject.optString("sp_company");
                    String timestamp = jsonobject.optString("timestamp");
                    String used_flag = jsonobject.optString("used_flag");
                    String valid_until = jsonobject.optString("valid_until");
                    // optString yields "" for any missing key. For example, a post with no "code"
                    // makes a model with an empty code, and every model gets "P" as its last
                    // argument.
                    VendorCouponModel = new VendorCouponModel(coupon_id, user_id, used_flag, for_points, "", "", sp_id, sp_name, "", sp_company, entity_id, valid_until,
                            timestamp, code, uid, "P");
                    couponList.add(VendorCouponModel);
                    Vendorcoup.add(couponCartModel);

                }

                Log.i(_TAG, couponCartModel + "");
                Log.i(_TAG, VendorCouponModel + "");
                response = new ServerResponse(0, Vendorcoup);
                response = new ServerResponse(0, couponList);

            } else

            {
                // For example, status 404 with message "Not found" becomes ServerResponse(-1,
                // ErrorInfo(404, "Not found", null)).
                response = new ServerResponse(-1, new ErrorInfo(status, message, null));
            }

            // Only the latest assignment is sent, which is the response holding couponList.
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
        // A null attachment means the reply could not be parsed, so listeners get the same 601
        // error code as for a timeout.
        if (attachment == null) {
            String errorMessage = MainApplication.getContext().getString(
                    R.string.msg_the_request_timed_out);
            //timeout error
            attachment = new ServerResponse(-1, new ErrorInfo(
                    601, errorMessage, null));
        }
        // Listeners on notifier 10 pick out this reply by event code 217.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(217, attachment);
    }

}
