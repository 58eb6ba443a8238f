/*
 * Looks up sponsor details from a scanned input id and type, together with the caller's latitude
 * and longitude, and broadcasts the result as a NearBySponsor. The constructor only stores the
 * four strings, which formRequestBody sends under the keys input_id, input_type, lat and long.
 * parseResponse reads the nested post object inside each posts element, shortens the distance text
 * for display and builds a NearBySponsor per element. All outcomes pass through fireEvent to event
 * 331 on notifier 10, and a null result is replaced by a 601 error.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.NearBySponsor;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetVendorInfo extends StudentService {


    private String _TAG = getClass().getSimpleName();

    private String input_type = "";
    private String input_key_id = "";
    private String latitude = "";
    private String longitude = "";


    public GetVendorInfo(String input_key_id, String input_type, String latitude, String longitude) {

        this.input_key_id = input_key_id;
        this.input_type = input_type;
        // Coordinates are kept as strings and sent unchanged; no range check happens here.
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    protected String formRequest() {
        String URL = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/getInfoFromQrCode.php";

        return URL;

    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonRequest = new JSONObject();

        //add parameters

        try {
            jsonRequest.put("input_id", input_key_id);
            jsonRequest.put("input_type", input_type);
            jsonRequest.put("lat", latitude);
            jsonRequest.put("long", longitude);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonRequest;
    }

    @Override
    protected void parseResponse(String response) {

        Log.i(_TAG, response.toString());
        Log.i(_TAG, "In parseResponse");
        try {
            JSONObject responseJSON = new JSONObject(response);
            int status = responseJSON.getInt("responseStatus");
            String message = responseJSON.getString("responseMessage");

            ServerResponse serverResponse;

            Log.i(_TAG, response.toString());

            NearBySponsor partner =null;

            if (status == 200) {
                List<NearBySponsor> sponsorlist = new ArrayList<>();

                Log.i(_TAG, response.toString());
                // If the posts key is absent this is null, and the loop's length call throws into
                // the generic catch, which sends the error event.
                JSONArray jsonArray = responseJSON.optJSONArray("posts");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    // getJSONObject throws JSONException when an element lacks the nested post
                    // object, so one such element fails the whole response.
                    JSONObject jo = jsonObject.getJSONObject("post");

                    String id = jo.optString("id");
                    String company =jo.optString("sp_company");
                    String address = jo.optString("sp_address");
                    String city = jo.optString("sp_city");
                    String country = jo.optString("sp_country");
                    String lat = jo.optString("lat");
                    String lon = jo.optString("lon");
                    String distance = jo.optString("distance");
                    String category = jo.optString("category");
                    String spImgPath = jo.optString("sp_img_path");

                    try {
                        // The distance text is cut to three characters and a trailing dot is
                        // dropped. For example, "2.345" becomes "2.3", and "12.5" becomes "12."
                        // and then "12". A string shorter than three characters, such as "0",
                        // makes substring throw, and the catch leaves it unchanged.
                        distance = distance.substring(0, 3);
                        if (distance.endsWith(".")) {
                            distance = distance.replace(".", "").trim();
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        Log.d(_TAG, ex.toString());
                    }

                    // A distance of exactly "0" is shown as "0.1". A raw "0" survives the failed
                    // substring above and is replaced here, whereas "0.04" becomes "0.0" and is
                    // left as is.
                    if (distance.equals("0")) {
                        distance = "0.1";
                    }

                    partner = new NearBySponsor(id, company, address, city, country, lat, lon, distance, category, spImgPath);

                    sponsorlist.add(partner);

                }

                Log.i(_TAG, "" + partner);
                serverResponse = new ServerResponse(0, partner);
            } else {
                //in case of failure parse error code and error message
                ErrorInfo errorInfo = new ErrorInfo(status, message, null);
                serverResponse = new ServerResponse(-1, errorInfo);
            }

            fireEvent(serverResponse);


        } catch (JSONException e) {
            e.printStackTrace();
            fireEvent(null);
        } catch (Exception e) {
            e.printStackTrace();
            fireEvent(null);
        }
    }

    @Override
    public void fireEvent(Object parsedObject) {
        if(parsedObject == null) {
            //set error code which indicates that the response is hitting an exception
            //or any other issue
            parsedObject = new ServerResponse(-1, new ErrorInfo(601,
                    MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null));
        }

        // Listeners of event 331 on notifier 10 receive either a code 0 or a code -1
        // ServerResponse; the null case above covers both catch blocks.
        NotifierFactory.getInstance()
                .getNotifier(10)
                .eventNotify(331, parsedObject);

    }
}
