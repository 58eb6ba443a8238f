/*
 * Searches a school's teachers by a key, returns each match as a Teachers object and also stores
 * each one locally. The constructor captures the selected student from LoginFeatureController, and
 * formRequestBody sends "teacher_key" and "school_id". On status 200, parseResponse reads five
 * string fields from each "posts" entry and saves them through MainApplication.dbhelper under that
 * student's id and PRN. It then collects the entries into a ServerResponse with code 0, while
 * other statuses give code -1 with an ErrorInfo and exceptions give a null payload. fireEvent
 * posts the result as event 805 on notifier 10.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTeachers extends StudentService {
    private String teacher_key = "";
    private String school_id = "";
    private String _TAG = getClass().getSimpleName();
    /**
     * Read once at construction, and parseResponse uses this reference rather than asking
     * LoginFeatureController again. If it is null, the first entry parsed throws and the error
     * event is sent.
     */
    Student student;

    public SearchTeachers(String teacher_key, String school_id) {
        this.teacher_key = teacher_key;
        this.school_id = school_id;
        this.student = LoginFeatureController.getInstance().getSeletedStudent();
    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/search_teacher_by_name_API_v1.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("teacher_key", teacher_key);
            body.put("school_id", school_id);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    protected void parseResponse(String response) {
        Log.i(_TAG, response.toString());
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject jsonObject = new JSONObject(response);
            int responseCode = jsonObject.getInt("responseStatus");
            String strResponse = jsonObject.getString("responseMessage");
            // Used only to log the last teacher parsed.
            Teachers teachers = null;
            Log.i(_TAG, response.toString());
            ServerResponse sessionResponse;
            if (responseCode == 200) {

                ArrayList<Teachers> arrayObjectList = new ArrayList<>();
                Log.i(_TAG, response.toString());
                JSONArray posts = jsonObject.optJSONArray("posts");
                for (int i = 0; i < posts.length(); i++) {
                    JSONObject jtemp = posts.optJSONObject(i);
                    // getString throws when any of the five keys is missing, which abandons the
                    // whole reply. Rows already passed to dbhelper in earlier iterations are not
                    // undone here.
                    String subjectCode = jtemp.getString("SubjectCode");
                    String subjectName = jtemp.getString("subjectName");
                    String teacertId = jtemp.getString("teacher_id");
                    String teacherName = jtemp.getString("teacher_name");
                    String teacherImage = jtemp.getString("teacher_image");
                    // The database write comes before the model is added, once per entry, keyed by
                    // the selected student's id and PRN.
                    MainApplication.dbhelper.addTeacherwithsubject(String.valueOf(student.getId()), student.getS_PRN(), teacherName, subjectCode, subjectName, teacertId, teacherImage);
                    teachers = new Teachers(teacertId, teacherName,
                            subjectCode, subjectName, teacherImage);
                    arrayObjectList.add(teachers);
                }
                Log.i(_TAG, "" + teachers);


                // Code 0 with the list. It is empty when "posts" is an empty array, and then
                // nothing was written to the database.
                sessionResponse = new ServerResponse<ArrayList<Teachers>>(0,
                        arrayObjectList);


            } else {
                ErrorInfo errInfo = new ErrorInfo(responseCode, strResponse, null);
                sessionResponse =
                        new ServerResponse(-1, errInfo);
            }

            fireEvent(sessionResponse);


        } catch (JSONException e) {
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }
    }

    @Override
    public void fireEvent(Object obj) {
        // A null payload from the catch blocks becomes error 601 with the timed-out string.
        if (obj == null) {
            obj = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out),
                    null));
        }
        NotifierFactory
                .getInstance()
                .getNotifier(10)
                .eventNotify(805, obj);


    }
}
