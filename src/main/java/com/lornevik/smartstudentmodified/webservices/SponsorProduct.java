/*
 * Requests the products listed by one sponsor and delivers them as SponsorProductModel objects.
 * The sponsor id given to the constructor is sent as "vendor_id" and also copied into every model,
 * because the parser reads no sponsor id from the items. parseResponse always ends in one
 * fireEvent call: code 0 with the list, code -1 with the server's error, or the timed-out fallback
 * when parsing fails.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.SponsorProductModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SponsorProduct extends StudentService {

    private String _TAG = this.getClass().getSimpleName();
    private String sponsor_id = "";

    public SponsorProduct(String sponsor_id) {
        this.sponsor_id = sponsor_id;
    }

    @Override
    protected String formRequest() {
        String url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/display_sponsor_product_ws.php";
        return url;
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            // This is the only key in the body; a null sponsor_id removes it and leaves an empty
            // object.
            jsonBody.put("vendor_id", sponsor_id);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonBody;
    }

    @Override
    protected void parseResponse(String jsonResponse) {
        Log.i(_TAG, jsonResponse.toString());
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);

            int responseStatus = jsonObject.getInt("responseStatus");
            String responseMessage = jsonObject.getString("responseMessage");
            Log.i(_TAG, jsonResponse.toString());
            SponsorProductModel sponsorProductModel = null;
            ServerResponse response = null;

            if (responseStatus == 200) {
                List<SponsorProductModel> productResult = new ArrayList<>();
                Log.i(_TAG, jsonResponse.toString());
                JSONArray json_data = jsonObject.optJSONArray("posts");
                // A missing "posts" array makes the loop throw and surfaces as the timed-out
                // error; an empty array gives code 0 with an empty list.
                for (int i = 0; i < json_data.length(); ++i) {

                    JSONObject jsonarray = json_data.optJSONObject(i);

                    String couponId = jsonarray.optString("coupon_id");
                    String sponserProduct = jsonarray.optString("sponser_product");
                    // Spaces are escaped for URL use, e.g. "img/red mug.png" becomes
                    // "img/red%20mug.png".
                    String productImage = jsonarray.optString("product_image").replace(" ", "%20");
                    String pointsPerProduct = jsonarray.optString("points_per_product");
                    // Only the product_price text is read into this value; no separate currency
                    // field is taken from the item.
                    String priceCurrency = jsonarray.optString("product_price");
                    String category = jsonarray.optString("category");
                    String discount = jsonarray.optString("discount");
                    String validUntil = jsonarray.optString("valid_until");
                    String validity = jsonarray.optString("validity");

                    // sponsor_id comes from this instance, not the reply, so every model in one
                    // response carries the same sponsor.
                    sponsorProductModel = new SponsorProductModel(couponId, sponserProduct, productImage, pointsPerProduct, priceCurrency, category, discount, validUntil, validity, sponsor_id);
                    productResult.add(sponsorProductModel);
                }
                // Logs only the last model built, or null for an empty list.
                Log.i(_TAG, "" + sponsorProductModel);
                response = new ServerResponse(0, productResult);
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
        if (data == null) {
            data = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        // Every outcome goes out as event 223 on notifier 10, and a null payload is first replaced
        // by the 601 timed-out error.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(223, data);
    }
}
