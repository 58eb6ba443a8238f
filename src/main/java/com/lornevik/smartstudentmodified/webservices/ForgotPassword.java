/*
 * Sends an email address and entity id to the forgot-password endpoint and reports the outcome as
 * a ServerResponse. formRequest builds the HTTPS URL from the shared base in WebserviceConstants.
 * formRequestBody packs the two fields into a JSON object. parseResponse reads responseStatus and
 * responseMessage from the reply: status 200 yields code 0 with the raw reply text as payload, and
 * any other status yields code -1 with an ErrorInfo carrying the server's status and message.
 * fireEvent posts the result on notifier 10 under event code 283.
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

public class ForgotPassword extends StudentService {
    String email="";
    private String _TAG = getClass().getSimpleName();

    /**
     * Both values are stored as given, with no check for null or empty strings; a null value
     * leaves its key out of the body, because JSONObject.put with a null value removes the key.
     */
    public ForgotPassword(String email, String entity_id) {
        this.email = email;
        this.entity_id = entity_id;
            }
    /**
     * Starts as an empty string, but the constructor overwrites it with whatever is passed in.
     */
    String entity_id="";


    @Override
    protected String formRequest() {
        String url = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version4/forgetpassword_webservice.php";
        return url;
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("email", email);
            jsonRequest.put("entity_id", entity_id);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonRequest;
    }

    @Override
    protected void parseResponse(String jsonResponse) {
        Log.i(_TAG, jsonResponse.toString());
        Log.i(_TAG, "In parseResponse");
        ServerResponse finalResponse;
        try {
            JSONObject jsonObject = new JSONObject(jsonResponse);
            // getInt and getString throw if either key is absent, which lands in the catch blocks
            // and is reported through fireEvent as an error.
            int status = jsonObject.getInt("responseStatus");
            String errorMsg = jsonObject.getString("responseMessage");
            Log.i(_TAG, jsonResponse.toString());
            // On success the payload is the whole reply as unparsed JSON text, not a parsed
            // object.
            if (status == 200) {
                Log.i(_TAG, jsonResponse.toString());
                String response = jsonResponse.toString();
                finalResponse = new ServerResponse(0, response);
            } else {
                finalResponse = new ServerResponse(-1, new ErrorInfo(status, errorMsg, null));
            }
            fireEvent(finalResponse);
        } catch (JSONException e) {
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fireEvent(Object data) {
        // A null argument is replaced with a -1 response whose ErrorInfo has code 601 and the
        // app's request-timed-out string, so null never reaches the notifier.
        if (data == null) {
            data = new ServerResponse(-1, new ErrorInfo(601, MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(283, data);
    }
}
