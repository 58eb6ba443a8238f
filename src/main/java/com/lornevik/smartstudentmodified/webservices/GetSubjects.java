/*
 * Fetches a student's subject-and-teacher list from the server, stores each row in the local
 * database and broadcasts the list to the app. The constructor stores the PRN and school id and
 * captures the currently selected student. formRequest and formRequestBody supply the endpoint and
 * the JSON body. parseResponse turns the reply into a ServerResponse: code 0 with a list of
 * Teachers on status 200, or -1 with an ErrorInfo otherwise. Every path ends in fireEvent, which
 * replaces a null result with a 601 error before notifying.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSubjects extends StudentService{

    private String _TAG = getClass().getSimpleName();

    private String studentprn ="";
    private String schoolid="";
    Student student;


    public GetSubjects(String studentprn, String schoolid){
        this.studentprn = studentprn;
        this.schoolid = schoolid;

        // The selected student is read once here, so a later change of selection does not affect
        // this instance. parseResponse needs this value to be non-null whenever a 200 reply
        // carries rows; otherwise the NullPointerException falls into the generic catch and an
        // error event is sent.
        student = LoginFeatureController.getInstance().getSeletedStudent();

    }

    @Override
    protected String formRequest() {
        String URL = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/student_subjectlistTeacher.php";

        return URL;
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonRequest = new JSONObject();

        //add parameters


        try {

            // The key names must match the server's names exactly; a renamed key is sent without
            // any local error.
            jsonRequest.put("std_PRN", studentprn);
            jsonRequest.put("school_id", schoolid);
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
            // getInt and getString throw JSONException when responseStatus or responseMessage is
            // missing, so such a reply goes to the error event instead of being read as a failure
            // status.
            int status = responseJSON.getInt("responseStatus");
            String message = responseJSON.getString("responseMessage");

            ServerResponse serverResponse;

            Log.i(_TAG, response.toString());

            Teachers tech = null;

            if (status == 200) {
                List<Teachers> teachlist = new ArrayList<Teachers>();

                Log.i(_TAG, response.toString());
                // optJSONArray returns null when "posts" is missing, so the loop throws and the
                // catch below fires an error event.
                JSONArray jsonArray = responseJSON.optJSONArray("posts");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.optJSONObject(i);
                    // getString throws on any missing key, including the key spelled subjcetId, so
                    // one incomplete row aborts the whole parse. Rows that earlier iterations
                    // already wrote to the database stay written.
                    String subjectId = jo.getString("subjcetId");
                    String subjectCode = jo.getString("SubjectCode");
                    String subjectName = jo.getString("subjectName");
                    String teacherId = jo.getString("teacher_id");
                    String teacherName = jo.getString("teacher_name");
                    // Only spaces are escaped for URL use: "my photo.png" becomes
                    // "my%20photo.png", and all other characters pass through unchanged.
                    String teacherImage = jo.getString("teacher_image").replace(" ", "%20");
                    String subjectImage = jo.getString("subject_image").replace(" ", "%20");

                    // The database write happens for each row before the model is built, keyed by
                    // the selected student's id and PRN.
                    MainApplication.dbhelper.addTeacherwithsubject(String.valueOf(student.getId()), student.getS_PRN()
                            , teacherName, subjectCode, subjectName, teacherId, teacherImage);

                    tech = new Teachers(teacherId, teacherName, subjectCode, subjectId, subjectName, teacherImage, subjectImage);
                    teachlist.add(tech);
                }

                // tech holds only the last row built, or null for an empty array, so this logs one
                // entry and not the list.
                Log.i(_TAG, "" + tech);
                serverResponse = new ServerResponse(0, teachlist);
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
        // A null argument is how both catch blocks in parseResponse report failure. It becomes
        // code -1 with ErrorInfo 601 and the timed-out message string, so listeners always receive
        // a ServerResponse.
        if(parsedObject == null) {
            //set error code which indicates that the response is hitting an exception
            //or any other issue
            parsedObject = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }

        // Listeners for event 340 on notifier 10 receive every outcome of this request, success
        // and failure alike, and tell them apart by the ServerResponse code.
        NotifierFactory.getInstance()
                .getNotifier(10)
                .eventNotify(340, parsedObject);
    }
}
