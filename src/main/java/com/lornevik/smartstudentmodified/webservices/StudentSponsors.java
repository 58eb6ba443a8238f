/*
 * Finds sponsors near a location by posting latitude, longitude, range, location type, entity type
 * and an offset to the map service. Each entry of "posts" becomes a NearBySponsor, and its
 * distance text is first cut down to a short display form. parseResponse wraps the list with code
 * 0 on status 200, or an ErrorInfo with -1 otherwise. fireEvent sends the result to notifier 10 as
 * event 174 and turns a null result from a parse failure into error 601.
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentSponsors  extends StudentService{
	private String _TAG=this.getClass().getSimpleName();
	private String latitude,longitude,distance;
	private String loc_type,entity_type;
	private int preLast;
	public StudentSponsors(String latitude, String longitude,String distance,String loc_type, String entity_type,int preLast) {
		super();
		this.latitude = latitude;
		this.longitude = longitude;
		this.distance=distance;
		this.loc_type=loc_type;
		this.entity_type=entity_type;
		this.preLast=preLast;
	}

	@Override
	protected String formRequest() {
		return "https://"+ WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/map_service_API_V3.php";
	}

	@Override
	protected JSONObject formRequestBody() {
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("lat", latitude);
			jsonobject.put("long", longitude);
			jsonobject.put("range", distance);
			jsonobject.put("loc_type", loc_type);
			jsonobject.put("entity_type", entity_type);
			// preLast is sent unchanged as the "offset" field.
			jsonobject.put("offset", preLast);
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonobject;
	}

	@Override
	protected void parseResponse(String response) {
		
		Log.i(_TAG, response.toString());
		Log.i(_TAG, "In parseResponse");
		JSONObject jsonObjectOuter;
		try {
			jsonObjectOuter = new JSONObject(response);
			int _responseStatus = jsonObjectOuter.getInt("responseStatus");
			String _responseMessage = jsonObjectOuter.getString("responseMessage");
			NearBySponsor nearBy=null;
			
			ServerResponse serverResponse = null;
			Log.i(_TAG,response.toString());
			if (_responseStatus == 200) {
				ArrayList<NearBySponsor> nearByArrayList  = new ArrayList<NearBySponsor>();
				Log.i(_TAG, response.toString());
				// If "posts" is missing, optJSONArray returns null and the loop's length call
				// throws, which ends in fireEvent(null).
				JSONArray postJsonArray = jsonObjectOuter.optJSONArray("posts");
				for (int i = 0; i < postJsonArray.length(); i++) {
					JSONObject jsonObject = postJsonArray.optJSONObject(i);
					
					String id=jsonObject.optString("id");
					String shop_name=jsonObject.optString("shop_name");
					String sp_address=jsonObject.optString("sp_address");
					String sp_city=jsonObject.optString("sp_city");
					String sp_country=jsonObject.optString("sp_country");
					String lat=jsonObject.optString("lat");
					String lon=jsonObject.optString("lon");
					// This local shadows the distance field, so the rewriting below changes only
					// this entry's value and never what was sent.
					String distance=jsonObject.optString("distance");
					String category=jsonObject.optString("category");	
					String sp_img_path=jsonObject.optString("sp_img_path");
					// for shortening distance value to its first 3 characters
					try{
						// Only the first three characters are kept: "12.345" becomes "12." and
						// then "12", while "0.75" becomes "0.7". Text shorter than three
						// characters, such as "5" or "0", makes substring throw and is kept
						// unchanged after the catch logs it.
						String temp_distance=distance.substring(0, 3);
					    if(temp_distance.endsWith("."))
					    	temp_distance=temp_distance.replace(".", "").trim();
					    
					    distance=temp_distance;
						
					}catch(Exception ex){
						ex.printStackTrace();
						Log.d(_TAG, ex.toString());
						
					}
					
					
					// for replacing distance value of 0
					if(distance.equals("0"))
						distance="0.1";
					
					// By this point a distance of exactly "0" has been raised to "0.1". A cut
					// value of "0.0" does not equal "0" and is passed on unchanged.
					nearBy=new NearBySponsor(id, shop_name, sp_address, sp_city, sp_country, lat, lon, distance, category, sp_img_path);
					nearByArrayList.add(nearBy);
				}
				Log.i(_TAG, "" + nearBy);
				// nearBy holds only the last sponsor, for the log line above; the list carries all
				// of them.
				serverResponse = new ServerResponse(0, nearByArrayList);
			} 
			else {
				ErrorInfo error = new ErrorInfo(_responseStatus,_responseMessage, null);
				serverResponse = new ServerResponse(
						-1, error);
				}
			fireEvent(serverResponse);
		} 
		catch (JSONException e) {
			e.printStackTrace();
			fireEvent(null);
		} 
		catch (Exception e) {
			e.printStackTrace();
			fireEvent(null);
		}
	}

	@Override
	public void fireEvent(Object resultObj) {
		// Every failure in parseResponse arrives here as null and is reported as error 601 with
		// the timed-out message.
		if (resultObj == null) { // Time out error

			// Request timed out, because of no network or for some other
			// reason.
			ErrorInfo errorInfo = new ErrorInfo(
					601,
					MainApplication.getContext().getString(
							R.string.msg_the_request_timed_out), null);

			resultObj = new ServerResponse(
					-1, errorInfo);
		}
		NotifierFactory
				.getInstance()
				.getNotifier(10)
				.eventNotify(174,resultObj);
	}
}
