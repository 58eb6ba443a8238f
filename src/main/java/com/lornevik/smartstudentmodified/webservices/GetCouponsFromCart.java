/*
 * Loads the items in a user's coupon cart from the server and reports them as VendorCouponModel
 * objects. formRequestBody sends the user id, with entity_id fixed at "3", to the endpoint named
 * in formRequest. On responseStatus 200, parseResponse maps each element of posts onto a model,
 * reading the sponsor, point, expiry, unique-code and selid fields. Any other status is reported
 * as success with an empty list rather than as an error. Only a parse failure or another exception
 * produces the -1 response with code 601, which fireEvent posts on notifier 10 under code 214.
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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCouponsFromCart extends StudentService {
    Student student ;
    private String _TAG = getClass().getSimpleName();
    private String user_id;


    public GetCouponsFromCart(String user_id) {
        this.user_id = user_id;
          }

    @Override
    protected String formRequest() {
        String url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/my_cart_items_ws.php";
        return url;
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("user_id", user_id);
            // entity_id is the constant "3" for every request; the constructor has no way to
            // change it.
            jsonRequest.put("entity_id","3");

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
                // Reassigned for each element, so after the loop it holds the last coupon and is
                // used only in the log line. It stays null when posts is empty.
                VendorCouponModel coupon = null;
                ArrayList<VendorCouponModel> arrayList = new ArrayList<>();
                Log.i(_TAG, jsonResponse.toString());
                JSONArray array = jsonObject.optJSONArray("posts");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject jsonObject1 = array.optJSONObject(i);
                    String selid = jsonObject1.optString("selid");
                    String sp_img_path = jsonObject1.optString("sp_img_path");
                    String cp_code = jsonObject1.optString("coupon_id");
                    String amount = jsonObject1.optString("for_points");
                    String cp_ppp = jsonObject1.optString("points_per_product");
                    String timestamp = jsonObject1.optString("timestamp");
                    String available_points = jsonObject1.optString("available_points");
                    String sponserId = jsonObject1.optString("sponsor_id");
                    String couponImg = jsonObject1.optString("product_image");
                    String exipry_date = jsonObject1.optString("valid_until");
                    String couponCodeIfUnique = jsonObject1.optString("coupon_code_ifunique");
                    String address = jsonObject1.optString("address");
                    String sponsorCompanyName = jsonObject1.optString("sp_company");
                    // Key lookup is case-sensitive, so this reads Sponser_product with a capital
                    // S; a reply that uses sponser_product would give an empty name.
                    String couponName = jsonObject1.optString("Sponser_product");

                    // The model is filled by position: address goes where GetCouponInfo passes
                    // category, and available_points where it passes discount. The same model
                    // field therefore holds different data depending on which service built it.
                    // selid also takes the slot that GetCouponInfo fills with the coupon code.
                    coupon = new VendorCouponModel(cp_code, couponName, couponImg, amount, cp_ppp, "", sponserId, sponsorCompanyName
                            , sp_img_path, address, available_points, exipry_date, "", couponCodeIfUnique, selid, "");

                    arrayList.add(coupon);
                }
                Log.i(_TAG, coupon + "");
                finalResponse = new ServerResponse(0, arrayList);
            } else {
                // Any non-200 status is reported as an empty cart
                ArrayList<VendorCouponModel> couponArrayList=new ArrayList<>();
                finalResponse = new ServerResponse(0, couponArrayList);
            }
            fireEvent(finalResponse);
        } catch (JSONException e) {
            // Malformed JSON or a missing status or message key ends in the 601 error event.
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            // A 200 reply without posts makes array.length() throw, so it ends here with the 601
            // error rather than an empty list.
            e.printStackTrace();
            fireEvent(null);
        }
    }

    @Override
    public void fireEvent(Object data) {
        // Null becomes the 601 timeout ErrorInfo before posting under code 214.
        if (data == null) {
            data = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(214, data);
    }

}
