/*
 * Loads one page of the selected student's subjects with their teachers. The request sends the
 * student's PRN, the school id and an offset, and each returned post becomes a Teachers object.
 * The constructor captures the selected student from LoginFeatureController. That student's id and
 * PRN are later written, together with each teacher row, to the local database through
 * MainApplication.dbhelper. parseResponse builds a ServerResponse holding the list, or an
 * ErrorInfo for a non-200 status, and fireEvent posts it on notifier 10 under event 171.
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

public class StudentTeachers extends StudentService {
    private String _TAG = getClass().getSimpleName();
    private String studentprn,schoolid;
    /**
     * preLast is sent as the offset, so the caller chooses the page; it is not changed after
     * construction.
     */
    private int preLast;
    Student student;
    public StudentTeachers(String studentprn,String schoolid,int preLast){
        this.studentprn = studentprn;
        this.schoolid=schoolid;
        this.preLast =preLast;
        // The student is read once, when the object is built, so a later change of selection does
        // not affect the database rows this request writes.
        student = LoginFeatureController.getInstance().getSeletedStudent();
    }
    @Override
    protected String formRequest() {
        return "https://"+ WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL+"core/Version3/student_subjectlistTeacher.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonObject=new JSONObject();
        try {

            jsonObject.put("std_PRN", studentprn);
            jsonObject.put("school_id", schoolid);
            jsonObject.put("offset", preLast);
            // student_dashboard is sent with its own name as the value, a fixed marker rather than
            // user data.
            jsonObject.put("student_dashboard", "student_dashboard");

        }catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e)
        {e.printStackTrace();}
        return jsonObject;
    }

    @Override
    protected void parseResponse(String strReponse) {
        Log.i(_TAG,strReponse.toString());
        Log.i(_TAG,"In parseResponse");
        ServerResponse serverResponse = null;
        Teachers teachers = null;
        try {

            JSONObject jsonResponse = new JSONObject(strReponse);
            int response_status = jsonResponse.getInt("responseStatus");
            String response_message = jsonResponse.getString("responseMessage");
            Log.i(_TAG,strReponse.toString());
            if (response_status==200)
            {

                ArrayList<Teachers> teachers_array = new ArrayList();
                ArrayList<String[]> db_rows = new ArrayList<String[]>();
                Log.i(_TAG,strReponse.toString());
                JSONArray feed_posts = jsonResponse.optJSONArray("posts");
                for (int i = 0; i < feed_posts.length(); i++) {
                    JSONObject posts = feed_posts.optJSONObject(i);
                    // getString throws when any of these fields is missing, which drops the whole
                    // page and fires an error event.
                    String subject_id =posts.getString("subjcetId");
                    String subject_code =posts.getString("SubjectCode");
                    String subject_name =posts.getString("subjectName");
                    String teacher_id =posts.getString("teacher_id");
                    String teacher_name =posts.getString("teacher_name");
                    String teacherimage =posts.getString("teacher_image");
                    // Spaces become %20 so the value can be used in a URL, for example "my
                    // pic.jpg" becomes "my%20pic.jpg"; no other character is escaped.
                    teacherimage= teacherimage.replace(" ","%20");
                    String subject_image =posts.getString("subject_image");
                    subject_image=subject_image.replace(" ","%20");
                    // Rows are written to the database only after the whole page has been parsed.
                    db_rows.add(new String[]{teacher_name,subject_code,subject_name,teacher_id,teacherimage});

                    teachers = new Teachers(teacher_id,teacher_name,subject_code,subject_id,subject_name,teacherimage,subject_image);
                    teachers_array.add(teachers);
                }
                // Because of that order, a missing field in any post means none of the page's rows
                // are stored. Each row holds teacher name, subject code, subject name, teacher id
                // and teacher image, in the order that addTeacherwithsubject takes them after the
                // student id and PRN; subject_image is not stored.
                for (String[] row : db_rows) {
                    MainApplication.dbhelper.addTeacherwithsubject(String.valueOf(student.getId()),student.getS_PRN(),row[0],row[1],row[2],row[3],row[4]);
                }
                Log.i(_TAG,""+teachers);
                // The payload is the full list; teachers holds only the last post and is used just
                // for the log line above.
                serverResponse = new ServerResponse(0, teachers_array);

            }else {
                ErrorInfo errorinfo = new ErrorInfo(response_status, response_message, null);
                serverResponse = new ServerResponse(-1, errorinfo);

            }

            fireEvent(serverResponse);
        }catch (JSONException e) {
            e.printStackTrace();
            // The null check stops a second event when serverResponse was already built, for
            // instance when the exception comes from fireEvent or from a listener. A failure in
            // the database loop happens before serverResponse is set, so it still produces the
            // error event.
            if (serverResponse == null) fireEvent(null);
        }
        catch (Exception e)
        {e.printStackTrace();
            if (serverResponse == null) fireEvent(null);}

    }

    @Override
    public void fireEvent(final Object info) {
        Object resInfo = info;
        if (info == null) {
            String errorMessage = MainApplication.getContext().getString(R.string.msg_the_request_timed_out);
            // Null becomes code -1 with error 601 and the localised timed-out message.
            resInfo = new ServerResponse(-1, new ErrorInfo(601, errorMessage, null));
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(171, resInfo);
    }
}
