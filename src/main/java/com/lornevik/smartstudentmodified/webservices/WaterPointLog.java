/*
 * Fetches the water point purchase log for one entity and user and turns each entry into a
 * WaterPointLogModel. formRequest and formRequestBody give the endpoint and a two-field JSON body.
 * Unlike the coupon and yellow logs, that body carries no offset. parseResponse builds a
 * ServerResponse, either 0 with the list or -1 with an ErrorInfo. It passes that to fireEvent,
 * which maps null to a timeout error and broadcasts the result as event 307.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.WaterPointLogModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaterPointLog extends StudentService {
    private String _TAG = this.getClass().getSimpleName();
    /**
     * Both ids are stored as given and sent unchanged under keys of the same names.
     */
    private String entity_id;
    private String user_id;

    public WaterPointLog(String entity_id, String user_id) {
        this.entity_id = entity_id;
        this.user_id = user_id;
    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/purchase_water_point_log_student_teacher_parent.php";

    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject requestLogin = new JSONObject();
        try {
            requestLogin.put("entity_id", entity_id);
            requestLogin.put("user_id", user_id);

        } catch (JSONException e) {
            // Exceptions are only printed and the object is still returned, possibly missing keys.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestLogin;
    }

    @Override
    protected void parseResponse(String response) {
        Log.i(_TAG, response.toString());

        Log.i(_TAG, "In parseResponse");
        try {

            // A reply that is not JSON, or lacks responseStatus or responseMessage, throws into
            // the catch below and is reported as a timeout.
            JSONObject jObject = new JSONObject(response);

            int responseStatus = jObject.getInt("responseStatus");
            String responseMessage = jObject.getString("responseMessage");
            Log.i(_TAG, response.toString());
            ServerResponse sResponse;
            if (responseStatus == 200) {
                ArrayList<WaterPointLogModel> postArrayList = new ArrayList<>();
                Log.i(_TAG, response.toString());
                // A missing or non-array "posts" makes the loop throw; the catch then fires the
                // error event.
                JSONArray companyArray = jObject.optJSONArray("posts");
                // Declared outside the loop so the log after it shows the last entry, or "null"
                // for an empty page.
                WaterPointLogModel post = null;
                for (int i = 0; i < companyArray.length(); i++) {
                    // optJSONObject yields null for a non-object element; the next line then
                    // throws and the whole reply becomes a timeout error.
                    JSONObject singleJsonObject = companyArray.optJSONObject(i);
                    String couponDetails_id = singleJsonObject.optString("coupon_id");
                    String purchesepoints = singleJsonObject.optString("points");
                    String issueDate = singleJsonObject.optString("issue_date");
                    // No code field is read from the reply, so every model gets an empty string.
                    String code = "";

                    // Argument order is code, coupon id, points, date.
                    post = new WaterPointLogModel(code, couponDetails_id, purchesepoints, issueDate);
                    postArrayList.add(post);

                }
                Log.i(_TAG, post + "");

                // Code 0 means success, with the list possibly empty.
                sResponse = new ServerResponse(0, postArrayList);

            } else {

                sResponse = new ServerResponse(-1,
                        new ErrorInfo(responseStatus, responseMessage, null));
            }

            fireEvent(sResponse);

        } catch (JSONException e) {
            e.printStackTrace();
            // fireEvent turns this null into error 601 with the timeout text.
            fireEvent(null);

        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }
    }


    @Override
    public void fireEvent(Object response) {

        // A null response means the request timed out.
        if (response == null)
            response = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext()
                    .getString(R.string.msg_the_request_timed_out), null));

        // Event code 307 identifies this service's result among those sent through notifier 10.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(307, response);

    }

    public String LoadStringmonth(String monthstring) {
        String month = "ERR";
        // "07" parses to 7 and gives "JUL"; 0 or 13 returns "ERR"; text that is not an integer
        // throws NumberFormatException.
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
