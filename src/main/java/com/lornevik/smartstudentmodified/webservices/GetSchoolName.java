/*
 * Requests the school list with an api_key in the body and turns each entry of the "posts" array
 * into a SchoolModel holding a name and an id. The list, or an error, then goes to listeners as
 * event 289 on notifier 10.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.SchoolModel;
import com.lornevik.smartstudentmodified.notification.EventNotifier;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSchoolName extends StudentService {
	private String _TAG = getClass().getSimpleName();

	/**
	 * The constructor always overwrites this initial value with its argument.
	 */
	private String api_key = "123";

	public GetSchoolName(String api_key) {
		super();
		this.api_key = api_key;

		
	}

	@Override
	protected String formRequest() {
		return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/display_school_list.php";
	}
	

	@Override
	protected JSONObject formRequestBody() {
		JSONObject bodyObj = new JSONObject();

		try {
			bodyObj.put("api_key", api_key);
			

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
		ArrayList<SchoolModel> listPossts;

		Log.i(_TAG, response.toString());
		Log.i(_TAG, "In parseResponse");
		try {
			JSONObject object = new JSONObject(response);
			int responseStatus = object.getInt("responseStatus");
			String responseMessage = object.getString("responseMessage");

			Log.i(_TAG, response.toString());

			// A non-200 status becomes a -1 response carrying the server's status and message.
			if (responseStatus == 200) {
				listPossts = new ArrayList<SchoolModel>();
				Log.i(_TAG, response.toString());
				// If "posts" is absent, jsonArray is null, so length() throws and the catch sends
				// the 601 timed-out error.
				JSONArray jsonArray = object.optJSONArray("posts");

				for (int i = 0; i < jsonArray.length(); i++) {

					// Each array entry must wrap its fields in a nested "post" object.
					// getJSONObject throws on an entry without one, and the whole list is lost.
					JSONObject jObject = jsonArray.optJSONObject(i).getJSONObject("post");

					// optString yields "" for a missing name or id, so such schools still enter
					// the list.
					String id = jObject.optString("school_name");
					String sId = jObject.optString("school_id");
					
					// SchoolModel receives the name first, then the id.
					SchoolModel modelObj = new SchoolModel(id,sId);
					listPossts.add(modelObj);

				}

				Log.i(_TAG, listPossts+"");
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
		// The null that both catch blocks pass becomes a -1 response with code 601 and the
		// localized timed-out message.
		if (object == null) {
			ErrorInfo error = new ErrorInfo(601,
					MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null);
			object = new ServerResponse(-1, error);
		}

		EventNotifier eventNotifier = NotifierFactory.getInstance().getNotifier(10);
		eventNotifier.eventNotify(289, object);
	}

}
