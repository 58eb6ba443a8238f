/*
 * Sends a student's PRN, a media id, a points value and a school id to the social-media points
 * endpoint, then checks the status in the reply. Listeners are notified with event 253 on notifier
 * 10. parseResponse only walks the "posts" array without reading any fields from it. A successful
 * reply therefore reaches listeners as code 0 with an empty list.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.notification.EventNotifier;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSocialPoints extends StudentService {

	private String _TAG = getClass().getSimpleName();

	/**
	 * All four values are held as strings, points included, and go into the body unchanged.
	 */
	private String s_prn = "";
	private String media_id = "";
	private String points = "";
	private String school_id = "";

	public GetSocialPoints(String s_prn, String media_id, String points, String school_id) {
		super();
		this.s_prn = s_prn;
		this.media_id = media_id;
		this.points = points;
		this.school_id = school_id;

	}

	@Override
	protected String formRequest() {
		return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/get_social_media_points_webservice.php";
	}

	@Override
	protected JSONObject formRequestBody() {
		JSONObject bodyObj = new JSONObject();

		try {
			// The PRN goes under the key std_PRN, with that exact casing.
			bodyObj.put("std_PRN", s_prn);
			bodyObj.put("media_id", media_id);
			bodyObj.put("points", points);
			bodyObj.put("school_id", school_id);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bodyObj;
	}

	@Override
	protected void parseResponse(String response) {
		ServerResponse serverForm;
		ArrayList<String> listPossts;
		Object socialMediaPointsModel;

		Log.i(_TAG, response.toString());
		Log.i(_TAG, "In parseResponse");
		try {
			JSONObject object = new JSONObject(response);
			// A missing responseStatus or responseMessage throws here and ends in the 601 error
			// event.
			int responseStatus = object.getInt("responseStatus");
			String responseMessage = object.getString("responseMessage");

			Log.i(_TAG, response.toString());

			// Any status but 200 yields a -1 response holding the server's status and message.
			if (responseStatus == 200) {
				listPossts = new ArrayList<String>();
				Log.i(_TAG, response.toString());
				// A missing "posts" key makes jsonArray null, and length() throws. The exception
				// is caught and the error event is sent, even though the status was 200.
				JSONArray jsonArray = object.optJSONArray("posts");

				for(int i=0;i<jsonArray.length();i++){
					JSONObject jobj = jsonArray.optJSONObject(i);
				}

				socialMediaPointsModel = null;
				Log.i(_TAG, socialMediaPointsModel + "");
				// Success is code 0 with listPossts, which the loop above leaves empty.
				serverForm = new ServerResponse(0, listPossts);
			} else {
				ErrorInfo info = new ErrorInfo(responseStatus, responseMessage, null);
				serverForm = new ServerResponse(-1, info);
			}

			fireEvent(serverForm);
		} catch (JSONException e) {
			e.printStackTrace();
			fireEvent(null);
		} catch (Exception e) {
			e.printStackTrace();
			fireEvent(null);
		}

	}

	@Override
	public void fireEvent(Object object) {
		// A null from either catch becomes a -1 response with code 601 and the localized timed-out
		// message.
		if (object == null) {
			ErrorInfo error = new ErrorInfo(601,
					MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null);
			object = new ServerResponse(-1, error);
		}

		EventNotifier eventNotifier = NotifierFactory.getInstance().getNotifier(10);
		eventNotifier.eventNotify(253, object);
	}

}
