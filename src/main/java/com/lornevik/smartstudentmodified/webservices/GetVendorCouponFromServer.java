/*
 * Requests a user's unused vendor coupons, one page at a time by offset, and broadcasts them as
 * VendorCouponModel objects. The constructor records the user id and offset and resolves a PRN
 * from the selected student. formRequest and formRequestBody build the endpoint and the JSON body.
 * parseResponse maps each element of the posts array to a model: status 200 yields code 0 with the
 * list, and any other status yields -1 with an ErrorInfo. Parse failures reach fireEvent as null,
 * which turns them into a 601 error before event 214 is sent.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVendorCouponFromServer extends StudentService {


    private String stud_prn = "";
    private String stud_id = "";

    /**
     * The offset is passed straight into the request body and this class never advances it, so
     * each page needs a new instance built with the next offset.
     */
    private int offset;

    private String _TAG = getClass().getSimpleName();
    private Student student = null;

    public GetVendorCouponFromServer(String stud_id, int offset) {

        this.stud_id = stud_id;

        this.offset = offset;
        student = LoginFeatureController.getInstance().getSeletedStudent();
        // With no selected student, the PRN falls back to the user id given to the constructor.
        if (student != null) {
            stud_prn = student.getS_PRN();
        } else {
            this.stud_prn = stud_id;
        }
    }


    @Override
    protected String formRequest() {
        String URL = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/show_selected_vendor_coupons_ws.php";

        return URL;

    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonRequest = new JSONObject();

        //add parameters

        try {
            // Only stud_id and offset vary between calls. entity and coupon_status are fixed
            // strings, so the server is always asked for unused coupons.
            jsonRequest.put("user_id", stud_id);
            jsonRequest.put("entity", "3");
            jsonRequest.put("coupon_status", "unused");
            jsonRequest.put("offset", offset);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonRequest;
    }

    @Override
    protected void parseResponse(String response) {

        Log.i(_TAG, response.toString());
        Log.i(_TAG, "In parseResponse");
        try {
            // A body that is not JSON, or one missing responseStatus or responseMessage, throws
            // JSONException and ends in the error event.
            JSONObject responseJSON = new JSONObject(response);
            int status = responseJSON.getInt("responseStatus");
            String message = responseJSON.getString("responseMessage");

            ServerResponse serverResponse;

            Log.i(_TAG, response.toString());

            VendorCouponModel yesil = null;

            if (status == 200) {
                List<VendorCouponModel> couponlist = new ArrayList<VendorCouponModel>();

                Log.i(_TAG, response.toString());
                // A missing "posts" array gives null, and the loop then throws into the generic
                // catch, which fires the error event.
                JSONArray jsonArray = responseJSON.optJSONArray("posts");

                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject returns null for an element that is not an object, and the
                    // next optString call then throws NullPointerException into the generic catch.
                    JSONObject jo = jsonArray.optJSONObject(i);
                    // optString returns an empty string for an absent key, so a row with missing
                    // fields is still kept, with those fields left empty.
                    String selid = jo.optString("sel_id");
                    String couponId = jo.optString("coupon_id");
                    String sponsorId = jo.optString("sponsor_id");
                    String spname = jo.optString("sp_name");
                    String spcomp = jo.optString("sp_company");
                    String spImg = jo.optString("sp_img_path");
                    String sponProd = jo.optString("Sponser_product");
                    String pointPerPro = jo.optString("points_per_product");
                    String proImg = jo.optString("product_image");
                    String proPrice = jo.optString("product_price");
                    String validUntil = jo.optString("valid_until");
                    String discount = jo.optString("discount");
                    String buy = jo.optString("buy");
                    String get = jo.optString("get");
                    String saving = jo.optString("saving");
                    String offerDesc = jo.optString("offer_description");
                    String currency = jo.optString("currency");
                    String timestamp = jo.optString("timestamp");
                    String code = jo.optString("code");
                    String category = jo.optString("category");

                    // The argument order differs from the read order. The constructor takes coupon
                    // id, product, product image, points, price, currency, sponsor id, sponsor
                    // name, sponsor image, category, discount, validity, company, code, selection
                    // id and a fixed "P". All of these are Strings, so reordering them would swap
                    // fields with no compile error.
                    yesil = new VendorCouponModel(couponId, sponProd, proImg, pointPerPro,
                            proPrice, currency, sponsorId, spname,
                            spImg, category, discount, validUntil, spcomp, code, selid, "P");

                    couponlist.add(yesil);

                }

                // yesil is the last coupon built, or null when the array is empty.
                Log.i(_TAG, "" + yesil);
                serverResponse = new ServerResponse(0, couponlist);
            } else {
                //in case of failure parse error code and error message
                ErrorInfo errorInfo = new ErrorInfo(status, message, null);
                serverResponse = new ServerResponse(-1, errorInfo);
            }

            fireEvent(serverResponse);


        } catch (JSONException e) {
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }

    }


    @Override
    public void fireEvent(Object parsedObject) {
        // Null comes only from the catch blocks in parseResponse and becomes code -1 with
        // ErrorInfo 601 and the timed-out message.
        if(parsedObject == null) {
            //set error code which indicates that the response is hitting an exception
            //or any other issue
            parsedObject = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }

        // Every outcome goes to event 214 on notifier 10, so listeners tell success from failure
        // by the ServerResponse code, 0 or -1.
        NotifierFactory.getInstance()
                .getNotifier(10)
                .eventNotify(214, parsedObject);
    }


}
