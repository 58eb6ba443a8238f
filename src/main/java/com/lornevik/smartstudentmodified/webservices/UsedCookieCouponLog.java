/*
 * Fetches one page of a student's used-coupon log and delivers it as a list of CouponLogModel. The
 * request body carries the student PRN as "std_id", the school id and a paging offset. On status
 * 200, parseResponse converts each object in "posts" into a model and posts the list, which may be
 * empty. Any other status yields an ErrorInfo. fireEvent publishes under event id 271.
 * LoadStringmonth is a separate helper that maps a month number to a three-letter abbreviation.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.CouponLogModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsedCookieCouponLog extends StudentService {
    private String _TAG = this.getClass().getSimpleName();
    private String std_prn = "";
    private  String school_id="";
    /**
     * Sent as a JSON number, so the server receives e.g. 20 and not "20".
     */
    private int offset;
    public UsedCookieCouponLog(String std_prn,String school_id,int offset) {
        this.std_prn=std_prn;
        this.school_id=school_id;
        this.offset=offset;
    }

    @Override
    protected String formRequest() {
        // The path is assembled from fixed pieces that together name the v1 used-coupon script
        // under Version3.
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/"+"Version3"+"/usedsmartcookie_coupon_v1.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jo = new JSONObject();
        try {
            jo.put("std_id", std_prn);
            jo.put("school_id", school_id);
            jo.put("offset", offset);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jo;

    }

    @Override
    protected void parseResponse(String responseString) {


        Log.i(_TAG, responseString.toString());
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject response = new JSONObject(responseString);

            int statusCode = response.getInt("responseStatus");
            String errorMessage = response.getString("responseMessage");
            Log.i(_TAG, responseString.toString());

            ServerResponse serverResponse = null;

            CouponLogModel data = null;

            if (statusCode == 200) {

                ArrayList<CouponLogModel> mList = new ArrayList<CouponLogModel>();

                Log.i(_TAG, responseString.toString());

                JSONArray jsonarray = response.optJSONArray("posts");
                // optJSONArray returns null if "posts" is missing, which is treated as an
                // empty page.
                if (jsonarray == null) {
                    jsonarray = new JSONArray();
                }
                for (int i = 0; i < jsonarray.length(); i++) {


                    JSONObject jo = jsonarray.optJSONObject(i);
                    // Entries that are not objects are skipped instead of failing the whole page.
                    if (jo == null) {
                        continue;
                    }


                    String sponsername = jo.optString("sponsor_name");
                    String couponname = jo.optString("product_name");
                    String points = jo.optString("points");
                    String date = jo.optString("date");
                    String couponid = jo.optString("coupon_id");
                    // The first argument is the coupon id, followed by product name, sponsor name,
                    // points and date. optString makes any missing key an empty string.
                    data = new CouponLogModel(couponid,couponname, sponsername,points,date);
                    mList.add(data);


                }


                // Logs only the last model built, or null when the page had no usable entries.
                Log.i(_TAG, "" + data);


                // Status 0 with the list; a missing or empty "posts" gives an empty list, not an
                // error.
                serverResponse = new ServerResponse(0, mList);
            } else {
                serverResponse = new ServerResponse(-1, new ErrorInfo(statusCode, errorMessage, null));
            }

            fireEvent(serverResponse);
        } catch (JSONException e) {
            // A parse failure is only printed, and no event is posted.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fireEvent(Object event) {
        if (event == null) {
            event = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        // Falls back to the timed-out error for a null event and publishes under id 271 on
        // notifier 10.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(271, event);
    }


    /**
     * Parses the text as an int: "3" and "03" both give "MAR". Any number outside 1 to 12, such as
     * "0" or "13", leaves "ERR". Non-numeric or null input makes Integer.parseInt throw
     * NumberFormatException.
     */
    public String LoadStringmonth(String spo) {
        String spoe = "ERR";
        int sp = Integer.parseInt(spo);
        switch (sp) {
            case 1:
                spoe = "JAN";
                break;
            case 2:
                spoe = "FEB";
                break;
            case 3:
                spoe = "MAR";
                break;
            case 4:
                spoe = "APR";
                break;
            case 5:
                spoe = "MAY";
                break;
            case 6:
                spoe = "JUN";
                break;
            case 7:
                spoe = "JUL";
                break;
            case 8:
                spoe = "AUG";
                break;
            case 9:
                spoe = "SEP";
                break;
            case 10:
                spoe = "OCT";
                break;
            case 11:
                spoe = "NOV";
                break;
            case 12:
                spoe = "DEC";
                break;
        }
        return spoe;
    }
}
