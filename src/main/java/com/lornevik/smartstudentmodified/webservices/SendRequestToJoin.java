/*
 * Sends an invitation to join, from a sender member and entity to a receiver identified by country
 * code, mobile number, email and name parts. The constructor copies its twelve arguments into
 * fields, and formRequestBody maps each one to its own key in the JSON body for the endpoint from
 * formRequest. parseResponse checks only the status: 200 gives a ServerResponse with code 0 and no
 * payload. Any other status gives code -1 with the server message in an ErrorInfo, and an
 * unreadable reply is passed on as null. fireEvent posts every result as event 801 on notifier 10.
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

public class SendRequestToJoin extends StudentService {
    private String _TAG = getClass().getSimpleName();
    /**
     * The constructor replaces every one of these defaults, and within this class the fields are
     * read only by formRequestBody.
     */
    String Invitation_Name = "" ;
    String Sender_Member_Id = "" ;
    String Sender_Entity_Id ="";
    String Receiver_Entity_Id = "";
    String Receiver_Country_Code = "";
    String Receiver_Mobile_Number ="";
    String Receiver_Email_Id = "" ;
    String Firstname = "";
    String Middlename = "";
    String Lastname  ="";
    String Platform_Source = "";
    String Request_Status ="";

    public SendRequestToJoin(String invitationName, String senderMemberId, String senderEntityId, String receiverEntityId, String receiverCountryCode, String receiverMobileNumber, String receiverEmailId, String firstname, String middlename, String lastname, String platformSource, String requestStatus) {
        Invitation_Name = invitationName;
        Sender_Member_Id = senderMemberId;
        Sender_Entity_Id = senderEntityId;
        Receiver_Entity_Id = receiverEntityId;
        Receiver_Country_Code = receiverCountryCode;
        Receiver_Mobile_Number = receiverMobileNumber;
        Receiver_Email_Id = receiverEmailId;
        Firstname = firstname;
        Middlename = middlename;
        Lastname = lastname;
        Platform_Source = platformSource;
        Request_Status = requestStatus;
    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL+ "core/Version3/send_request_to_join_smartcookie.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject body = new JSONObject();
        try {
            // If any put throws, the later keys are not added and the partial body is still
            // returned.
            body.put("invitation_sender_name", Invitation_Name);
            body.put("sender_member_id", Sender_Member_Id);
            body.put("sender_entity_id", Sender_Entity_Id);
            body.put("receiver_entity_id", Receiver_Entity_Id);
            body.put("receiver_country_code", Receiver_Country_Code);
            body.put("receiver_mobile_number", Receiver_Mobile_Number);
            body.put("receiver_email_id", Receiver_Email_Id);
            body.put("firstname", Firstname);
            body.put("middlename", Middlename);
            body.put("lastname", Lastname);
            body.put("platform_source", Platform_Source);
            body.put("request_status", Request_Status);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return body;
    }

    @Override
    protected void parseResponse(String response) {
        // The whole reply text is logged before parsing, so even a reply that fails to parse
        // appears in the log.
        Log.i(_TAG, "In parseResponse"+response.toString());
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A reply without status or message throws here and ends in the error event.
            int responseCode = jsonObject.getInt("responseStatus");
            String strResponse = jsonObject.getString("responseMessage");

            ServerResponse sessionResponse;
            if (responseCode == 200) {


                // Success carries no data, so listeners receive only code 0.
                sessionResponse = new ServerResponse<String>(0,
                        null);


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
    public void fireEvent(Object obj)
    {
        // Null, from either catch block, becomes error 601 with the timed-out string.
        if (obj == null) {
            obj = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out),
                    null));
        }
        NotifierFactory
                .getInstance()
                .getNotifier(10)
                .eventNotify(801, obj);

    }
}
