/*
 * Fetches a student's point totals by posting the id, PRN and school id to the all-points endpoint
 * and turning each entry of "posts" in the reply into a Points object. parseResponse first clears
 * MyPointService.isServiceRunning. It then builds a ServerResponse, with 0 and the list on status
 * 200 or -1 and an ErrorInfo otherwise, and passes it to fireEvent. fireEvent sends the result to
 * notifier 10 as event 168, and parse failures pass null, which becomes error 601.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.services.MyPointService;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentPoints extends StudentService{
	private String _TAG=this.getClass().getSimpleName();
	private String studentprn,schoolid;
	private int studentid;
	
	public StudentPoints(int studentid,String studentprn,String schoolid) {
		super();
		this.studentid=studentid;
		this.studentprn=studentprn;
		this.schoolid=schoolid;
	}

	@Override
	protected String formRequest() {
		return "https://"+WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL+"core/Version4/display_student_allpoints.php";
	}

	@Override
	protected JSONObject formRequestBody() {
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("student_id", studentid);
			jsonobject.put("student_PRN", studentprn);
			jsonobject.put("school_id", schoolid);
			
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonobject;
	}

	@Override
	protected void parseResponse(String response) {
		// The flag is cleared before parsing starts, so it is reset even when the reply cannot be
		// parsed.
		MyPointService.isServiceRunning=false;
		Log.i(_TAG, response.toString());
		Log.i(_TAG, "In parseResponse");
		JSONObject jsonObjectOuter;
		try {
			jsonObjectOuter = new JSONObject(response);
			int _responseStatus = jsonObjectOuter.getInt("responseStatus");
			String _responseMessage = jsonObjectOuter.getString("responseMessage");
			Points point=null;
			
			ServerResponse serverResponse = null;
			Log.i(_TAG,response.toString());
			if (_responseStatus == 200) {
				ArrayList<Points> itemArrayList  = new ArrayList<Points>();
				Log.i(_TAG, response.toString());
				JSONArray postJsonArray = jsonObjectOuter.optJSONArray("posts");
				// A missing "posts" array makes optJSONArray return null, and the exception from
				// length is reported through fireEvent(null).
				for (int i = 0; i < postJsonArray.length(); i++) {
					JSONObject jsonObject = postJsonArray.optJSONObject(i);
					
					// Keys are read exactly as the server spells them: two contain a space and the
					// rest use underscores. optInt yields 0 for any key that is missing.
					int greenpoint=jsonObject.optInt("green points");
					int bluepoint=jsonObject.optInt("blue points");
					int yellowpoint=jsonObject.optInt("yellow_points");
					int waterpoint=jsonObject.optInt("water_points");
					int brownpoint=jsonObject.optInt("brown_point");
					int purplepoint=jsonObject.optInt("purple_points");
				
					// The constructor takes yellow before blue, which differs from the order in
					// which the values are read above.
					point=new Points(greenpoint, yellowpoint, bluepoint, waterpoint, brownpoint, purplepoint);
					itemArrayList.add(point);
				}
				Log.i(_TAG, "" + point);
				serverResponse = new ServerResponse(
						0, itemArrayList);
				
			} else {
				ErrorInfo error = new ErrorInfo(_responseStatus,_responseMessage, null);
				serverResponse = new ServerResponse(
						-1, error);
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
	public void fireEvent(Object resultObj) {
		// Any null result, including one caused by a parse failure, is reported as error 601 with
		// the timed-out message.
		if (resultObj == null) { // Time out error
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
				.eventNotify(168,
						resultObj);
	}
}
