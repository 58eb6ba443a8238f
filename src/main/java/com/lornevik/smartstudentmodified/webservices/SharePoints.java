/*
 * Shares points from one student to another and, on success, records the transfer locally. The
 * constructor stores the points type, sender PRN, receiver id, amount, reason, school id and
 * friend name, and stamps the current date. formRequestBody sends these values to the endpoint
 * from formRequest, using the one school id for both sender and receiver. On status 200,
 * parseResponse writes a row through MainApplication.dbhelper and returns the raw reply text with
 * code 0; other statuses give code -1 with an ErrorInfo. fireEvent posts the result as event 235
 * on notifier 10.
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

public class SharePoints extends StudentService {
    String ponits_type = "";
    String Stud_Prn_From = "";
    String Stud_Prn_To = "";
    String Stud_Points = "";
    String Stud_Reason = "";
    /**
     * Taken at construction, not when the reply arrives, so the stored row carries the date the
     * object was built.
     */
    String Transn_date="";
    /**
     * Not sent to the server; it is only stored with the local transaction row.
     */
    String strFriendName="";
    String School_Id = "";
    private String _TAG = getClass().getSimpleName();


    public SharePoints(String Points_type, String friendName, String stud_prn_from, String stud_id, String points, String reason, String school_id) {
        this.ponits_type = Points_type;
        this.strFriendName=friendName;
        this.Stud_Prn_From = stud_prn_from;
        this.Stud_Prn_To = stud_id;
        this.Stud_Points = points;
        this.Stud_Reason = reason;
        this.School_Id= school_id;
        this.Transn_date= HelperClass.getCurrentDate();
    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version4/sharepoints_withstudent_webservice.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("Points_type", ponits_type);
            body.put("id", Stud_Prn_From);
            body.put("stud_id", Stud_Prn_To);
            body.put("points", Stud_Points);
            body.put("reason", Stud_Reason);
            body.put("school_id",School_Id);
            // Both school keys carry the same School_Id value.
            body.put("Receiver_SchoolID",School_Id);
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
            Log.i(_TAG, response.toString());
            ServerResponse sessionResponse;
            if (responseCode == 200) {

                Log.i(_TAG, response.toString());
                String respose = response.toString();
                // The local row uses the selected student's school id, not School_Id from the
                // constructor. If no student is selected, this throws and the catch sends the
                // error event instead of success, even though the server returned 200.
                MainApplication.dbhelper.addtotransactionTable(Stud_Prn_From, Stud_Prn_To, LoginFeatureController.getInstance().getSeletedStudent().getSchoolId(),
                        Stud_Reason, Stud_Points, "USER", "Shared", "Shared", Transn_date,
                        "False", "0", "0", strFriendName);

                // The payload is the full reply text, not a parsed field.
                sessionResponse = new ServerResponse<String>(0,
                        respose);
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
        // A null payload from the catch blocks becomes error 601 with the timed-out text before
        // being posted as event 235.
        if (obj == null) {
            obj = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out),
                    null));
        }
        NotifierFactory
                .getInstance()
                .getNotifier(10)
                .eventNotify(235, obj);

    }
}
