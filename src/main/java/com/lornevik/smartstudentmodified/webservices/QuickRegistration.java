/*
 * Registers a new student account on the server and reports the outcome to listeners. The
 * constructor stores names, email, password, phone details, platform source and school id, and
 * formRequestBody sends them with an empty middle name and a fixed type of "student".
 * parseResponse reads the "posts" array of a status 200 reply into StudRegModel items that hold
 * first name, id and password. fireEvent delivers that list, an ErrorInfo for other statuses, or a
 * timed-out error for null to notifier 10 under event id 277.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.StudRegModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickRegistration extends StudentService {

        /**
         * The constructor assigns every field, so these empty defaults last only until then;
         * str_password starts as null.
         */
        String fname = "";
    String lname = "";
    String str_email = "";
    String str_country_code = "";
    String str_phone = "";
    String str_Platform_source = "";
    String schoolId = "";
    String str_password;

    private String _TAG = getClass().getSimpleName();

    /**
     * The password is the fourth argument, between email and country code, which is not the field
     * order. Every parameter is a String, so swapping two arguments still compiles and sends wrong
     * values.
     */
    public QuickRegistration(String fname, String lname, String str_email, String str_password, String str_country_code, String str_phone, String str_Platform_source, String schoolId)
    {
        this.fname = fname;
        this.lname = lname;
        this.str_email = str_email;
        this.str_password = str_password;
        this.str_country_code = str_country_code;
        this.str_phone = str_phone;
        this.str_Platform_source = str_Platform_source;
        this.schoolId = schoolId;
    }

    @Override
    protected String formRequest() {

        return "https"+"://"+ WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL+"core/Version4/quickregistration_ws_v1.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject requestObject = new JSONObject();
        try {


            requestObject.put("firstname", fname);
            requestObject.put("lastname", lname);
            // Middle name is always sent empty and type is always "student", whatever the caller
            // holds.
            requestObject.put("middlename", "");
            requestObject.put("type", "student");
            requestObject.put("emailid", str_email);
            requestObject.put("password", str_password);
            requestObject.put("countrycode", str_country_code);
            requestObject.put("phonenumber", str_phone);
            requestObject.put("platform_source", str_Platform_source);
            requestObject.put("school_id", schoolId);

        } catch (JSONException jsone) {
            jsone.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestObject;
    }

    @Override
    protected void parseResponse(String response) {
        // The response carries the account password, so it is not logged
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject obj = new JSONObject(response);
            int statusCode = obj.getInt("responseStatus");
            String statusMessage =  obj.getString("responseMessage");
            ServerResponse serverResponse;
            // Only 200 is success. The list then goes out with code 0, and an empty "posts" array
            // gives an empty list rather than an error.
            if (statusCode == 200) {
                List<StudRegModel> cityList = new ArrayList<StudRegModel>();
                // A missing "posts" array gives null and the loop throws into the catch, which
                // reports a failure to listeners in that case.
                JSONArray jsonArray = obj.optJSONArray("posts");
                StudRegModel _stud = null;

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonobject = jsonArray.optJSONObject(i);
                    // Missing keys come back from optString as "", so a model can hold an empty id
                    // or password.
                    String    FirstName =  jsonobject.optString("firstname");
                    String    std_id =  jsonobject.optString("id");
                    String    password =  jsonobject.optString("password");

                    _stud = new StudRegModel(FirstName, std_id ,password);
                    cityList.add(_stud);
                }
                serverResponse = new ServerResponse(0, cityList);
            } else {
                // Other statuses carry the server's status code and message through to listeners.
                ErrorInfo ErrorInfo = new ErrorInfo(statusCode, statusMessage, null);
                serverResponse = new ServerResponse(-1, ErrorInfo);
            }
            fireEvent(serverResponse);

        } catch (JSONException jsone) {
            jsone.printStackTrace();
            // Passing null makes fireEvent report the timed-out error, so a parse failure reads to
            // listeners like a timeout.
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
        NotifierFactory.getInstance().getNotifier(10).eventNotify(277, anObject);
    }
}
