/*
 * Sends an edited student profile to the non-V1 profile-update script. On success it writes the
 * values it submitted, not values taken from the reply, into the local database. The constructor
 * stores the arguments in fields, and formRequestBody builds the JSON body from them, passing the
 * date of birth through CommonFunctions.convertDateFormatDOB. parseResponse checks responseStatus.
 * On 200 it calls dbhelper.addUser and posts the raw reply text as the payload; otherwise it posts
 * an ErrorInfo. fireEvent publishes under event id 247.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateUserProfile extends StudentService {
    String USER_MEM_ID = "", USER_FNAME = "", USER_MNAME = "", USER_LNAME = "", USER_EMAIL = "", USER_PHONE = "";
    String USER_DOB = "", USER_AGE = "", USER_GENDER = "", USER_IMAGE = "", USER_IMAGE_BASE64 = "";
    String USER_ID = "", USER_USERNAME = "", USER_PASSWORD = "";
    String USER_SCHOOL_NAME = "", USER_CLASS = "", USER_DIV = "", USER_CLASSTEACHERNAME = "", USER_DATE = "", USER_HOBBIES = "";
    String USER_ADDRESS = "", USER_CITY = "", USER_STATE = "", USER_COUNTRY = "", USER_COUNTRY_CODE = "";
    /**
     * school_id, year, isCoordinator and courceLevel start null and are set by the constructor.
     * status and green are never assigned, so addUser always receives empty strings for them.
     */
    String USER_DEPARTMENT = "", USER_BRANCH = "", USER_SEMESTER = "",school_id,year,isCoordinator,courceLevel,status="",green="";
    private String _TAG = getClass().getSimpleName();

    public UpdateUserProfile(String USER_MEM_ID, String USER_FNAME, String USER_MNAME, String USER_LNAME, String USER_EMAIL,
                         String USER_PHONE, String USER_DOB, String USER_AGE, String USER_GENDER,
                         String USER_IMAGE, String USER_IMAGE_BASE64, String USER_ID, String USER_USERNAME, String USER_PASSWORD,
                         String USER_SCHOOL_NAME, String USER_CLASS, String USER_DIV, String USER_CLASSTEACHERNAME, String USER_DATE,
                         String USER_HOBBIES, String USER_ADDRESS, String USER_CITY, String USER_STATE, String USER_COUNTRY,
                         String USER_COUNTRY_CODE, String USER_DEPARTMENT, String USER_BRANCH, String USER_SEMESTER,String school_id,String year,
                             String isCoordinator,String courceLevel) {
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
        this.year=year;
        this.isCoordinator=isCoordinator;
        this.courceLevel=courceLevel;
    }

    @Override
    protected String formRequest() {

        // Same host and folder as UpdateProfileNew, but a different script: the one without the
        // _V1 suffix.
        return "https://"
                + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/update_student_profile_webservice."+"php";
    }

    @Override
    protected JSONObject formRequestBody() {
        // The body leaves out school_id, year, isCoordinator and courceLevel; those fields are
        // used only for the local database write after a successful reply.
        JSONObject jo = new JSONObject();
        try {
            jo.put("User_Meid", this.USER_MEM_ID);
            jo.put("User_FName", this.USER_FNAME);
            jo.put("User_fathername", this.USER_MNAME);
            jo.put("User_LName", this.USER_LNAME);
            jo.put("User_email", this.USER_EMAIL);
            jo.put("User_Phone", this.USER_PHONE);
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

            // With the default locale's month names, the pattern yyyy-MMM-dd gives strings like
            // 2001-Mar-05. The formatter is handed with USER_DOB to convertDateFormatDOB, and its
            // result becomes "User_dob".
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd");

            jo.put("User_dob",CommonFunctions.convertDateFormatDOB(this.USER_DOB,sdf));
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
        Log.i(_TAG, responseString.toString());
        Log.i(_TAG, "In parseResponse");

        try {
            JSONObject response = new JSONObject(responseString);
            int statusCode = response.getInt("responseStatus");
            String errorMessage = response.getString("responseMessage");
            Log.i(_TAG, responseString.toString());
            ServerResponse serverResponse;

            // Joined with single spaces, so an empty middle name leaves a double space: "A", "",
            // "B" gives "A  B".
            String std_fullname = USER_FNAME+" "+USER_MNAME+" "+USER_LNAME;


            if (statusCode == 200) {
                Log.i(_TAG, responseString.toString());
                // The success payload is the entire reply text, not a field taken from it.
                String refId = responseString.toString();
                // The argument order puts USER_ID in the PRN slot and USER_BRANCH before
                // USER_DEPARTMENT, matching the crossed order used in UpdateProfileNew. The stored
                // row therefore reflects only what was sent.
                MainApplication.dbhelper.addUser(String.valueOf(USER_MEM_ID), USER_PASSWORD, std_fullname,USER_FNAME,USER_MNAME,USER_LNAME,USER_ADDRESS,USER_CITY
                ,USER_DOB,USER_AGE,USER_GENDER,USER_COUNTRY,USER_STATE,USER_SCHOOL_NAME,school_id,USER_ID,USER_EMAIL,USER_PHONE,USER_CLASS,USER_DIV,year,USER_BRANCH,USER_DEPARTMENT,USER_SEMESTER,courceLevel,USER_IMAGE
                        ,USER_USERNAME,USER_HOBBIES,isCoordinator,USER_COUNTRY_CODE,status,green);

                serverResponse = new ServerResponse(0, refId);
            } else {
                // A non-200 status is passed on with the server's code and message, and the
                // database is left unchanged.
                serverResponse = new ServerResponse(-1, new ErrorInfo(statusCode, errorMessage, null));
            }

            fireEvent(serverResponse);
        } catch (JSONException e) {
            // Parse failures are logged and reported to listeners through the null-event
            // fallback, so they still receive a ServerResponse.
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            // Exceptions other than JSONException are only printed, and no event is posted for
            // them.
            e.printStackTrace();
        }
    }

    /**
     * Same null fallback as the other services, but it publishes under event id 247 on notifier
     * 10.
     */
    @Override
    public void fireEvent(Object event) {
        if (event == null) {
            event = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(247, event);
    }

}
