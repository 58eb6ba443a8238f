/*
 * Registers a subject for the currently selected student with the server and reports whether it
 * worked. The student's id and PRN are read from LoginFeatureController's selected student at the
 * moment formRequestBody runs, while the school, subject and class details come from the
 * constructor. parseResponse maps status 200 to a ServerResponse with code 0 and no payload, and
 * any other status to an ErrorInfo. fireEvent posts the result as event 905 on notifier 10.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;

import org.json.JSONException;
import org.json.JSONObject;

public class AddStudentSubject extends StudentService {
    private final String _TAG = this.getClass().getSimpleName();
    /**
     * Each string that goes into the body is sent unchanged, and a null value removes its key from
     * the body.
     */
    private String _schoolId, _subject, _department, _semester, _year, _courceLevel, _branch, _division, _teacherid, _teamemberid;
    /**
     * This one is sent as a JSON number, unlike the string fields.
     */
    private int _entity_id;

    /**
     * Parameter order differs from the field order: course level comes before department and
     * branch, so callers must pass the values in this sequence.
     */
    public AddStudentSubject(String schoolId, String subject, String courceLevel, String department, String branch, String semester, String year, String division, String teacherid, String teamemberid, int Entity_id) {
        _schoolId = schoolId;
        _subject = subject;
        _department = department;
        _semester = semester;
        _year = year;
        _courceLevel = courceLevel;
        _branch = branch;
        _division = division;
        _teacherid = teacherid;
        _teamemberid = teamemberid;
        _entity_id = Entity_id;
    }

    @Override
    protected String formRequest() {

        String request_url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version4/add_teacher_subject.php";
        return request_url;
    }

    @Override
    protected JSONObject formRequestBody() {

        JSONObject requestBody = new JSONObject();
        try {
            // A selected student must exist before this runs; if it is null, this first put
            // throws, the catch below swallows it, and an empty body is sent.
            requestBody.put("user_id", LoginFeatureController.getInstance().getSeletedStudent().getId());
            requestBody.put("student_id", LoginFeatureController.getInstance().getSeletedStudent().getS_PRN());
            requestBody.put("school_id", _schoolId);

            requestBody.put("subjcet_code", _subject);
            requestBody.put("Department_id", _department);
            requestBody.put("Semester_id", _semester);
            requestBody.put("CourseLevel", _courceLevel);
            requestBody.put("Branches_id", _branch);
            requestBody.put("Division_id", _division);
            requestBody.put("t_id", _teacherid);
            requestBody.put("member_id", _teamemberid);
            requestBody.put("entity_id", _entity_id);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This is logged after the catches, so the log shows exactly the body that goes out, even
        // when a put failed part way.
        Log.i(_TAG, requestBody.toString());
        return requestBody;
    }

    @Override
    protected void parseResponse(String responseJson) {

        // A null reply throws here, outside the try, before any event fires.
        Log.i(_TAG, responseJson.toString());

        try {
            JSONObject jsonObj = new JSONObject(responseJson);
            int response_code = jsonObj.getInt("responseStatus");
            String response_message = jsonObj.getString("responseMessage");

            ServerResponse sresponse;

            if (response_code == 200) {

                // Success carries no data; listeners only learn that the call succeeded.
                sresponse = new ServerResponse(0, null);

            } else {
                sresponse = new ServerResponse(-1, new ErrorInfo(response_code, response_message, null));
            }
            fireEvent(sresponse);

        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON, or a missing status or message field, is reported as a timeout.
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
        // Event 905 on notifier 10 carries the response, which is never null after the check
        // above.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(905, obj);


    }

}
