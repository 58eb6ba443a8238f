/*
 * Logs a student in with user name, password, user type, college code and country code, then
 * stores and reports the returned student records. parseResponse writes each record to the local
 * database through MainApplication.dbhelper before notifying. It clears the stored login flag
 * through SmartCookieSharedPreferences whenever the server refuses or the reply cannot be parsed.
 * Success does not set the flag here, so the flag keeps whatever value callers gave it. Exactly
 * one event is fired per reply, carrying code 0 with a list of Student or code -1 with an
 * ErrorInfo.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentLogin extends StudentService {

    private String _TAG = this.getClass().getSimpleName();
    /**
     * These are held only to build the request body and are not read anywhere else in this class.
     */
    private String _usertype, _emailId, _password, _collegecode;
    private String _countrycode = "";

    /**
     * Arguments are stored unchanged; emailId is sent under the key User_Name.
     */
    public StudentLogin(String usertype, String emailId, String password, String collegecode, String countrycode) {
        _usertype = usertype;
        _emailId = emailId;
        _password = password;
        _collegecode = collegecode;
        _countrycode = countrycode;

    }

    @Override
    protected String formRequest() {

        // The path is joined to the base constant without a separator, so the constant must end
        // with a slash.
        String url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/login_student2.php";
        return url;
    }

    @Override
    protected JSONObject formRequestBody() {

        // A null value passed to put removes that key, so a null argument is left out of the body
        // instead of being sent as null.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("User_Name", _emailId);
            jsonBody.put("User_Type", _usertype);
            jsonBody.put("User_Pass", _password);
            jsonBody.put("College_Code", _collegecode);
            jsonBody.put("country_code",_countrycode);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonBody;
    }

    @Override
    protected void parseResponse(String jsonResponse) {
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);

            // A missing responseStatus or responseMessage throws, which clears the login flag and
            // reports the timed-out error.
            int responseStatus = jsonObject.getInt("responseStatus");
            String responseMessage = jsonObject.getString("responseMessage");
            Student student = null;
            ServerResponse response = null;
            if (responseStatus == 200) {
                List<Student> studentresult = new ArrayList<Student>();
                // If "posts" is missing, the loop throws and ends in the generic catch. An empty
                // array gives a successful response with an empty list and no database writes.
                JSONArray json_data = jsonObject.optJSONArray("posts");
                for (int i = 0; i < json_data.length(); ++i) {

                    JSONObject jsonarray = json_data.optJSONObject(i);

                    // Both ids come from "id", so they are always equal; optInt yields 0 when the
                    // key is missing or not numeric.
                    int autoincrementid = jsonarray.optInt("id");
                    int userid = jsonarray.optInt("id");
                    // A JSON null complete name is not replaced here, so name can hold the text
                    // "null" that optString returns for it.
                    String name = jsonarray.optString("std_complete_name");
                    String firstname = jsonarray.optString("std_name");
                    String fathersname = jsonarray.optString("std_Father_name");
                    String lastname = jsonarray.optString("std_lastname");
                    String address = jsonarray.optString("std_address");
                    String city = jsonarray.optString("std_city");
                    String DOB = jsonarray.optString("std_dob");
                    String age = jsonarray.optString("std_age");
                    String gender = jsonarray.optString("std_gender");
                    String country = jsonarray.optString("std_country");
                    String state = jsonarray.optString("std_state");
                    String email = jsonarray.optString("std_email");
                    String mobileno = jsonarray.optString("std_phone");
                    String password = jsonarray.optString("std_password");
                    String PRN = jsonarray.optString("std_PRN");
                    // Spaces are escaped for URL use, e.g. "a b.jpg" becomes "a%20b.jpg".
                    String image = jsonarray.optString("std_img_path").replace(" ", "%20");
                    String collegecode = jsonarray.optString("school_id");
                    String collegename = jsonarray.optString("std_school_name");
                    String year = jsonarray.optString("std_year");
                    String branch = jsonarray.optString("std_branch");
                    String department = jsonarray.optString("std_dept");
                    String semester = jsonarray.optString("std_semester");
                    String level = jsonarray.optString("Course_level");
                    String divisionno = jsonarray.optString("std_div");
                    String classno = jsonarray.optString("std_class");
                    String hobbies = jsonarray.optString("std_hobbies");
                    String username = jsonarray.optString("std_username");
                    String selectaccount = jsonarray.optString("Iscoordinator");
                    String countrycode = jsonarray.optString("country_code");
                    String status = jsonarray.optString("status");
                    String go_green = jsonarray.optString("green");

                    student = new Student(autoincrementid, userid, password, name, firstname, fathersname, lastname, address, city, DOB, age, gender, country, state, collegename, collegecode, PRN, email, mobileno, classno, divisionno, year, branch, department, semester, level, image, username, hobbies, countrycode);

                    // Each record also goes to the local database, with the Iscoordinator, status
                    // and green values that the Student constructor does not take.
                    studentresult.add(student);

                    // add to database
                    MainApplication.dbhelper.addUser(String.valueOf(userid), password, name, firstname, fathersname, lastname, address, city, DOB, age, gender, country, state, collegename, collegecode, PRN, email, mobileno, classno, divisionno, year, branch, department, semester, level, image, username, hobbies, selectaccount, countrycode, status, go_green);

                }
                // Logs only the last Student, or null for an empty list.
                Log.i(_TAG, "" + student);

                response = new ServerResponse(0,studentresult);
            } else {
                response = new ServerResponse(-1, new ErrorInfo(responseStatus, responseMessage, null));
                // Any status other than 200 clears the login flag before listeners are told, so
                // they already see it as false.
                SmartCookieSharedPreferences.setLoginFlag(false);
            }
            fireEvent(response);
        } catch (JSONException e) {

            // Parse failures clear the flag the same way as a refused login, then report the
            // timed-out error.
            SmartCookieSharedPreferences.setLoginFlag(false);
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            SmartCookieSharedPreferences.setLoginFlag(false);
            e.printStackTrace();
            fireEvent(null);
        }
    }

    @Override
    public void fireEvent(Object data) {
        if (data == null)
            data = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        // All outcomes are sent as event 163 on notifier 10; a null payload becomes the 601
        // timed-out error first.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(163, data);
    }
}
