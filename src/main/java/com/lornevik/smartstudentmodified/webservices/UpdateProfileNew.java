/*
 * Sends a student's full profile to the server's V1 profile-update script and reports the outcome
 * to listeners. The constructor copies every value into fields. formRequest and formRequestBody
 * build the URL and the JSON body from those fields. parseResponse turns the reply into a
 * ServerResponse and hands it to fireEvent. On status 200, each record in the reply's "posts"
 * array is built into a Student and written to the local database through
 * MainApplication.dbhelper, and the last Student built becomes the success payload. Any other
 * status becomes an ErrorInfo, and a parse failure ends in a null event that fireEvent replaces
 * with a timed-out error.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance carries one update; its fields are read when the body is built and again when the
 * reply is parsed.
 */
public class UpdateProfileNew extends StudentService {
    /**
     * The empty-string defaults never reach the request, because the constructor overwrites every
     * field. A null argument is stored as null, and JSONObject.put with a null value removes the
     * key, so that key is left out of the body.
     */
    String USER_MEM_ID = "", USER_FNAME = "", USER_MNAME = "", USER_LNAME = "", USER_EMAIL = "", USER_PHONE = "";
    String USER_DOB = "", USER_AGE = "", USER_GENDER = "", USER_IMAGE = "", USER_IMAGE_BASE64 = "";
    String USER_ID = "", USER_USERNAME = "", USER_PASSWORD = "";
    String USER_SCHOOL_NAME = "", USER_CLASS = "", USER_DIV = "", USER_CLASSTEACHERNAME = "", USER_DATE = "", USER_HOBBIES = "";
    String USER_ADDRESS = "", USER_CITY = "", USER_STATE = "", USER_COUNTRY = "", USER_COUNTRY_CODE = "";
    String USER_DEPARTMENT = "", USER_BRANCH = "", USER_SEMESTER = "",school_id="",USER_YEAR="";
    private String _TAG = getClass().getSimpleName();
    /**
     * Sent as "newUser_id" alongside the existing "User_id".
     */
    String newprn;
    /**
     * Sent as "new_school_id" alongside the existing "school_id".
     */
    String newschool_id;

    public UpdateProfileNew(String USER_MEM_ID, String USER_FNAME, String USER_MNAME, String USER_LNAME, String USER_EMAIL,
                         String USER_PHONE, String USER_DOB, String USER_AGE, String USER_GENDER,
                         String USER_IMAGE, String USER_IMAGE_BASE64, String USER_ID, String USER_USERNAME, String USER_PASSWORD,
                         String USER_SCHOOL_NAME, String USER_CLASS, String USER_DIV, String USER_CLASSTEACHERNAME, String USER_DATE,
                         String USER_HOBBIES, String USER_ADDRESS, String USER_CITY, String USER_STATE, String USER_COUNTRY,
                         String USER_COUNTRY_CODE, String USER_DEPARTMENT, String USER_BRANCH, String USER_SEMESTER,String school_id,String USER_YEAR,
                            String newschool_id,String newprn) {
        this.USER_MEM_ID = USER_MEM_ID;
        this.USER_FNAME = USER_FNAME;
        this.USER_MNAME = USER_MNAME;
        this.USER_LNAME = USER_LNAME;
        this.USER_EMAIL = USER_EMAIL;
        this.USER_PHONE = USER_PHONE;

        this.USER_DOB = USER_DOB;
        this.USER_AGE = USER_AGE;
        this.USER_GENDER = USER_GENDER;
        this.USER_IMAGE = USER_IMAGE;
        this.USER_IMAGE_BASE64 = USER_IMAGE_BASE64;

        this.USER_ID = USER_ID;
        this.USER_USERNAME = USER_USERNAME;
        this.USER_PASSWORD = USER_PASSWORD;
        this.USER_SCHOOL_NAME = USER_SCHOOL_NAME;
        this.USER_CLASS = USER_CLASS;
        this.USER_DIV = USER_DIV;
        this.USER_CLASSTEACHERNAME = USER_CLASSTEACHERNAME;
        this.USER_DATE = USER_DATE;
        this.USER_HOBBIES = USER_HOBBIES;
        this.USER_ADDRESS = USER_ADDRESS;
        this.USER_CITY = USER_CITY;
        this.USER_STATE = USER_STATE;
        this.USER_COUNTRY = USER_COUNTRY;
        this.USER_COUNTRY_CODE = USER_COUNTRY_CODE;
        this.USER_DEPARTMENT = USER_DEPARTMENT;
        this.USER_BRANCH = USER_BRANCH;
        this.USER_SEMESTER = USER_SEMESTER;
        this.school_id=school_id;
        this.USER_YEAR=USER_YEAR;
        this.newschool_id = newschool_id;
        this.newprn = newprn;
    }

    @Override
    protected String formRequest() {

        // Builds the https URL from the shared base constant plus the fixed V1 script path; the
        // separate "php" suffix only completes the same string.
        return "https://"
                + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/update_student_profile_webservice_V1."+"php";
    }

    @Override
    protected JSONObject formRequestBody() {
        // Key names follow the server's contract rather than the field names: USER_MNAME goes out
        // as "User_fathername", USER_YEAR as "std_year" and USER_STATE as "state". USER_DOB is
        // sent exactly as passed in.
        JSONObject jo = new JSONObject();
        try {
            jo.put("User_Meid", this.USER_MEM_ID);
            jo.put("User_FName", this.USER_FNAME);
            jo.put("User_fathername", this.USER_MNAME);
            jo.put("User_LName", this.USER_LNAME);
            jo.put("User_email", this.USER_EMAIL);
            jo.put("User_Phone", this.USER_PHONE);
            jo.put("std_year", this.USER_YEAR);
            jo.put("school_id", school_id);
            jo.put("new_school_id", newschool_id);
            jo.put("User_age", this.USER_AGE);
            jo.put("User_gender", this.USER_GENDER);
            jo.put("User_id", this.USER_ID);
            jo.put("User_username", this.USER_USERNAME);
            jo.put("User_password", this.USER_PASSWORD);
            jo.put("User_schoolname", this.USER_SCHOOL_NAME);
            jo.put("User_class", this.USER_CLASS);
            jo.put("User_div", this.USER_DIV);
            jo.put("User_classteachername", this.USER_CLASSTEACHERNAME);
            jo.put("User_date", this.USER_DATE);
            jo.put("User_hobbies", this.USER_HOBBIES);
            jo.put("User_address", this.USER_ADDRESS);
            jo.put("User_city", this.USER_CITY);
            jo.put("state", this.USER_STATE);
            jo.put("User_country", this.USER_COUNTRY);
            jo.put("country_code", this.USER_COUNTRY_CODE);
            jo.put("User_department", this.USER_DEPARTMENT);
            jo.put("User_branch", this.USER_BRANCH);
            jo.put("User_semester", this.USER_SEMESTER);
            jo.put("User_dob", this.USER_DOB);
            jo.put("newUser_id", this.newprn);
            jo.put("User_Image", this.USER_IMAGE);
            jo.put("User_imagebase64", this.USER_IMAGE_BASE64);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jo;
    }

    @Override
    protected void parseResponse(String responseString) {
        // Only the length of the reply is logged here, not its content.
        Log.i(_TAG, "Response length: " + responseString.length());
        Log.i(_TAG, "In parseResponse");

        try {
            JSONObject response = new JSONObject(responseString);
            // getInt and getString throw if either key is missing; the outer catch then sends an
            // error event to listeners.
            int statusCode = response.getInt("responseStatus");
            String errorMessage = response.getString("responseMessage");
            Log.i(_TAG, "Response status: " + statusCode);
            ServerResponse serverResponse;

            // Stays null when "posts" is empty, in which case the success payload is
            // ServerResponse(0, null). With two records, both are stored and the second becomes
            // the payload.
            Student ssq = null;
            if (statusCode == 200) {
                Log.i(_TAG, "Response status: " + statusCode);
                // optJSONArray returns null when "posts" is missing, and the length() call then
                // throws; the outer catch then sends an error event.
                JSONArray jsonarray = response.optJSONArray("posts");

                for (int i = 0; i < jsonarray.length(); i++) {
                    // optJSONObject gives null for an entry that is not an object, and the optInt
                    // call on the next line then throws, which ends in the error event.
                    JSONObject jsn = jsonarray.optJSONObject(i);
                    int id = jsn.optInt("id");
                    String std_school_id = jsn.optString("school_id");
                    String firstname = jsn.optString("std_name");
                    String lastname = jsn.optString("std_lastname");
                    String fathername = jsn.optString("std_Father_name");
                    String name = jsn.optString("std_complete_name");
                    String address = jsn.optString("std_address");
                    String dob = jsn.optString("std_dob");
                    String age = jsn.optString("std_age");
                    String school = jsn.optString("std_school_name");
                    // The names are crossed: branch holds "std_dept" and departtment holds
                    // "std_branch", and both are passed in that order to Student and addUser.
                    String branch = jsn.optString("std_dept");
                    String departtment = jsn.optString("std_branch");
                    String semester = jsn.optString("std_semester");
                    String std_class = jsn.optString("std_class");
                    String std_div = jsn.optString("std_div");
                    String city = jsn.optString("std_city");
                    String countryname = jsn.optString("std_country");
                    String sate = jsn.optString("std_state");
                    String phone = jsn.optString("std_phone");
                    String password = jsn.optString("std_password");
                    String CountryCode = jsn.optString("country_code");

                    String email = jsn.optString("std_email");
                    String gender = jsn.optString("std_gender");
                    // Spaces in the image path become %20 so it can be used as a URL, e.g. "img/a
                    // b.jpg" becomes "img/a%20b.jpg".
                    String image = jsn.optString("std_img_path").replace(" ", "%20");
                    String username = jsn.optString("std_username");
                    String id1 = jsn.optString("std_PRN");
                    String year = jsn.optString("std_year");
                    String hobbies = jsn.optString("std_hobbies");
                    String cordinator = jsn.optString("Iscoordinator");
                    String coursLevel = jsn.optString("Course_level");
                    String status = jsn.optString("status");
                    String green = jsn.optString("green");
                    // The integer id from optInt, which is 0 when the key is missing, is passed as
                    // both of the first two Student arguments. The following addUser call stores
                    // the same values plus the coordinator flag, status and green, keyed by
                    // String.valueOf(id).
                    ssq = new Student(id, id, password, name, firstname, fathername, lastname, address, city, dob, age, gender,
                            countryname, sate, school, std_school_id, id1, email, phone, std_class, std_div,
                            year, branch, departtment, semester, coursLevel, image,
                            username, hobbies, CountryCode);

                    //populate database
                    MainApplication.dbhelper.addUser(String.valueOf(id), password, name, firstname, fathername, lastname, address, city, dob, age, gender,
                            countryname, sate, school, std_school_id, id1, email, phone, std_class, std_div,
                            year, branch, departtment, semester, coursLevel, image,
                            username, hobbies, cordinator, CountryCode,status,green);

                }

                // Status 0 marks success; the payload is the Student from the last loop pass.
                serverResponse = new ServerResponse(0, ssq);
            } else {
                // Any status other than 200 becomes a -1 response carrying the server's own code
                // and message, and nothing is written to the database.
                serverResponse = new ServerResponse(-1, new ErrorInfo(statusCode, errorMessage, null));
            }

            fireEvent(serverResponse);
        } catch (JSONException e) {
            e.printStackTrace();
            // A null event makes fireEvent substitute the timed-out error, so listeners still
            // receive a ServerResponse.
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }
    }

    /**
     * Replaces a null event with a -1 ServerResponse holding code 601 and the localized timed-out
     * text. The response is then posted through notifier 10 under event id 347; each service class
     * here uses its own id, so a listener must match 347 to pick up this request's result.
     */
    @Override
    public void fireEvent(Object event) {
        if (event == null) {
            event = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(347, event);
    }

}
