/*
 * Fetches one page of a student's purple point log from the server and hands the result to
 * listeners. The constructor stores the student PRN, a school id and a page offset, and
 * formRequestBody packs those three values into a JSON body for the endpoint that formRequest
 * returns. parseResponse turns the "posts" array of a status 200 reply into PurplePointLogModel
 * items, or any other status into an ErrorInfo, and passes either one to fireEvent. fireEvent
 * sends every outcome to notifier 10 under event id 313, so listeners get a ServerResponse even
 * when parsing fails.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.PurplePointLogModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurpleLog extends StudentService {


    /**
     * Tag taken from the runtime class's simple name, so log lines from this service are grouped
     * under its own name.
     */
    private String _TAG = getClass().getSimpleName();
    private String Studprn;
    private String Stud_id;
    private int offset;
    /**
     * The second argument, stud_id, is sent under the key "school_id", not as a student id, so
     * callers must pass the school id there.
     */
    public PurpleLog(String studprn, String stud_id, int offset) {
        this.Studprn = studprn;
        this.Stud_id = stud_id;
        this.offset = offset;
    }
    @Override
    protected String formRequest() {
        return "https" + "://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/purple_pointslog.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject requestObject = new JSONObject();
        // A failed put is printed and the object built so far is still returned, so the request
        // can go out with some keys missing.
        try {
            requestObject.put("std_PRN", Studprn);
            requestObject.put("school_id", Stud_id);
            requestObject.put("offset", offset);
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
            // Any parse error, or a missing responseStatus or responseMessage, lands in the catch
            // blocks below, which still fire an error event.
            JSONObject obj = new JSONObject(response);
            int statusCode = obj.getInt("responseStatus");
            String statusMessage =  obj.getString("responseMessage");

            Log.i(_TAG, response.toString());
            ServerResponse serverResponse;
            // Only 200 counts as success; ServerResponse code 0 marks success and -1 marks
            // failure, as in the other services here.
            if (statusCode == 200) {

                List<PurplePointLogModel> purplePointLogList = new ArrayList<PurplePointLogModel>();
                Log.i(_TAG, response.toString());
                // optJSONArray returns null when "posts" is absent, and the loop then throws and
                // ends in the generic catch, which again fires an error event.
                JSONArray jsonArray = obj.optJSONArray("posts");
                PurplePointLogModel _stud = null;

                // optString gives "" for missing keys, so an entry without "reason" still becomes
                // a model with an empty reason. An element that is not an object gives null from
                // optJSONObject, and the next line then throws into the catch.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.optJSONObject(i);
                    String stud_name =  jsonobject.optString("std_name");

                    String reason =  jsonobject.optString("reason");
                    String points =  jsonobject.optString("points");
                    String point_date =  jsonobject.optString("point_date");


                    _stud = new PurplePointLogModel(stud_name, reason, points, point_date);
                    purplePointLogList.add(_stud);
                }
                // _stud holds only the last entry, or null when "posts" is empty; an empty array
                // still gives a success with an empty list.
                Log.i(_TAG, "" + _stud);
                serverResponse = new ServerResponse(0, purplePointLogList);
            } else {
                // A non-200 status keeps the server's own status code and message for listeners.
                ErrorInfo ErrorInfo = new ErrorInfo(statusCode, statusMessage, null);
                serverResponse = new ServerResponse(-1, ErrorInfo);
            }
            fireEvent(serverResponse);

        } catch (JSONException jsone) {
            jsone.printStackTrace();
            // fireEvent turns null into the timed-out error, so a malformed reply looks the same
            // to listeners as a timeout.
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
        NotifierFactory.getInstance().getNotifier(10).eventNotify(313, anObject);
    }

    /**
     * Maps a numeric month string to a three-letter upper-case name: "3" or "03" gives "MAR",
     * while "0" or "13" gives "ERR". Integer.parseInt throws NumberFormatException for null, empty
     * or non-numeric input such as "Mar", and the method does not catch it.
     */
    public String LoadStringmonth(String month) {
        String monthname = "";
        switch (Integer.parseInt(month))
        {
            case 1:
                monthname = "JAN";
                break;
            case 2:
                monthname = "FEB";
                break;
            case 3:
                monthname = "MAR";
                break;
            case 4:
                monthname = "APR";
                break;
            case 5:
                monthname = "MAY";
                break;
            case 6:
                monthname = "JUN";
                break;
            case 7:
                monthname = "JUL";
                break;
            case 8:
                monthname = "AUG";
                break;
            case 9:
                monthname = "SEP";
                break;
            case 10:
                monthname = "OCT";
                break;
            case 11:
                monthname = "NOV";
                break;
            case 12:
                monthname = "DEC";
                break;
            default:
                monthname = "ERR";
                break;
        }
        return monthname;

    }
}
