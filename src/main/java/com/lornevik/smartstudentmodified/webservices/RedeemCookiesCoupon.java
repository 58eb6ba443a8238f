/*
 * Redeems a cookie coupon with a sponsor on the server and writes a local coupon log row when the
 * server accepts. formRequestBody sends the stored coupon, sponsor, student, school and product
 * details. It also captures the current date and the selected sponsor, which parseResponse reads
 * for the log row, so the body must be built before the reply is parsed. A status 200 reply sends
 * the raw response text as the success payload, other statuses send an ErrorInfo, and fireEvent
 * delivers results to notifier 10 under event id 229.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.NearBySponsor;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsFeatureController;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemCookiesCoupon extends StudentService {
    // Coupon Product Redeem; when the web service succeeds the redemption is also logged in the local db

    private String couponid = "";
    private String sponsorid = "";
    private String userentity = "";
    private String student_Prn = "";
    private String school_name = "";
    private String school_id = "";
    private String coupon_point = "";
    private String product_name = "";
    private String discount = "";
    private String Miscellaneous = "";
    private String points = "";
    /**
     * date and nearBySponsor keep these defaults until formRequestBody runs, and parseResponse
     * reads both.
     */
    private String date = "";

    private String _TAG = getClass().getSimpleName();
    /**
     * When this is still null at parse time, the log row uses "-Err-" as the sponsor name.
     */
    private NearBySponsor nearBySponsor = null;

    /**
     * points, the last argument, is sent as "points_per_product" and written to the local log.
     * coupon_point is sent only in the "coupon_point" field.
     */
    public RedeemCookiesCoupon(String couponid, String sponsorid, String userentity, String student_Prn, String school_name, String school_id, String coupon_point, String product_name, String discount, String miscellaneous,String points) {

        this.couponid = couponid;
        this.sponsorid = sponsorid;
        this.userentity =userentity;
        this.student_Prn = student_Prn;
        this.school_name = school_name;
        this.school_id = school_id;
        this.coupon_point = coupon_point;
        this.product_name = product_name;
        this.discount = discount;
        this.couponid = couponid;
        this.Miscellaneous = miscellaneous;
        this.points = points;
    }

    @Override
    protected String formRequest() {
        return "https"+"://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL+"core/Version3/coupon_accept_webservice.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject requestObject = new JSONObject();
        try {

            // Server keys differ from field names: userentity goes out as "user" and student_Prn
            // as "student_id".
            requestObject.put("user", userentity);
            requestObject.put("Miscellaneous", Miscellaneous);
            requestObject.put("coupon_id", couponid);
            requestObject.put("student_id", student_Prn);
            requestObject.put("school_id", school_id);
            requestObject.put("school_name", school_name);
            requestObject.put("coupon_point", coupon_point);
            requestObject.put("product_name", product_name);
            requestObject.put("discount", discount);
            requestObject.put("sponsor_id", sponsorid);
            requestObject.put("points_per_product", points);

            // The date is taken when the body is built, not when the reply arrives, so the log
            // records request time. If a put above throws, these two lines are skipped and both
            // values keep their defaults.
            date =  HelperClass.getCurrentDate();
            nearBySponsor = SponsorsFeatureController.getInstance().getSeletedSponsor();

        } catch (JSONException jsone) {
            jsone.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestObject;
    }

    @Override
    protected void parseResponse(String response) {
        Log.i(_TAG, response.toString());
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject obj = new JSONObject(response);
            int statusCode = obj.getInt("responseStatus");
            String statusMessage =  obj.getString("responseMessage");

            Log.i(_TAG, response.toString());
            ServerResponse serverResponse;
            // Only 200 is success, and the payload is the whole response text, not a parsed field.
            if (statusCode == 200) {
                Log.i(_TAG, response.toString());

                String MESSAGE = response.toString();

               try {
               // The sponsor name comes from the sponsor selected when the request was built.
               // Without one, the row is still written with "-Err-" in place of the name.
               if(nearBySponsor != null)
               {
                   MainApplication.dbhelper.addCouponLog(student_Prn, "COOKIESCOUPONTYPE" , couponid, product_name, nearBySponsor.getSPONSOR_NAME(), points, date);
               }
                else
               {
                   // If this local write throws, the error is logged and the success event is
                   // still fired, since the server already accepted the redemption.
                   MainApplication.dbhelper.addCouponLog(student_Prn, "COOKIESCOUPONTYPE" , couponid, product_name, "-Err-", points, date);
               }
               } catch (Exception e) {
                   e.printStackTrace();
               }



                serverResponse = new ServerResponse(0,  MESSAGE );
            } else {
                // A non-200 status passes the server's status code and message on in an ErrorInfo.
                ErrorInfo ErrorInfo = new ErrorInfo(statusCode, statusMessage, null);
                serverResponse = new ServerResponse(-1, ErrorInfo);
            }
            fireEvent(serverResponse);

        } catch (JSONException jsone) {
            jsone.printStackTrace();
            // A malformed reply or a missing status field is reported as error -1 with the
            // parser's message, not as the timed-out error.
            fireEvent(new ServerResponse(-1, new ErrorInfo(-1, jsone.getMessage(), null)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void fireEvent(Object anObject) {
        // A null argument becomes error 601 with the localized timed-out message.
        if (anObject == null) {
            ErrorInfo errInfo = new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null);
            anObject = new ServerResponse(-1, errInfo);
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(229, anObject);
    }
}
