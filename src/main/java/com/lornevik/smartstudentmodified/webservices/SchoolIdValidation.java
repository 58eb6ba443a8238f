/*
 * Checks a school id with the server. formRequestBody sends the id as "school_id" to the
 * quick-register search endpoint given by formRequest, and parseResponse reports the outcome. A
 * status of 200 yields a ServerResponse with code 0 carrying only the server's message text, and
 * any other status yields code -1 with an ErrorInfo. A reply that cannot be parsed is passed as
 * null to fireEvent, which posts every result as event 280 on notifier 10.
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

public class SchoolIdValidation extends StudentService {
    private String _TAG = getClass().getSimpleName();
    String schoolId = "";

    public SchoolIdValidation(String schoolIdString) {
        this.schoolId = schoolIdString;
    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/quick_register_search.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject body = new JSONObject();
        try {
            body.put("school_id", schoolId);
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
            // A reply without these keys throws here and ends in the error event.
            int responseCode = jsonObject.getInt("responseStatus");
            String strResponse = jsonObject.getString("responseMessage");

            Log.i(_TAG, response.toString());
            ServerResponse sessionResponse;
            // Success is decided only by responseStatus. The message is read before the branch, so
            // it can serve either as the payload or as the error text.
            if (responseCode == 200) {

                Log.i(_TAG, response.toString());

                // On success the payload is the responseMessage string itself; no other data from
                // the reply is passed on.
                sessionResponse = new ServerResponse<String>(0,
                        strResponse);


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
        // Parse failures arrive here as null and are turned into error 601 with the timed-out
        // message before being posted as event 280.
        if (obj == null) {
            obj = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out),
                    null));
        }
        NotifierFactory
                .getInstance()
                .getNotifier(10)
                .eventNotify(280, obj);

    }
}
