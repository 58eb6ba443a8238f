/*
 * Loads a student's social-media point activities by posting the student's PRN and school id to
 * the social-media points endpoint. On status 200 each "posts" entry becomes a
 * DisplaySocialActivityModel, and the list keeps the server's order. Other statuses give an
 * ErrorInfo response, and parse failures fall back to the 601 timeout error. The result is posted
 * on notifier 10 under event code 250.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.DisplaySocialActivityModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DisplaySocialActivity extends StudentService {


    private String _TAG = getClass().getSimpleName();
    private String s_prn;
    private String school_id;

    //=============constructor to pass values===============//
    public DisplaySocialActivity(String s_prn,String school_id) {
        this.s_prn=s_prn;
        this.school_id=school_id;



    }

    @Override
    protected String formRequest() {
        return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL
                + "core/Version3/display_social_media_points_webservice.php";
    }

    @Override
    protected JSONObject formRequestBody() {

        JSONObject jsonObject = new JSONObject();
        try {
            // The key "std_PRN" is written with mixed case and must stay exactly as written, since
            // JSON keys are case-sensitive.
            jsonObject.put("std_PRN", s_prn);
            jsonObject.put("school_id", school_id);


        } catch (JSONException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();

        }

        return jsonObject;
    }

    @Override
    protected void parseResponse(String json) {
        int status;
        String message = null;

        Log.i(_TAG, json.toString());
        Log.i(_TAG, "In parseResponse");

        ServerResponse response = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Missing or non-integer responseStatus, or a missing responseMessage, throws
            // JSONException and ends in error 601.
            status = jsonObject.getInt("responseStatus");
            message = jsonObject.getString("responseMessage");
            Log.i(_TAG, json.toString());
            if (status == 200)

            {
                ArrayList<DisplaySocialActivityModel> socialActlist = new ArrayList<DisplaySocialActivityModel>();
                DisplaySocialActivityModel socialActModel = null;
                Log.i(_TAG, json.toString());
                // optJSONArray returns null for an absent "posts", and the loop below does not
                // check for it, so its length() call throws a NullPointerException that the
                // generic catch turns into error 601.
                JSONArray jsonarray = jsonObject.optJSONArray("posts");
                for (int i = 0; i < jsonarray.length(); i++) {
                    // A non-object element yields null, and the optString calls then throw, which
                    // again ends in the 601 path.
                    JSONObject jsonobject = jsonarray.optJSONObject(i);
                    // These keys contain spaces and capitals, such as "Media Name" and "Key Id",
                    // and must match the reply exactly. optString returns "" for any key that is
                    // missing.
                    String media_name = jsonobject.optString("Media Name");
                    String media_id = jsonobject.optString("Media Id");
                    String media_img = jsonobject.optString("Image");
                    String keyid = jsonobject.optString("Key Id");
                    String points = jsonobject.optString("Points");
                    String activityStatus = jsonobject.optString("Status");

                    // The constructor takes name, id, image, key id, points and status in that
                    // order. For example, {"Media Name":"X","Points":"5"} gives a model with name
                    // "X", points "5" and the other four fields "".
                    socialActModel = new DisplaySocialActivityModel(media_name, media_id, media_img, keyid, points, activityStatus);
                    socialActlist.add(socialActModel);

                }

                // Only the last model built is logged, and it is null if the array was empty.
                Log.i(_TAG, socialActModel + "");
                // An empty "posts" array still reports success, with code 0 and an empty list.
                response = new ServerResponse(0, socialActlist);

            } else

            {
                // The server's non-200 code and message are passed through unchanged inside the
                // ErrorInfo.
                response = new ServerResponse(-1, new ErrorInfo(status, message, null));

            }

            fireEvent(response);

        } catch (JSONException e) {

            e.printStackTrace();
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
        // Listeners on notifier 10 receive this result under code 250.
        NotifierFactory.getInstance().getNotifier(10).eventNotify(250, attachment);
    }

}
