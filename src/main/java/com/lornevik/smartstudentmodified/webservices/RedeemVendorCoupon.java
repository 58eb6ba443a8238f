/*
 * Redeems a vendor coupon with a sponsor on the server and updates the local coupon store when the
 * server accepts. Only the sponsor coupon id and the sponsor id are sent, and the same two ids
 * pick the local row that parseResponse deletes. Status 200 passes the raw reply text on as the
 * success payload, other statuses become an ErrorInfo, and parse failures become a timed-out
 * error. fireEvent delivers each outcome to notifier 10 under event id 220.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.models.NearBySponsor;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsFeatureController;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemVendorCoupon extends StudentService {

    // Vendor coupon redeem; when the web service succeeds the coupon is also removed from the local db
    private VendorCouponModel VendorCouponModel = null;

    private String sponsorcouponid = "";
    private String sponsorid = "";
    /**
     * date and nearBySponsor are filled by formRequestBody; student is filled once, by the
     * constructor.
     */
    private String date = "";


    private String _TAG = getClass().getSimpleName();
    private NearBySponsor nearBySponsor = null;
    private Student student = null;

    /**
     * The student is read from the login controller at construction, so it is the one selected
     * when this object is created, not when the reply comes back.
     */
    public RedeemVendorCoupon(  String sponsorcouponid, String sponsorid) {
        this.sponsorcouponid = sponsorcouponid;
        this.sponsorid = sponsorid;
        student =  LoginFeatureController.getInstance().getSeletedStudent();
    }

    @Override
    protected String formRequest() {
        return "https"+"://"+ WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL+"core/Version3/sponsor_coupon_accept_ws.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject requestObject = new JSONObject();
        try {
            // The coupon id goes out as "sponsor_cp_id" and the sponsor id as "sp_id".
            requestObject.put("sponsor_cp_id", sponsorcouponid);
            requestObject.put("sp_id", sponsorid);


            // These lines run after the puts, so a put that throws skips them and leaves the date
            // and sponsor at their defaults.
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
            // Only 200 is success, and the payload is the full response text.
            if (statusCode == 200) {
                Log.i(_TAG, response.toString());

                String MESSAGE = response.toString();
                // The local coupon is removed only after the server reports 200, so a failed
                // redeem keeps it; a throw here is logged and success is still reported.
                try {
                    MainApplication.dbhelper.deleteVendorCoupon(sponsorcouponid, sponsorid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                serverResponse = new ServerResponse(0,  MESSAGE );
            } else {
                // Other statuses carry the server's code and message to listeners.
                ErrorInfo ErrorInfo = new ErrorInfo(statusCode, statusMessage, null);
                serverResponse = new ServerResponse(-1, ErrorInfo);
            }
            fireEvent(serverResponse);

        } catch (JSONException jsone) {
            jsone.printStackTrace();
            // fireEvent turns null into the timed-out error, so a malformed reply looks like a
            // timeout.
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }

    }

    @Override
    public void fireEvent(Object anObject) {
        // A null argument becomes error 601 with the localized timed-out message.
        if (anObject == null) {
            ErrorInfo errInfo = new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null);
            anObject = new ServerResponse(-1, errInfo);
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(220, anObject);
    }
}
