/*
 * Looks up a sponsor coupon from an input id and type for a given student, then records the result
 * both in the local vendor cart and in CouponCartFeatureController. formRequestBody sends
 * input_id, input_type and the int stud_id to the endpoint named in formRequest. On responseStatus
 * 200, parseResponse reads each element of posts and marks it "P" when it has a coupon code and
 * "NP" when it does not. It then saves the element with addtovendorcart_new under the selected
 * student's PRN and sets it as the selected vendor coupon. fireEvent posts on notifier 10 under
 * code 331.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.log.mywallet.CouponCartFeatureController;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCouponInfo extends StudentService {


    /**
     * Filled from the constructor's sponserId argument and sent as input_id.
     */
    private String input_key_id;
    private String input_type;
    private int stud_id;

    private String _TAG = getClass().getSimpleName();

    /**
     * stud_id is stored here, and that is what the request
     * sends.
     */
    public GetCouponInfo(String sponserId,String input_type, int stud_id) {
        this.input_key_id = sponserId;
        this.input_type = input_type;
        this.stud_id = stud_id;
           }

    @Override
    protected String formRequest() {
        String url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/getInfoFromQrCode.php";
        return url;
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("input_id", input_key_id);
            jsonRequest.put("input_type", input_type);
            jsonRequest.put("stud_id",stud_id);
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
                // The loop never assigns this, so the success response carries null as its
                // payload; the parsed coupon is reachable through CouponCartFeatureController.
                VendorCouponModel coupon = null;
                ArrayList<VendorCouponModel> arrayList = new ArrayList<>();
                Log.i(_TAG, jsonResponse.toString());


                // optJSONArray returns null when posts is missing; array.length() then throws, and
                // the generic catch fires the 601 error.
                JSONArray array = jsonObject.optJSONArray("posts");
                for (int i = 0; i < array.length(); i++) {

                    JSONObject jsonObject1 = array.optJSONObject(i);
                    String coupon_id = jsonObject1.optString("coupon_id");
                    String product_name = jsonObject1.optString("sponser_product");
                    String product_img = jsonObject1.optString("product_image");
                    String points_per_product = jsonObject1.optString("points_per_product");
                    String product_price = jsonObject1.optString("product_price");
                    String currency=jsonObject1.optString("currency");
                    String sponsor_id = jsonObject1.optString("sponsor_id");
                    String sp_name = jsonObject1.optString("sp_name");
                    String sp_img_path = jsonObject1.optString("sp_img_path");
                    String category=jsonObject1.optString("category");
                    String discount=jsonObject1.optString("discount");
                    String valid_until=jsonObject1.optString("valid_until");
                    String validity=jsonObject1.optString("validity");
                    String coupon_code=jsonObject1.optString("coupon_code");
                    String couponFlag="";
                    // Example: coupon_code "AB12" gives flag "P"; a missing coupon_code reads as
                    // "" through optString and gives "NP".
                    if(!coupon_code.equals("")){
                        couponFlag="P";

                    }else{
                        couponFlag="NP";
                        coupon_code="";
                    }
                    // Requires a selected student in LoginFeatureController; if none is set, the
                    // exception is caught and the error event fires.
                    MainApplication.dbhelper.addtovendorcart_new(LoginFeatureController.getInstance().getSeletedStudent().getS_PRN(),coupon_id,
                            product_name,points_per_product,product_price,discount,product_img,sponsor_id,sp_name,sp_img_path,couponFlag,"VC","",coupon_code,""
                            ,valid_until,currency);

                    // A bought coupon's code also serves as its sel id, which the redeem sends.
                    VendorCouponModel vendorCoupon=new VendorCouponModel(coupon_id,product_name,product_img,points_per_product,product_price,currency,sponsor_id,sp_name
                    ,sp_img_path,category,discount,valid_until,validity,coupon_code,coupon_code,couponFlag);
                    // The controller holds one model, so each element overwrites the previous
                    // selection and the last post stays selected. An empty posts array leaves any
                    // earlier selection in place.
                    CouponCartFeatureController.getInstance().setSelectedVendorCouponModel(vendorCoupon);

                }
                Log.i(_TAG, coupon + "");
                finalResponse = new ServerResponse(0, coupon);
            } else {
                // A non-200 status skips the cart write and the selection, and reports the
                // server's status and message as code -1.
                finalResponse = new ServerResponse(-1, new ErrorInfo(status, errorMsg, null));
            }
            fireEvent(finalResponse);
        } catch (JSONException e) {
            // A JSON failure partway through leaves earlier posts already saved to the cart and
            // selected, yet only the error event fires.
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }
    }

    @Override
    public void fireEvent(Object data) {
        // Null becomes the 601 timeout ErrorInfo before posting under code 331.
        if (data == null) {
            data = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(331, data);
    }

}
