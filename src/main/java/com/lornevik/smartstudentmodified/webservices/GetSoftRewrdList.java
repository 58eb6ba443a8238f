/*
 * Fetches the soft reward list for one user type, maps each entry of "posts" into a
 * SoftRewardModel, and sends the list to listeners as event 322 on notifier 10. parseResponse
 * turns the reply into a ServerResponse: code 0 with the list, or -1 with an ErrorInfo. fireEvent
 * replaces a null result with a 601 timed-out error.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.SoftRewardModel;
import com.lornevik.smartstudentmodified.notification.EventNotifier;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSoftRewrdList extends StudentService {
	private String _TAG = getClass().getSimpleName();
	
	private String user_type = "";
	

	public GetSoftRewrdList(String user_type) {
		super();
		this.user_type = user_type;
		

	}

	@Override
	protected String formRequest() {
		return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/softrewardslist_API.php";
	}

	@Override
	protected JSONObject formRequestBody() {
		JSONObject bodyObj = new JSONObject();

		try {
			// user_type is the only key in the body.
			bodyObj.put("user_type", user_type);
			
			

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
		ArrayList<SoftRewardModel> listPossts;
		SoftRewardModel softRewardModel = null;

		Log.i(_TAG, response.toString());
		Log.i(_TAG, "In parseResponse");
		try {
			JSONObject object = new JSONObject(response);
			int responseStatus = object.getInt("responseStatus");
			String responseMessage = object.getString("responseMessage");

			Log.i(_TAG, response.toString());

			if (responseStatus == 200) {
				listPossts = new ArrayList<SoftRewardModel>();
				Log.i(_TAG, response.toString());
				// A missing "posts" leaves jsonArray null; length() then throws and the catch
				// sends the 601 error.
				JSONArray jsonArray = object.optJSONArray("posts");

				for(int i=0;i<jsonArray.length();i++){
					JSONObject jobj = jsonArray.optJSONObject(i);

					// optString returns "" for absent fields, so an entry missing any of them
					// still becomes a model.
					String id = jobj.optString("softrewardId");
					String user = jobj.optString("user");
					String rewardType = jobj.optString("rewardType");
					// fromRange fills the fourth constructor argument, the slot that
					// GetStudentSoftRewrd fills with point.
					String point = jobj.optString("fromRange");
					String imgPath = jobj.optString("imagepath");
					
					softRewardModel = new SoftRewardModel(id,user,rewardType,point,imgPath);

					listPossts.add(softRewardModel);

				}

				// Only the last model built is logged, and it stays null when posts is empty.
				Log.i(_TAG, softRewardModel+"");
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
		eventNotifier.eventNotify(322, object);
	}

}
