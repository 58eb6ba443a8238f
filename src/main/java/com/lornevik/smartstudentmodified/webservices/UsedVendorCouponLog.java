/*
 * Requests one page of the logged-in student's used vendor coupons and turns the reply into a list
 * of CouponLogModel entries. formRequest and formRequestBody give the target address and JSON
 * body. parseResponse reads the reply text and builds a ServerResponse: code 0 with the list, or
 * code -1 with an ErrorInfo. It hands that to fireEvent, which swaps a null for a timeout error
 * and broadcasts the result as event 274. tryParse and LoadStringmonth are standalone helpers for
 * date text.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.CouponLogModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UsedVendorCouponLog extends StudentService {
    /**
     * Set once in the constructor from the login controller's selected student; it stays null when
     * none is selected.
     */
    Student student = null;
    private String std_prn = "";
    private String stud_id = "";
    private String _TAG = this.getClass().getSimpleName();
    /**
     * Paging offset sent as "offset"; only the constructor sets it, so each page needs a new
     * instance.
     */
    private int offset;

    /**
     * tryParse tries these patterns in list order and the first that parses wins, so order matters
     * when a string fits more than one.
     */
    List<String> formatStrings = Arrays.asList("yyyy-MM-dd", "dd/MM/yyyy", "yyyy/MM/dd","y-M-d","M-d-y");

    /**
     * std_prn takes the selected student's PRN when the controller has one, else falls back to
     * stud_id; the request body sends stud_id either way.
     */
    public UsedVendorCouponLog(String stud_id,int offset) {
        this.stud_id = stud_id;
        this.offset = offset;
        student = LoginFeatureController.getInstance().getSeletedStudent();
        if (student != null) {
            std_prn = student.getS_PRN();
        } else {
            std_prn = stud_id;
        }

    }

    @Override
    protected String formRequest() {
        // The base constant is joined with no separator added, so it must hold the host part
        // without a scheme and end with '/'.
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/show_selected_vendor_coupons_ws.php";

    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject requestLogin = new JSONObject();
        try {
            requestLogin.put("user_id", stud_id);
            // Both fixed values go as strings, while offset goes as a JSON number.
            requestLogin.put("entity", "3");
            requestLogin.put("coupon_status", "used");
            requestLogin.put("offset", offset);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestLogin;
    }

    @Override
    protected void parseResponse(String response) {
        // A null response throws here, before the try, so no event fires for it.
        Log.i(_TAG, response.toString());

        Log.i(_TAG, "In parseResponse");
        try {

            JSONObject jObject = new JSONObject(response);

            // getInt and getString throw when a key is missing, which lands in the catch and
            // reports a timeout. Example: {"responseStatus":404,"responseMessage":"No data"} skips
            // the list and yields ServerResponse(-1, ErrorInfo(404, "No data", null)).
            int responseStatus = jObject.getInt("responseStatus");
            String responseMessage = jObject.getString("responseMessage");
            Log.i(_TAG, response.toString());
            ServerResponse sResponse;
            if (responseStatus == 200) {
                ArrayList<CouponLogModel> postArrayList = new ArrayList<>();
                Log.i(_TAG, response.toString());
                // optJSONArray returns null when "posts" is missing or not an array, which is
                // treated as an empty page.
                JSONArray companyArray = jObject.optJSONArray("posts");
                if (companyArray == null) {
                    companyArray = new JSONArray();
                }
                String responseOk = "";
                for (int i = 0; i < companyArray.length(); i++) {
                    // A non-object element gives null here, so the optString calls below throw and
                    // the generic catch reports a timeout; a missing key only gives "".
                    JSONObject singleJsonObject = companyArray.optJSONObject(i);

                    String company = singleJsonObject.optString("sp_company");
                    String product = singleJsonObject.optString("Sponser_product");
                    String points = singleJsonObject.optString("points_per_product");
                    String issueDate = singleJsonObject.optString("timestamp");
                    String couponCode = singleJsonObject.optString("code");

                    // The constructor takes the code first and the date last, unlike the read
                    // order above.
                    CouponLogModel post = new CouponLogModel(couponCode, product, company, points, issueDate);
                    postArrayList.add(post);
                    // Stays "" on an empty page and becomes "OK" after any entry; it is only
                    // logged.
                    responseOk = "OK";
                }
                Log.i(_TAG, responseOk + "");

                // Code 0 marks success even when the list is empty.
                sResponse = new ServerResponse(0, postArrayList);

            } else {

                sResponse = new ServerResponse(-1,
                        new ErrorInfo(responseStatus, responseMessage, null));
            }

            fireEvent(sResponse);

        } catch (JSONException e) {
            e.printStackTrace();
            // Both handlers pass null, which fireEvent turns into the timeout error, so a
            // malformed reply looks like a timeout to listeners.
            fireEvent(null);

        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }
    }

    // Reformats the date with the first pattern that parses it; null if none does.
    String tryParse(String dateString) {

        // A new SimpleDateFormat with the default locale is made per pattern. Example:
        // "05/03/2021" fails "yyyy-MM-dd", then parses with "dd/MM/yyyy" and comes back as
        // "05/03/2021".
        for (String formatString : formatStrings) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(formatString);
                Date date = format.parse(dateString);
                return format.format(date);
            } catch (ParseException e) {
            }
        }

        return null;
    }

    @Override
    public void fireEvent(Object response) {

        // A null response means the request timed out.
        if (response == null)
            response = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext()
                    .getString(R.string.msg_the_request_timed_out), null));

        // Listeners match on notifier key 10 and event code 274; the other log services here use
        // 265, 268 and 307, so reusing a code would mix their results.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(274, response);

    }

    public String LoadStringmonth(String monthstring) {
        String month = "ERR";
        // parseInt accepts leading zeros, so "03" gives "MAR"; a number outside 1 to 12 leaves
        // "ERR", and null or non-numeric text throws NumberFormatException.
        switch (Integer.parseInt(monthstring)) {
            case 1:
                month = "JAN";
                break;
            case 2:
                month = "FEB";
                break;
            case 3:
                month = "MAR";
                break;
            case 4:
                month = "APR";
                break;
            case 5:
                month = "MAY";
                break;
            case 6:
                month = "JUN";
                break;
            case 7:
                month = "JUL";
                break;
            case 8:
                month = "AUG";
                break;
            case 9:
                month = "SEP";
                break;
            case 10:
                month = "OCT";
                break;
            case 11:
                month = "NOV";
                break;
            case 12:
                month = "DEC";
                break;
        }
        return month;
    }
}
