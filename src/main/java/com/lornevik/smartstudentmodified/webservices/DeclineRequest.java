/*
 * Sends a request id and a flag to the student-request endpoint and reports only whether the
 * server accepted the call. A 200 reply becomes a ServerResponse with code 0 and no payload. Other
 * statuses carry the server's code and message, and unreadable replies fall back to the 601
 * timeout error. The result is posted on notifier 10 under event code 337.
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

public class DeclineRequest extends StudentService {
    private final String _TAG = getClass().getSimpleName();
    private String _t_id;
    private String _studentId;
    private String _reaId;
    private String _reson;
    private String _studentprn;
    private String _type;
    private String _point;
    private String _flag;

    /**
     * The flag is stored as given and sent unchanged, so the caller decides which action the
     * endpoint performs.
     */
    public DeclineRequest(String t_id, String studentId, String reaId, String studentprn, String flag) {
        this._t_id = t_id;
        this._studentId = studentId;
        this._reaId = reaId;
        this._studentprn = studentprn;

        this._flag = flag;
    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/Accept_student_request_webservice.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            // In org.json, putting a null value removes the key, so a null request id or flag
            // leaves that field out of the body.
            jsonObject.put("request_id", _reaId);

            jsonObject.put("flag", _flag);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The outgoing body is logged before it is returned so that the exact request can be seen
        // in logcat.
        Log.i(_TAG, jsonObject.toString());
        return jsonObject;
    }

    @Override
    protected void parseResponse(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            int status = jsonObject.getInt("responseStatus");
            String message = jsonObject.getString("responseMessage");
            ServerResponse response = null;
            // A non-200 status, such as 500 with message "Failed", becomes ServerResponse(-1,
            // ErrorInfo(500, "Failed", null)).
            if (status == 200) {
                // The success attachment is null, but the ServerResponse wrapping it is not, so
                // fireEvent leaves it unchanged and does not replace it with the timeout error.
                response = new ServerResponse(0, null);
            } else {
                response = new ServerResponse(-1, new ErrorInfo(
                        status, message, null));
            }
            fireEvent(response);

        } catch (JSONException e) {
            e.printStackTrace();
            // Missing status or message keys, or text that is not JSON, end here and become error
            // 601.
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }

    }

    @Override
    public void fireEvent(Object attachment) {
        if (attachment == null) {
            String errorMessage = MainApplication.getContext().getString(
                    R.string.msg_the_request_timed_out);
            //timeout error
            attachment = new ServerResponse(-1, new ErrorInfo(
                    601, errorMessage, null));
        }
        // Listeners for code 337 on notifier 10 receive the result.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(337, attachment);
    }

}
