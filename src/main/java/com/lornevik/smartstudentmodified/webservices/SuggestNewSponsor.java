/*
 * Submits a user's suggestion of a new sponsor. The constructor stores eighteen strings,
 * formRequestBody maps them onto the server's field names, and parseResponse reports the outcome.
 * On status 200 the listener receives code 0 with the raw reply text rather than parsed objects.
 * Any other status gives code -1 with an ErrorInfo carrying the server's status and message.
 * Events go out on notifier 10 under number 262.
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

public class SuggestNewSponsor extends StudentService {
    /**
     * Each field defaults to an empty string, but the constructor overwrites all eighteen. A null
     * argument therefore reaches formRequestBody as null, and on Android put then drops that key
     * from the body.
     */
    String USER_MEM_ID="",VENDOR_NAME="",VENDOR_CATEGORY="",VENDOR_EMAIL="",VENDOR_PHONE="",
            VENDOR_IMAGE="",VENDOR_IMAGE_BASE64="",VENDOR_ADDRESS="",VENDOR_CITY="",VENDOR_STATE="",VENDOR_COUNTRY="",
            VENDOR_LAT="",VENDOR_LONG="",VENDOR_ENTITY="",PATFRORM_SOURCE="",APP_VERSION="",SPONSOR_SPLAT="",SPONSOR_SPLONG="";
    private String _TAG = getClass().getSimpleName();


    /**
     * Arguments are stored exactly as given. Nothing is checked, trimmed or converted, so any
     * check, such as a non-empty name or numeric coordinates, is up to the caller.
     */
    public SuggestNewSponsor(String userMemId, String vendorName, String vendorCategory, String vendorEmail, String vendorPhone, String vendorImage, String vendorImageBase64, String vendorAddress, String vendorCity, String vendorState, String vendorCountry, String vendorLat, String vendorLong, String vendorEntity, String platformSource, String appVersion, String sponsorSplat, String sponsorSplong) {
        USER_MEM_ID=userMemId;
        VENDOR_NAME=vendorName;
        VENDOR_EMAIL=vendorEmail;
        VENDOR_PHONE=vendorPhone;
        VENDOR_IMAGE=vendorImage;
        VENDOR_IMAGE_BASE64=vendorImageBase64;
        VENDOR_ADDRESS=vendorAddress;
        VENDOR_CITY=vendorCity;
        VENDOR_STATE=vendorState;
        VENDOR_COUNTRY=vendorCountry;
        VENDOR_LAT=vendorLat;
        VENDOR_LONG=vendorLong;
        VENDOR_ENTITY=vendorEntity;
        VENDOR_CATEGORY=vendorCategory;
        PATFRORM_SOURCE=platformSource;
        APP_VERSION=appVersion;
        SPONSOR_SPLAT=sponsorSplat;
        SPONSOR_SPLONG=sponsorSplong;
    }

    @Override
    protected String formRequest() {
        return "https://"+ WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL+"core/Version3/suggest_sponsor_v1.php";
    }

    @Override
    protected JSONObject formRequestBody() {
        JSONObject jsonObject=new JSONObject();
        try {

            // The keys sent differ from the field names, for example VENDOR_LONG goes out as lon
            // and SPONSOR_SPLONG as splon. Changing a key string changes what the server receives,
            // whatever the field is called.
            jsonObject.put("user_id",USER_MEM_ID);
            jsonObject.put("sp_name", VENDOR_NAME);
            jsonObject.put("v_category", VENDOR_CATEGORY);
            jsonObject.put("sp_phone", VENDOR_PHONE);
            jsonObject.put("sp_email", VENDOR_EMAIL);
            jsonObject.put("sp_address", VENDOR_ADDRESS);
            jsonObject.put("sp_city", VENDOR_CITY);
            jsonObject.put("sp_state", VENDOR_STATE);
            jsonObject.put("sp_country", VENDOR_COUNTRY);
            jsonObject.put("lat", VENDOR_LAT);
            jsonObject.put("lon", VENDOR_LONG);
            jsonObject.put("entity", VENDOR_ENTITY);
            // Both the image value and its Base64 form are sent, under Vendor_Image and
            // Vendor_Base64. With a real picture, the Base64 string makes up most of the body.
            jsonObject.put("Vendor_Image", VENDOR_IMAGE);
            jsonObject.put("platform_source", PATFRORM_SOURCE);
            jsonObject.put("app_version", APP_VERSION);
            jsonObject.put("splat", SPONSOR_SPLAT);
            jsonObject.put("splon", SPONSOR_SPLONG);
            jsonObject.put("Vendor_Base64", VENDOR_IMAGE_BASE64);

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

                Log.i(_TAG,strReponse.toString());

                    // Calling toString on a String returns the same text, so data is the whole
                    // reply, including responseStatus and responseMessage. A listener that needs
                    // particular fields must parse it again.
                    String data =strReponse.toString();

                    serverResponse = new ServerResponse(0, data);



            }else {
                // Any status other than 200, such as 400, becomes code -1 with that status and the
                // server's message.
                ErrorInfo errorinfo = new ErrorInfo(response_status, response_message, null);
                serverResponse = new ServerResponse(-1, errorinfo);
            }

            // A body that is not JSON, or has no responseStatus or responseMessage, lands in the
            // JSONException catch block and is reported with no response.
            fireEvent(serverResponse);
        }catch (JSONException e) {
            e.printStackTrace();
            fireEvent(null);
        }
        catch (Exception e)
        {e.printStackTrace();}

    }

    @Override
    public void fireEvent(final Object info) {
        // Null becomes code -1 with error 601 and the localised timed-out message.
        Object resInfo = info;
        if (info == null) {
            String errorMessage = MainApplication.getContext().getString(R.string.msg_the_request_timed_out);
            resInfo = new ServerResponse(-1, new ErrorInfo(601, errorMessage, null));
        }
        NotifierFactory.getInstance().getNotifier(10).eventNotify(262, resInfo);
    }
}
