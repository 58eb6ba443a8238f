/*
 * Fetches the lists a school uses to describe its subjects and classes: subjects, departments,
 * course levels, semesters, years, branches and divisions, for the school id given at
 * construction. formRequest and formRequestBody supply the endpoint and the JSON body.
 * parseResponse turns the reply into a SemesterArray, stores it on the AddSubjectFeatureController
 * singleton and hands a ServerResponse to fireEvent. fireEvent posts every outcome on notifier 10
 * under event 908, so listeners get success (code 0 with the SemesterArray) and failure (code -1
 * with an ErrorInfo) through the same channel.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.SemesterArray;
import com.lornevik.smartstudentmodified.models.Subjects;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.AddSubjectFeatureController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentSubjectDetails extends StudentService {
    private final String _TAG = getClass().getSimpleName();
    private String _schoolId;
    public StudentSubjectDetails(String schoolId){
        this._schoolId=schoolId;
    }
    @Override
    protected String formRequest() {
        // The host comes from WebserviceConstants; only the path after it belongs to this service.
        return "https://"+ WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL+"core/Version3/teacher_subject_details.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonObject=new JSONObject();
        try {

            // school_id is the only field sent. On Android, putting a null value removes the key,
            // so a null _schoolId gives an empty body.
            jsonObject.put("school_id",_schoolId);

        }catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e)
        {e.printStackTrace();}
        Log.i(_TAG,jsonObject.toString());
        return jsonObject;
    }

    @Override
    protected void parseResponse(String strReponse) {
        Log.i(_TAG,strReponse.toString());
        ServerResponse serverResponse = null;
        // All seven lists start empty, so an empty JSON array under any key gives an empty list
        // rather than null.
        SemesterArray semesterArray=new SemesterArray();
        ArrayList<Subjects> subjects=new ArrayList<Subjects>();
        ArrayList<String> courseLevel=new ArrayList<String>();
        ArrayList<String> department=new ArrayList<String>();
        ArrayList<String> semester=new ArrayList<String>();
        ArrayList<String> year=new ArrayList<String>();
        ArrayList<String> branch=new ArrayList<String>();
        ArrayList<String> division=new ArrayList<String>();
        try {

            // A body that is not JSON, or lacks responseStatus or responseMessage, jumps to the
            // catch blocks, which fire the timeout error event.
            JSONObject jsonResponse = new JSONObject(strReponse);
            int response_status = jsonResponse.getInt("responseStatus");
            String response_message = jsonResponse.getString("responseMessage");
            // Only status 200 counts as success. Any other value, such as 404, is passed on
            // unchanged as the ErrorInfo code, together with the server's message.
            if (response_status==200)
            {
                // optJSONArray gives null when a key is missing, so each loop below throws on a
                // missing array, and that failure also ends in the error event.
                JSONArray fitness_posts = jsonResponse.optJSONArray("subjects");

                for (int i = 0; i < fitness_posts.length(); i++) {
                    JSONObject posts = fitness_posts.optJSONObject(i);
                    // optString gives an empty string for a missing field, so a post without
                    // Subject_Code still yields a Subjects entry with an empty code. If an element
                    // is not a JSON object, posts is null and this call throws, which also ends in
                    // the error event.
                    String subject_id=posts.optString("id");
                    String subject_name=posts.optString("subject");
                    String subejct_code=posts.optString("Subject_Code");
                    Subjects object=new Subjects(subject_id,subject_name,subejct_code);
                    subjects.add(object);

                }
                // The remaining arrays are read the same way: one named field per element goes
                // into a string list, in the server's order. For example,
                // [{"Dept_Name":"Physics"},{"Dept_Name":"Maths"}] becomes ["Physics","Maths"].
                JSONArray department_posts = jsonResponse.optJSONArray("departments");
                for (int i = 0; i < department_posts.length(); i++) {
                    JSONObject posts = department_posts.optJSONObject(i);
                    String sdepartment=posts.optString("Dept_Name");
                    department.add(sdepartment);

                }
                JSONArray courselevel_posts = jsonResponse.optJSONArray("courseLevel");
                for (int i = 0; i < courselevel_posts.length(); i++) {
                    JSONObject posts = courselevel_posts.optJSONObject(i);
                    String course_level=posts.optString("CourseLevel");
                    courseLevel.add(course_level);
                }
                JSONArray semester_posts = jsonResponse.optJSONArray("semesters");
                for (int i = 0; i < semester_posts.length(); i++) {
                    JSONObject posts = semester_posts.optJSONObject(i);
                    String semester_name=posts.optString("Semester_Name");
                    semester.add(semester_name);
                }
                JSONArray year_posts = jsonResponse.optJSONArray("years");
                for (int i = 0; i < year_posts.length(); i++) {
                    JSONObject posts = year_posts.optJSONObject(i);
                    String year1=posts.optString("Year");
                    year.add(year1);

                }
                JSONArray branch_posts = jsonResponse.optJSONArray("branches");
                for (int i = 0; i < branch_posts.length(); i++) {
                    JSONObject posts = branch_posts.optJSONObject(i);
                    String branch_name=posts.optString("branch_Name");
                    branch.add(branch_name);
                }
                JSONArray division_posts = jsonResponse.optJSONArray("divisions");
                for (int i = 0; i < division_posts.length(); i++) {
                    JSONObject posts = division_posts.optJSONObject(i);
                    String division_name=posts.optString("DivisionName");
                    division.add(division_name);
                }
                Log.i("Subject",subjects.toString());
                // The lists are attached only after all seven loops have finished, so a failure in
                // any loop leaves the controller's stored SemesterArray unchanged.
                semesterArray.setSubject(subjects);
                semesterArray.setDepartment(department);
                semesterArray.setCourseLevel(courseLevel);
                semesterArray.setSemester(semester);
                semesterArray.setYear(year);
                semesterArray.setBranch(branch);
                semesterArray.setDivision(division);
                // The result is stored on the singleton before the event fires, so a listener
                // reacting to event 908 can already read it from the controller.
                AddSubjectFeatureController.getInstance().setSemesterArray(semesterArray);
                // The payload is the same SemesterArray object that was just stored, not a copy.
                serverResponse = new ServerResponse(0, semesterArray);
            }else {
                ErrorInfo errorinfo = new ErrorInfo(response_status, response_message, null);
                serverResponse = new ServerResponse(-1, errorinfo);
            }

            fireEvent(serverResponse);
        }catch (JSONException e) {
            e.printStackTrace();
            fireEvent(null);
        }
        catch (Exception e)
        {e.printStackTrace();
            fireEvent(null);}

    }

    @Override
    public void fireEvent(final Object info) {
        // A null info stands for a reply that could not be read. It becomes code -1 with ErrorInfo
        // 601 and the localised timed-out message, so listeners never receive null.
        Object resInfo = info;
        if (info == null) {
            String errorMessage = MainApplication.getContext().getString(R.string.msg_the_request_timed_out);
            resInfo = new ServerResponse(-1, new ErrorInfo(601, errorMessage, null));
        }
        // The other services here use other event numbers (171, 262, 244, 189) on the same
        // notifier, so the number is what tells listeners which request answered.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(908, resInfo);
    }

}
