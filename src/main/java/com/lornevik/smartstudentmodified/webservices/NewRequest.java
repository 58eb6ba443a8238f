/*
 * Fetches the point requests addressed to a student, broadcasts them and records each one in the
 * local transaction table. The constructor stores the PRN and school id, which are sent as
 * stud_id1 and school_id, and captures the selected student. parseResponse turns each posts
 * element into a FriendRequestModel and writes a matching row with fixed type and status strings.
 * A 200 status yields code 0 with the list, and any other status yields -1 with an ErrorInfo.
 * fireEvent replaces null with a 601 error and notifies event 256 on notifier 10.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.FriendRequestModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRequest extends StudentService {
    private String _TAG = getClass().getSimpleName();

    private String s_prn = "";
    private String school_id = "";
    Random r = new Random();
    int Low = 1;
    int High = 6;
    private Student student;

    public NewRequest(String s_prn, String schoolid){
        this.s_prn = s_prn;
        this.school_id = schoolid;

        // The student is captured once at construction, and parseResponse reads its PRN for every
        // stored row, so it must not be null when a reply carries requests.
        student = LoginFeatureController.getInstance().getSeletedStudent();
    }

    @Override
    protected String formRequest() {
        String URL = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/display_requestofstudent_webservice.php";

        return URL;
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonRequest = new JSONObject();

        //add parameters


        try {

            // The PRN passed to the constructor is sent under the key stud_id1.
            jsonRequest.put("stud_id1", s_prn);
            jsonRequest.put("school_id", school_id);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonRequest;
    }

    @Override
    protected void parseResponse(String response) {
        Log.i(_TAG, response.toString());
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject responseJSON = new JSONObject(response);
            int status = responseJSON.getInt("responseStatus");
            String message = responseJSON.getString("responseMessage");

            ServerResponse serverResponse;

            Log.i(_TAG, response.toString());

            FriendRequestModel yesil = null;

            if (status == 200) {
                List<FriendRequestModel> requestlist = new ArrayList<FriendRequestModel>();

                Log.i(_TAG, response.toString());
                // A missing "posts" array gives null, and the loop then throws into the generic
                // catch, which fires the error event.
                JSONArray jsonArray = responseJSON.optJSONArray("posts");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.optJSONObject(i);
                    // optString yields an empty string for a missing key, so incomplete rows are
                    // still listed and stored with empty fields.
                    String clsname = jo.optString("std_name");
                    String studid = jo.optString("stud_id");
                    String reason = jo.optString("reason");
                    String reqdate = jo.optString("requestdate");
                    String pointreq = jo.optString("points");
                    String requestid = jo.optString("request_id");
                    String requestType = jo.optString("type");


                    // The constructor takes name, points, date, reason, type, student id and
                    // request id in that order, which is not the order they are read above.
                    yesil = new FriendRequestModel(clsname, pointreq, reqdate, reason, requestType, studid, requestid);

                    requestlist.add(yesil);

                    // Each request is stored as soon as it is parsed, with type FRIEND, both
                    // status columns set to Requested, the flag set to False and a fixed 0. The
                    // school id comes from a fresh getSeletedStudent call, so that call must also
                    // return non-null. A failure partway through leaves the earlier rows stored.
                    MainApplication.dbhelper.addtotransactionTable(student.getS_PRN(), studid,
                            LoginFeatureController.getInstance().getSeletedStudent().getSchoolId(),
                            reason, pointreq, "FRIEND", "Requested", "Requested",
                            reqdate, "False", requestid, "0", clsname);

                }

                // yesil is the last model built, or null for an empty array.
                Log.i(_TAG, "" + yesil);
                serverResponse = new ServerResponse(0, requestlist);
            } else {
                //in case of failure parse error code and error message
                ErrorInfo errorInfo = new ErrorInfo(status, message, null);
                serverResponse = new ServerResponse(-1, errorInfo);
            }

            fireEvent(serverResponse);


        } catch (JSONException e) {
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }
    }

    @Override
    public void fireEvent(Object parsedObject) {
        if(parsedObject == null) {
            //set error code which indicates that the response is hitting an exception
            //or any other issue
            parsedObject = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }

        // Both the request list and the error reach listeners through event 256 on notifier 10.
        NotifierFactory.getInstance()
                .getNotifier(10)
                .eventNotify(256, parsedObject);
    }
}
