/*
 * Sends a points assignment to the server and reports the outcome. The assignment names a student
 * PRN, a reason id, a teacher id, a points amount and a school. The constructor fills the five
 * values that formRequestBody sends. parseResponse passes the raw reply text on status 200, or an
 * ErrorInfo otherwise, and fireEvent posts either one as event 192 on notifier 10, with malformed
 * replies turned into a 601 timeout error rather than a null event.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignedThanqPoints extends StudentService {
    private String studprn = "";
    private String _TAG = this.getClass().getSimpleName();

    /**
     * The teacherid argument is stored in teacherprn and sent as t_id, and points is sent as a
     * string.
     */
    public AssignedThanqPoints(String studprn, String reasonid, String teacherid, String points, String schoolid) {
        this.studprn = studprn;
        this.reasonid = reasonid;
        this.teacherprn = teacherid;
        this.teacherpoints = points;
        this.schoolid = schoolid;
    }

    /**
     * These are declared after the constructor, but field initializers still run before the
     * constructor body, so the arguments overwrite these empty defaults.
     */
    private String reasonid = "";
    private String teacherprn = "";
    private String teacherpoints = "";
    private String schoolid = "";

    @Override
    protected String formRequest() {

        String request_url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/student_assign_thanQpoints_webservice_v1.php";
        return request_url;
    }

    @Override
    protected JSONObject formRequestBody() {

        final JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("std_PRN", studprn);
            requestBody.put("ThanQreason_id", reasonid);
            requestBody.put("t_id", teacherprn);
            requestBody.put("points", teacherpoints);
            requestBody.put("school_id", schoolid);


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    @Override
    protected void parseResponse(String responseJson) {

        // This is outside the try, so a null reply throws here and no event fires.
        Log.i(_TAG, responseJson.toString());
        Log.i(_TAG, "In parseResponse");

        try {
            JSONObject jsonObj = new JSONObject(responseJson);
            int response_code = jsonObj.getInt("responseStatus");

            // responseMessage must be present even on success; otherwise getString throws and the
            // timeout error fires instead.
            final String response_message = jsonObj.getString("responseMessage");
            Log.i(_TAG, responseJson.toString());

            ServerResponse sresponse;

            if (response_code == 200) {
                Log.i(_TAG, responseJson.toString());

                String sref = responseJson.toString();
                // Listeners receive the entire reply as a string and must parse any details
                // themselves.
                sresponse = new ServerResponse(0, sref);

            } else {
                sresponse = new ServerResponse(-1, new ErrorInfo(response_code, response_message, null));

            }
            fireEvent(sresponse);


        } catch (JSONException e) {
            e.printStackTrace();
            // Reached on invalid JSON or missing fields; fireEvent turns the null into a timeout
            // error.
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
        // Event 192 on notifier 10 receives either response object, never null.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(192, obj);


    }

}
