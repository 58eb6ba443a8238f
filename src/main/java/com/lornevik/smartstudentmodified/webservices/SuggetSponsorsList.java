/*
 * Asks the server for suggested sponsors near a location, filtered by entity, category, country,
 * state and city, and turns each returned post into a SuggestedSponsorModel. Unlike the other
 * services shown, parseResponse calls fireEvent once, at the end, whatever happened. It sends a
 * list on status 200. Otherwise it sends code -1 with an ErrorInfo built from whatever status and
 * message were read before any failure. fireEvent posts on notifier 10 under event 244.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.SuggestedSponsorModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuggetSponsorsList extends StudentService{
    /**
     * All filters default to empty strings, and the constructor replaces every one of them.
     */
    String ENTITY ="",USER_ID="",LATITUDE ="",LONGITUDE ="",CATAGORY="",COUNTRY="",STATE="",CITY="";
    private String _TAG = getClass().getSimpleName();


    public SuggetSponsorsList(String entity, String userId, String latitude, String longitude, String catagory, String country, String state, String city) {
        ENTITY=entity;
        USER_ID=userId;
        LATITUDE =latitude;
        LONGITUDE =longitude;
        CATAGORY=catagory;
        COUNTRY=country;
        STATE=state;
        CITY=city;
    }


    @Override
    protected String formRequest() {
        return "https://"+ WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL+"core/Version3/suggested_sponsors.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonObject=new JSONObject();
        try {

            jsonObject.put("entity",ENTITY);
            jsonObject.put("user_id", USER_ID);
            jsonObject.put("lk_sp_lat", LATITUDE);
            jsonObject.put("lk_sp_long", LONGITUDE);
            jsonObject.put("lk_sp_cat", CATAGORY);
            // lk_loc is always sent empty; the location travels only through the latitude,
            // longitude, country, state and city keys.
            jsonObject.put("lk_loc","");
            jsonObject.put("lk_sp_country", COUNTRY);
            jsonObject.put("lk_sp_state", STATE);
            jsonObject.put("lk_sp_city", CITY);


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
        SuggestedSponsorModel teachers = null;
        // -1 stays when the status itself could not be read
        int response_status = -1;
        // response_message stays null until it is read. A body that is not JSON therefore yields
        // ErrorInfo(-1, null, null), and a body with status 200 but no responseMessage yields
        // ErrorInfo(200, null, null) under code -1.
        String response_message = null;
        try {

            JSONObject jsonResponse = new JSONObject(strReponse);
            response_status = jsonResponse.getInt("responseStatus");
            response_message = jsonResponse.getString("responseMessage");
            Log.i(_TAG,strReponse.toString());
            if (response_status==200)
            {
                ArrayList<SuggestedSponsorModel> teachers_array = new ArrayList();
                Log.i(_TAG,strReponse.toString());
                JSONArray feed_posts = jsonResponse.optJSONArray("posts");
                // A missing posts key gives null here and the loop throws. The catch then reports
                // the status already read (200) with code -1.
                for (int i = 0; i < feed_posts.length(); i++) {
                    JSONObject posts = feed_posts.optJSONObject(i);

                        String v_id =posts.optString("v_id");
                        String v_name =posts.optString("v_name");
                        String v_address =posts.optString("v_address");
                        String v_email =posts.optString("v_email");
                        // optInt gives 0 when v_likes is missing or not a number, and converts a
                        // numeric string such as "12" to 12.
                        int v_likes =posts.optInt("v_likes");
                        String kilometers =posts.optString("kilometers");
                        String like_status=posts.optString("like_status");
                        // Single quotes are removed from the distance text, for example "'2.5'"
                        // becomes "2.5"; other characters stay as they are.
                        kilometers=kilometers.replace("'","");
                        teachers = new SuggestedSponsorModel(v_id, v_name, v_address, v_email, v_likes, kilometers, like_status);
                        teachers_array.add(teachers);

                }
                Log.i(_TAG,""+teachers);
                serverResponse = new ServerResponse(0, teachers_array);

            }else {
                ErrorInfo errorinfo = new ErrorInfo(response_status, response_message, null);
                serverResponse = new ServerResponse(-1, errorinfo);

            }

        }catch (JSONException e) {
            e.printStackTrace();
            // Both catch branches build the same error, so failures reach listeners with the
            // status and message read so far instead of the timed-out 601 error.
            serverResponse = new ServerResponse(-1, new ErrorInfo(response_status, response_message, null));
        }
        catch (Exception e)
        {e.printStackTrace();
            serverResponse = new ServerResponse(-1, new ErrorInfo(response_status, response_message, null));}

        // Because this call is outside the try, an exception thrown by a listener is not caught
        // here and no second event is sent.
        fireEvent(serverResponse);
    }

    @Override
    public void fireEvent(final Object info) {
        Object resInfo = info;
        // parseResponse never passes null, so this branch is reached only when another caller
        // passes null.
        if (info == null) {
            String errorMessage = MainApplication.getContext().getString(R.string.msg_the_request_timed_out);
            resInfo = new ServerResponse(-1, new ErrorInfo(601, errorMessage, null));
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(244, resInfo);
    }
}
