/*
 * Fetches sponsor coupons for a category near a location, one page at a time, and turns the reply
 * into SponsorCouponModel objects for listeners. Paging depends on a class-level value on
 * SponsorCouponModel. formRequestBody sends that value, and parseResponse overwrites it with each
 * coupon id it reads, so requests must run one after another for paging to follow on. Results and
 * errors both leave through fireEvent as a single ServerResponse.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.SponsorCouponModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SponsorCoupon extends StudentService {

    SponsorCouponModel couponModel;
    private String cat_id = "", distance = "", lat = "", lon = "";
    private String _TAG = this.getClass().getSimpleName();

    /**
     * The parameter order (cat_id, lat, lon, distance) differs from the field order, so callers
     * must pass latitude before longitude and distance last.
     */
    public SponsorCoupon(String cat_id, String lat, String lon, String distance) {
        this.cat_id = cat_id;
        this.distance = distance;
        this.lat = lat;
        this.lon = lon;
    }

    @Override
    protected String formRequest() {
        // The host constant is joined to the path without a separator, so it must end with a
        // slash.
        String url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/display_coupon_category_wise_ws.php";
        return url;
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("cat_id", cat_id);
            jsonBody.put("distance", distance);
            jsonBody.put("lat", lat);
            jsonBody.put("lon", lon);
            // This value is read through a static getter, so it is shared by every SponsorCoupon
            // instance and reflects whichever response was parsed last, not this instance's own.
            jsonBody.put("last_id", SponsorCouponModel.getInput_id());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonBody;
    }

    @Override
    protected void parseResponse(String jsonResponse) {
        // The raw reply is logged in full here and twice more below before it is used.
        Log.i(_TAG, jsonResponse.toString());
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);

            int responseStatus = jsonObject.getInt("responseStatus");
            String responseMessage = jsonObject.getString("responseMessage");
            Log.i(_TAG, jsonResponse.toString());
            SponsorCouponModel couponModel = null;
            ServerResponse response = null;

            if (responseStatus == 200) {
                List<SponsorCouponModel> couponResult = new ArrayList<SponsorCouponModel>();
                Log.i(_TAG, jsonResponse.toString());
                JSONArray json_data = jsonObject.optJSONArray("posts");
                // A missing "posts" array makes this loop throw and end as the timed-out error; an
                // empty array returns an empty list and leaves the paging value unchanged.
                for (int i = 0; i < json_data.length(); ++i) {

                    JSONObject jsonarray = json_data.optJSONObject(i);

                    String couponId = jsonarray.optString("coupon_id");
                    String sponserProduct = jsonarray.optString("sponser_product");
                    String productImage = jsonarray.optString("product_image");
                    String pointsPerProduct = jsonarray.optString("points_per_product");
                    String productPrice = jsonarray.optString("product_price");
                    String currency = jsonarray.optString("currency");
                    String sponsorId = jsonarray.optString("sponsor_id");
                    String spName = jsonarray.optString("sp_name");
                    String spImgPath = jsonarray.optString("sp_img_path");
                    String category = jsonarray.optString("category");
                    String discount = jsonarray.optString("discount");
                    String validUntil = jsonarray.optString("valid_until");
                    String validity = jsonarray.optString("validity");
                    String saving = jsonarray.optString("saving");
                    String sp_company = jsonarray.optString("sp_company");

                    // The id is read twice: as text for the model and as an int for paging, where
                    // optInt gives 0 if the id is not numeric.
                    int cpid = jsonarray.optInt("coupon_id");
                    // Blank or JSON-null savings are normalised, e.g. " " and null both become
                    // "0"; an empty string is kept as is.
                    if (saving.equals(" ") || saving.equals("null")) {
                        saving = "0";
                    }

                    SponsorCouponModel.setInput_id(cpid); // sent as last_id with the next request
                    couponModel = new SponsorCouponModel(couponId, sponserProduct, productImage, pointsPerProduct, productPrice, currency, sponsorId, spName, spImgPath, category, discount, validUntil, validity, saving, sp_company);

                    // After the loop the paging value equals the id of the last coupon in the
                    // array, so the server's ordering decides where the next page starts.
                    couponResult.add(couponModel);
                }
                Log.i(_TAG, "" + couponModel);

                // Code 0 carries the list; any other status sends code -1 with the server's status
                // and message.
                response = new ServerResponse(0,couponResult);


            } else {

                response = new ServerResponse(-1, new ErrorInfo(responseStatus, responseMessage, null));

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
    public void fireEvent(Object data) {
        if (data == null)
            data = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));

        // All outcomes are sent as event 211 on notifier 10, and a null payload is first replaced
        // by the 601 timed-out error.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(211, data);

    }


}
