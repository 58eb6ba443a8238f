/*
 * Looks up the teachers for a subject by posting the school, subject code, course level,
 * department, branch, semester, year, division and entity id to the teacher-subject endpoint. On
 * status 200 each "posts" entry becomes a TeacherModel holding the teacher's id, name and member
 * id. Unlike the optString-based services, it reads those fields with getString, so one entry
 * missing a field fails the whole reply. All results, including the 601 timeout fallback, go to
 * notifier 10 under event code 913.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.TeacherModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplayTeacherSubject extends StudentService {
    private final String _TAG = getClass().getSimpleName();
    private String _schoolId, _subject;
    private String _department, _semester, _year, _courceLevel, _branch, _division;
    private int _entity_id;

    /**
     * Arguments come in the order school, subject, course level, department, branch, semester,
     * year, division, entity. The body writes them in a different order, which has no effect on a
     * JSON object.
     */
    public DisplayTeacherSubject(String schoolId, String subject, String courseLevel, String department,
                                 String branch, String semester,
                                 String year, String division, int entity_id) {

        this._schoolId = schoolId;
        this._subject = subject;
        this._department = department;
        this._semester = semester;
        this._year = year;
        this._courceLevel = courseLevel;
        this._branch = branch;
        this._division = division;
        this._entity_id = entity_id;
    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/teacher_subject_details.php";
    }

    @Override
    protected JSONObject formRequestBody() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("school_id", _schoolId);
            // Every key string here, including "subjcet_code" and the mixed-case "Department_id",
            // must stay exactly as written, because JSON keys are matched literally.
            jsonObject.put("subjcet_code", _subject);
            jsonObject.put("Department_id", _department);
            jsonObject.put("Semester_id", _semester);
            jsonObject.put("year", _year);
            jsonObject.put("CourseLevel", _courceLevel);
            jsonObject.put("Branches_id", _branch);
            jsonObject.put("Division_id", _division);
            // entity_id is an int, so it is sent as a JSON number, unlike the string fields.
            jsonObject.put("entity_id", _entity_id);


        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }
        // The outgoing body is logged so that the exact filters sent can be checked in logcat.
        Log.i(_TAG, jsonObject.toString());

        return jsonObject;
    }

    @Override
    protected void parseResponse(String json) {

        Log.i(_TAG, json.toString());
        try {
            JSONObject jsonObject = new JSONObject(json);
            // If the status or message key is missing, a JSONException is thrown and the reply is
            // reported as error 601.
            int status = jsonObject.getInt("responseStatus");
            String message = jsonObject.getString("responseMessage");
            ServerResponse response = null;
            if (status == 200) {

                ArrayList<TeacherModel> subjectsList = new ArrayList<TeacherModel>();
                Log.i(_TAG, json.toString());

                // There is no null check: an absent "posts" array makes length() throw a
                // NullPointerException, which the generic catch turns into error 601.
                JSONArray jsonarray = jsonObject.optJSONArray("posts");
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.optJSONObject(i);
                    // getString throws JSONException when a key is missing. For example, one entry
                    // without "member_id" discards every teacher already parsed and sends error
                    // 601 instead.
                    String teacher_id = jsonobject.getString("t_id");
                    String teacher_name = jsonobject.getString("teacher_name");
                    String member_id = jsonobject.getString("member_id");
                    // Arguments are in the order teacher id, name, member id; for example,
                    // {"t_id":"7","teacher_name":"A","member_id":"12"} gives TeacherModel("7",
                    // "A", "12").
                    TeacherModel teacherModel = new TeacherModel(teacher_id, teacher_name, member_id);
                    subjectsList.add(teacherModel);
                }
                Log.i(_TAG, subjectsList + "");
                // An empty "posts" array yields code 0 with an empty list.
                response = new ServerResponse(0, subjectsList);
            } else {
                // A non-200 status keeps the server's code and message, for example ErrorInfo(404,
                // message, null).
                response = new ServerResponse(-1, new ErrorInfo(
                        status, message, null));
            }
            fireEvent(response);
        } catch (JSONException e) {
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }
    }

    @Override
    public void fireEvent(Object attachment) {
        if (attachment == null) {
            // A null attachment, meaning the reply could not be parsed, is turned into the
            // timed-out message with code 601.
            String errorMessage = MainApplication.getContext().getString(
                    R.string.msg_the_request_timed_out);
            //timeout error
            attachment = new ServerResponse(-1, new ErrorInfo(
                    601, errorMessage, null));
        }
        // Screens that listen on notifier 10 receive this result under code 913.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(913, attachment);
    }

}
