/*
 * Sends a student's request for points to a teacher and reports whether the server accepted it.
 * The constructor stores student, teacher, subject, reason, points, activity type, school and
 * comment, and formRequestBody sends these together with fixed sender and receiver entity codes.
 * parseResponse passes the raw reply text as the success payload on status 200 and an ErrorInfo
 * otherwise. fireEvent delivers either one, or a timed-out error for null, to notifier 10 under
 * event id 301.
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

public class RequestForPointsToTeacher extends StudentService {


    private String studprn = "";
    private String teacher_id = "";
    private String reason = "";
    private String points = "";
    private String activity_type = "";
    private String school_id = "";
    private String subject_id = "";
    private String comment = "";


    private String _TAG = getClass().getSimpleName();

    /**
     * subject_id is the third argument, before reason, which is not the field order. Every
     * parameter is a String, so a swap compiles silently.
     */
    public RequestForPointsToTeacher(String studprn, String teacher_id, String subject_id, String reason, String points, String activity_type, String school_id, String comment) {

        this.studprn = studprn;
        this.teacher_id = teacher_id;
        this.subject_id = subject_id;
        this.reason = reason;
        this.points = points;
        this.activity_type = activity_type;
        this.school_id = school_id;
        this.comment = comment;
    }

    @Override
    protected String formRequest() {

        return "https" + "://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version4/send_request_toteacher.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject requestObject = new JSONObject();
        try {
            // The student PRN goes out as "stud_id", and the subject id goes under the key
            // "subjcetId" exactly as spelled here. Changing a key changes what the server
            // receives.
            requestObject.put("stud_id", studprn);
            requestObject.put("t_id", teacher_id);
            requestObject.put("subjcetId", subject_id);
            requestObject.put("activity_type", activity_type);
            requestObject.put("reason", reason);
            requestObject.put("points", points);
            requestObject.put("school_id", school_id);
            requestObject.put("student_comment", comment);
            // The sender and receiver entity codes are fixed strings that callers cannot set.
            requestObject.put("sender_entity", "105");
            requestObject.put("receiver_entity", "103");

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
            // A missing responseStatus or responseMessage throws into the catch, and then
            // listeners get the error event.
            int statusCode = obj.getInt("responseStatus");
            String statusMessage = obj.getString("responseMessage");

            Log.i(_TAG, response.toString());
            ServerResponse serverResponse;
            // Only 200 is success; the reply is not written to local storage on either branch.
            if (statusCode == 200) {
                Log.i(_TAG, response.toString());

                String MESSAGE = response.toString();

                serverResponse = new ServerResponse(0, MESSAGE);
            } else {
                // A non-200 status keeps the server's status code and message.
                ErrorInfo ErrorInfo = new ErrorInfo(statusCode, statusMessage, null);
                serverResponse = new ServerResponse(-1, ErrorInfo);
            }
            fireEvent(serverResponse);

        } catch (JSONException jsone) {
            jsone.printStackTrace();
            // Null makes fireEvent report the timed-out error.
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
        NotifierFactory.getInstance().getNotifier(10).eventNotify(301, anObject);
    }

}
