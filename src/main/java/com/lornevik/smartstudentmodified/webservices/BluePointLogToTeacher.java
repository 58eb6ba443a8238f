/*
 * Requests a page of blue point log entries for a student PRN and school and converts each entry
 * into a BluePointLogModel. formRequestBody sends the entity, PRN, school id and an integer
 * offset. On status 200, parseResponse walks the "posts" array in order and reads Name, ThanQ
 * Reason, Points and Point Date from each entry. fireEvent then posts the resulting list, an
 * ErrorInfo for other statuses, or a 601 timeout error for parse failures, as event 186 on
 * notifier 10. LoadStringmonth converts a numeric month string to a three-letter name.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.BluePointLogModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BluePointLogToTeacher extends StudentService {

    private String _TAG = this.getClass().getSimpleName();
    private String entity;
    private String Studprn;
    private String school_id;

    /**
     * Sent as a JSON number, while entity, PRN and school id are sent as strings.
     */
    private int offset;

    public BluePointLogToTeacher(String entity, String Studprn, String school_id, int offset) {
        this.entity = entity;
        this.Studprn = Studprn;
        this.school_id = school_id;
        this.offset = offset;
    }

    @Override
    protected String formRequest() {

        String request_url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/studentoradmin_blue_pointslog_webservice.php";
        return request_url;
    }

    @Override
    protected JSONObject formRequestBody() {

        JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("entities_id", entity);
            requestBody.put("std_PRN", Studprn);
            requestBody.put("school_id", school_id);
            requestBody.put("offset", offset);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    @Override
    protected void parseResponse(String responseJson) {

        // Runs before the try, so a null reply throws here and no event fires.
        Log.i(_TAG, responseJson.toString());
        Log.i(_TAG, "In parseResponse");

        try {
            JSONObject jsonObj = new JSONObject(responseJson);
            int response_code = jsonObj.getInt("responseStatus");

            // Even a 200 reply needs responseMessage; otherwise this throws and the caller gets a
            // timeout error.
            final String response_message = jsonObj.getString("responseMessage");
            Log.i(_TAG, responseJson.toString());

            ArrayList<BluePointLogModel> postarray = null;
            ServerResponse sresponse;

            // Only the last model built is kept here for logging, and it stays null if the array
            // is empty.
            BluePointLogModel texquestions = null;
            if (response_code == 200) {
                postarray = new ArrayList<>();
                Log.i(_TAG, responseJson.toString());
                JSONArray userArray = jsonObj.optJSONArray("posts");
                // An absent "posts" array makes userArray null and length() throws, which ends in
                // a timeout error; an empty array yields an empty list.
                for (int i = 0; i < userArray.length(); i++) {
                    // If an element is not an object this is null, the reads below throw, and no
                    // partial list is delivered.
                    JSONObject transobj = userArray.optJSONObject(i);
                    // optString returns an empty string for any missing key, so incomplete entries
                    // still produce models.
                    String name = transobj.optString("Name");
                    String reason = transobj.optString("ThanQ Reason");
                    String points = transobj.optString("Points");
                    String date = transobj.optString("Point Date");

                    texquestions = new BluePointLogModel(name, reason, points, date);
                    postarray.add(texquestions);
                }
                Log.i(_TAG, texquestions + "");

                // Models appear in the same order as the server's posts, e.g. three posts give a
                // list of three in that order.
                sresponse = new ServerResponse(0, postarray);

            } else {
                sresponse = new ServerResponse(-1, new ErrorInfo(response_code, response_message, null));
            }
            fireEvent(sresponse);

        } catch (JSONException e) {
            e.printStackTrace();
            fireEvent(null);
            // ignore
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
            // ignore
        }

    }

    @Override
    public void fireEvent(Object obj) {
        if (obj == null) {
            // no response: report a timeout
            obj = new ServerResponse(-1,
                    new ErrorInfo(601,
                            MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        // Event 186 on notifier 10 receives the list or an error response, never null.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(186, obj);


    }

    /**
     * Converts "1" to "12" into JAN to DEC; for example "12" parses to 12 and returns "DEC".
     */
    public String LoadStringmonth(String olddate) {
        String newdate = "ERR";
        // Non-numeric text throws NumberFormatException to the caller, while values such as "0" or
        // "13" match no case and return "ERR".
        switch (Integer.parseInt(olddate)) {
            case 1:
                newdate = "JAN";
                break;
            case 2:
                newdate = "FEB";
                break;
            case 3:
                newdate = "MAR";
                break;
            case 4:
                newdate = "APR";
                break;
            case 5:
                newdate = "MAY";
                break;
            case 6:
                newdate = "JUN";
                break;
            case 7:
                newdate = "JUL";
                break;
            case 8:
                newdate = "AUG";
                break;
            case 9:
                newdate = "SEP";
                break;
            case 10:
                newdate = "OCT";
                break;
            case 11:
                newdate = "NOV";
                break;
            case 12:
                newdate = "DEC";
                break;


        }
        return newdate;
    }
}
