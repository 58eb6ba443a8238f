/*
 * Asks another student for points and records the request in the local transaction table when the
 * server accepts. The constructor stores the friend's name, both PRNs, the school id, points and
 * reason, and stamps the current date. formRequestBody sends the PRNs, school, points and reason.
 * On status 200, parseResponse writes a transaction row marked "Requested" and passes the raw
 * reply text on, and fireEvent sends each result to notifier 10 under event id 238.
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
import com.lornevik.smartstudentmodified.utils.HelperClass;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestPoints extends StudentService {

    /**
     * strFriendName is never sent to the server; it is only written to the local transaction row.
     */
    String strFriendName = "";
    String Stud_Prn_From = "";
    String Stud_School_id = "";
    String Stud_Prn_To = "";
    String Stud_Points = "";
    String Stud_Reason = "";
    String Transn_date = "";

    private String _TAG = getClass().getSimpleName();

    public RequestPoints(String strFriendName, String stud_Prn_From, String stud_School_id, String stud_Prn_To, String stud_Points, String stud_Reason) {

        this.strFriendName = strFriendName;
        this.Stud_Prn_From = stud_Prn_From;
        this.Stud_School_id = stud_School_id;
        this.Stud_Prn_To = stud_Prn_To;
        this.Stud_Points = stud_Points;
        this.Stud_Reason = stud_Reason;
        // The date is stamped when the object is built, so the local row records creation time,
        // not send or reply time.
        this.Transn_date =  HelperClass.getCurrentDate();
    }

    @Override
    protected String formRequest() {

        return "https"+"://"+ WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL+"core/Version3/student_requestpoints_webservice.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject requestObject = new JSONObject();
        try {
            // The requesting student's PRN goes out as "stud_id1" and the asked student's PRN as
            // "stud_id2".
            requestObject.put("stud_id1", Stud_Prn_From);
            requestObject.put("school_id", Stud_School_id);
            requestObject.put("stud_id2", Stud_Prn_To);
            requestObject.put("points", Stud_Points);
            requestObject.put("reason", Stud_Reason);

        } catch (JSONException jsone) {
            jsone.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestObject;
    }

    @Override
    protected void parseResponse(String response) {
        Log.i(_TAG, response.toString());
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject obj = new JSONObject(response);
            int statusCode = obj.getInt("responseStatus");
            String statusMessage =  obj.getString("responseMessage");

            Log.i(_TAG, response.toString());
            ServerResponse serverResponse;
            // Only 200 is success; the payload is the full response text.
            if (statusCode == 200) {
                Log.i(_TAG, response.toString());

                String MESSAGE = response.toString();

                // The school id stored locally comes from the logged-in student, not from
                // Stud_School_id. A null selected student throws here and the catch fires the
                // error event.
                MainApplication.dbhelper.addtotransactionTable(Stud_Prn_From, Stud_Prn_To, LoginFeatureController.getInstance().getSeletedStudent().getSchoolId(), Stud_Reason, Stud_Points,"USER","Requested","Requested",Transn_date,"False", "0","0",strFriendName);

                // Success is reported only after the local write returns. A write that throws goes
                // to the catch, and listeners then see the timed-out error even though the server
                // accepted the request.
                serverResponse = new ServerResponse(0,  MESSAGE );
            } else {
                // Other statuses carry the server's code and message, and no local row is written.
                ErrorInfo ErrorInfo = new ErrorInfo(statusCode, statusMessage, null);
                serverResponse = new ServerResponse(-1, ErrorInfo);
            }
            fireEvent(serverResponse);

        } catch (JSONException jsone) {
            jsone.printStackTrace();
            // fireEvent turns null into the timed-out error.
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
        NotifierFactory.getInstance().getNotifier(10).eventNotify(238, anObject);
    }

}
