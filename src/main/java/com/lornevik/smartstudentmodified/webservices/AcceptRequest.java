/*
 * Sends an accept or reject decision for a request to the server and relays the result to
 * listeners. formRequest gives the endpoint, formRequestBody sends only the request id and flag,
 * and parseResponse turns the JSON reply into a ServerResponse with code 0 on status 200, or -1
 * with an ErrorInfo otherwise. Whatever parseResponse decides goes through fireEvent, which posts
 * it as event 334 on notifier 10 and swaps a null outcome for a timeout error.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptRequest extends StudentService {

    private final String _TAG = this.getClass().getSimpleName();
    /**
     * Only _reaId and _flag reach the request body; the two-argument constructor leaves both of
     * them null.
     */
    private String _prn, _schoolId, _reaId, _studentprn, _flag;

    public AcceptRequest(String prn, String schoolId) {
        _prn = prn;
        _schoolId = schoolId;
    }

    public AcceptRequest(String prn, String schoolId, String reaId, String studentprn, String flag) {
        _prn = prn;
        _schoolId = schoolId;
        _reaId = reaId;
        _studentprn = studentprn;
        _flag = flag;
    }

    @Override
    protected String formRequest() {

        String request_url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/Accept_student_request_webservice.php";
        return request_url;
    }

    @Override
    protected JSONObject formRequestBody() {

        JSONObject requestBody = new JSONObject();
        try {

            // org.json removes a key whose value is null, so a request built with the two-argument
            // constructor sends an empty object.
            requestBody.put("request_id", _reaId);
            requestBody.put("flag", _flag);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(_TAG, requestBody.toString());
        return requestBody;
    }

    @Override
    protected void parseResponse(String responseJson) {


        ArrayList<String> postlist = new ArrayList<>();
        try {
            JSONObject jsonObj = new JSONObject(responseJson);
            int response_code = jsonObj.getInt("responseStatus");
            String response_message = jsonObj.getString("responseMessage");

            ServerResponse sresponse;

            // Only status 200 counts as success, and its payload is an always-empty list, so
            // listeners learn the outcome and nothing more.
            if (response_code == 200) {

                sresponse = new ServerResponse(0, postlist);

            } else {
                // Any other status keeps the server's own code and message, e.g. status 404 with
                // its text arrives as ServerResponse(-1, ErrorInfo(404, text, null)).
                sresponse = new ServerResponse(-1, new ErrorInfo(response_code, response_message, null));
            }
            // A missing or non-integer responseStatus throws before this call, so such a reply
            // ends in the catch's error event.
            fireEvent(sresponse);

        } catch (JSONException e) {
            e.printStackTrace();
            // A body that is not valid JSON, or that lacks responseMessage, ends here and is
            // reported as a timeout by fireEvent.
            fireEvent(null);
            // ignore
        } catch (Exception e) {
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
        // Listeners registered for event 334 on notifier 10 receive the ServerResponse, and the
        // replacement above means they never get null.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(334, obj);
    }

}
