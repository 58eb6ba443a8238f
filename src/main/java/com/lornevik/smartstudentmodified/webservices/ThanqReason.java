/*
 * Fetches the list of thank-you reasons for a school and turns each post into a ThanqReasonModel
 * with its id and a capitalised name. The school id given at construction is the only request
 * field. parseResponse builds a list on status 200, or an ErrorInfo for any other status.
 * fireEvent posts the result on notifier 10 under event 189 and turns a null info into a timed-out
 * error.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.ThanqReasonModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThanqReason extends StudentService {
    Random r = new Random();
    int Low =1;
    int High =6;
    private String _TAG = getClass().getSimpleName();
    private String schoolid;
    /**
     * Holds the last model built, which is what gets logged after the loop; each call overwrites
     * it.
     */
    ThanqReasonModel reasonModel;
    public ThanqReason(String schoolid){
        this.schoolid=schoolid;
    }
    @Override
    protected String formRequest() {
        return "https://"+ WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL+"core/Version3/display_thanQlist_webservice.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonObject=new JSONObject();
        try {

            jsonObject.put("school_id", schoolid);

        }catch (JSONException e) {
            e.printStackTrace();
        }
        catch (Exception e)
        {e.printStackTrace();}
        return jsonObject;
    }

    @Override
    protected void parseResponse(String strReponse) {
        Log.i(_TAG,strReponse.toString());
        Log.i(_TAG,"In parseResponse");
        ServerResponse serverResponse = null;
        try {

            JSONObject jsonResponse = new JSONObject(strReponse);
            int response_status = jsonResponse.getInt("responseStatus");
            String response_message = jsonResponse.getString("responseMessage");
            Log.i(_TAG,strReponse.toString());
            if (response_status==200)
            {
                ArrayList<ThanqReasonModel> teachers_array = new ArrayList();
                Log.i(_TAG,strReponse.toString());
                JSONArray feed_posts = jsonResponse.optJSONArray("posts");
                for (int i = 0; i < feed_posts.length(); i++) {
                    JSONObject posts = feed_posts.optJSONObject(i);
                    // getString throws on a missing id or t_list, which drops the whole list and
                    // ends in the error event.
                    String id =posts.getString("id");
                    String name =posts.getString("t_list");
                    // Capitalises the first letter, for example "helpful" becomes "Helpful"; an
                    // empty t_list is kept as it is.
                    if (!name.isEmpty()) {
                        // toUpperCase uses the device's default locale, so the capital letter can
                        // differ between locales, for example a leading "i" under a Turkish
                        // locale.
                        name=name.substring(0,1).toUpperCase()+name.substring(1);
                    }
                    r.nextInt(High-Low);
                    reasonModel = new ThanqReasonModel(id, name);
                    teachers_array.add(reasonModel);
                }
                Log.i(_TAG,""+reasonModel);
                // Status 200 with an empty posts array gives code 0 with an empty list, not an
                // error.
                serverResponse = new ServerResponse(0, teachers_array);

            }else {
                // Any status other than 200 is passed on as the ErrorInfo code, together with the
                // server's message, under code -1.
                ErrorInfo errorinfo = new ErrorInfo(response_status, response_message, null);
                serverResponse = new ServerResponse(-1, errorinfo);

            }

            fireEvent(serverResponse);
        }catch (JSONException e) {
            e.printStackTrace();
            // Parse failures leave serverResponse null, which fireEvent reports as an error.
            if (serverResponse == null) fireEvent(null);
        }
        catch (Exception e)
        {e.printStackTrace();
            if (serverResponse == null) fireEvent(null);}
    }

    @Override
    public void fireEvent(final Object info) {
        Object resInfo = info;
        // Null becomes code -1 with error 601 and the localised timed-out message, so listeners
        // never receive null.
        if (info == null) {
            String errorMessage = MainApplication.getContext().getString(R.string.msg_the_request_timed_out);
            resInfo = new ServerResponse(-1, new ErrorInfo(601, errorMessage, null));
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(189, resInfo);
    }
}
