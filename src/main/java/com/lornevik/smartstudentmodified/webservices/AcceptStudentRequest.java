/*
 * Posts a decision on a student request to the server, then on success records it in the local
 * transaction table before notifying listeners. The constructor's request id and flag feed both
 * the JSON body and the local update, so both sides act on the same request. parseResponse builds
 * a ServerResponse carrying the raw reply on status 200, or an ErrorInfo otherwise. fireEvent
 * posts it as event 259 on notifier 10 and replaces a null outcome with a timeout error.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptStudentRequest extends StudentService {
    /**
     * These start as empty strings, but the constructor overwrites them with whatever is passed,
     * null included.
     */
    String Stud_request_id = "";
    String Stud_flag = "";
    private String _TAG = this.getClass().getSimpleName();

    public AcceptStudentRequest(String Stud_request_id, String Stud_flag) {

        this.Stud_request_id = Stud_request_id;
        this.Stud_flag = Stud_flag;

    }

    @Override
    protected String formRequest() {

        String request_url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/Accept_student_request_webservice.php";
        return request_url;
    }

    @Override
    protected JSONObject formRequestBody() {

        final JSONObject requestBody = new JSONObject();
        try {
            requestBody.put("request_id", Stud_request_id);
            requestBody.put("flag", Stud_flag);


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return requestBody;
    }

    @Override
    protected void parseResponse(String responseJson) {

        // This sits outside the try, so a null reply throws here and never reaches the error
        // event.
        Log.i(_TAG, responseJson.toString());
        Log.i(_TAG, "In parseResponse");

        try {
            JSONObject jsonObj = new JSONObject(responseJson);
            int response_code = jsonObj.getInt("responseStatus");

            final String response_message = jsonObj.getString("responseMessage");
            Log.i(_TAG, responseJson.toString());

            ServerResponse sresponse;

            if (response_code == 200) {
                Log.i(_TAG, responseJson.toString());

                String sref = responseJson.toString();
                String rid = Stud_request_id;

                // Flag "1" marks the row accepted and "2" rejected; any other flag updates nothing
                // but still reports success. A null flag throws here and the error event fires.
                if (Stud_flag.equals("1")) {
                    // The local row is keyed by the request id and is only touched after the
                    // server answered 200, so a failed call leaves local state unchanged.
                    MainApplication.dbhelper.UpdatetransactionTabl("Request Accepted", "True", rid);

                } else if (Stud_flag.equals("2")) {
                    MainApplication.dbhelper.UpdatetransactionTabl("Request Rejected", "True", rid);
                }

                // Listeners get the whole reply text rather than parsed fields.
                sresponse = new ServerResponse(0, sref);

            } else {
                sresponse = new ServerResponse(-1, new ErrorInfo(response_code, response_message, null));

            }
            fireEvent(sresponse);


        } catch (JSONException e) {
            e.printStackTrace();
            fireEvent(null);
            // ignore
        } catch (Exception e) {
            // An exception from the local database update also ends up here, so a request the
            // server accepted can still be reported as a timeout.
            e.printStackTrace();
            fireEvent(null);
            // ignore
        }

    }

    @Override
    public void fireEvent(Object obj) {

        if (obj == null) {
            // no response: report a timeout
            obj = new ServerResponse(-1,
                    new ErrorInfo(601,
                            MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        // Listeners for event 259 on notifier 10 receive either the success response with the
        // reply or an error response, never null.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(259, obj);


    }
}
