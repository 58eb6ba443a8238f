/*
 * Fetches the soft rewards held by one student, identified by user type, PRN and school id. Each
 * reward row is saved to the local database through MainApplication.dbhelper and collected into a
 * list of SoftRewardModel. The list goes to listeners as a code 0 ServerResponse on event 328 of
 * notifier 10. A non-200 status sends -1 with an ErrorInfo, and any exception sends the 601
 * timed-out error through fireEvent(null).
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

public class GetStudentSoftRewrd extends StudentService {

	private String _TAG = getClass().getSimpleName();

	/**
	 * stud_prn is both sent in the body and used as the owner key for every stored reward row.
	 */
	private String user_type = "";
	private String stud_prn = "";
	private String school_id = "";

	public GetStudentSoftRewrd(String user_type, String stud_prn, String school_id) {
		super();
		this.user_type = user_type;
		this.stud_prn = stud_prn;
		this.school_id = school_id;

	}

	@Override
	protected String formRequest() {
		return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/Get_user_softrewards_API.php";
	}

	@Override
	protected JSONObject formRequestBody() {
		JSONObject bodyObj = new JSONObject();

		try {
			bodyObj.put("user_type", user_type);
			bodyObj.put("stud_prn", stud_prn);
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
		ArrayList<SoftRewardModel> listPossts;
		SoftRewardModel softRewardModel=null;

		Log.i(_TAG, response.toString());
		Log.i(_TAG, "In parseResponse");
		try {
			JSONObject object = new JSONObject(response);
			// A missing responseStatus or responseMessage throws here, so nothing is stored and
			// the 601 error is sent.
			int responseStatus = object.getInt("responseStatus");
			String responseMessage = object.getString("responseMessage");

			Log.i(_TAG, response.toString());

			if (responseStatus == 200) {
				listPossts = new ArrayList<SoftRewardModel>();
				Log.i(_TAG, response.toString());
				JSONArray jsonArray = object.optJSONArray("posts");
				// A missing "posts" array makes this throw, which is caught and fires the error event.
				for(int i=0;i<jsonArray.length();i++){
					JSONObject jobj = jsonArray.optJSONObject(i);

					// This reply uses the keys reward_id, userType, point and date; absent fields
					// come back as "" from optString.
					String id = jobj.optString("reward_id");
					String user = jobj.optString("userType");
					String rewardTYPE = jobj.optString("rewardType");
					String point = jobj.optString("point");
					String imgPath = jobj.optString("imagepath");
					String date = jobj.optString("date");
					
					// The six-argument constructor adds the date to the five values that
					// GetSoftRewrdList passes.
					softRewardModel = new SoftRewardModel(id,user,rewardTYPE,point,imgPath,date);

					// Each reward is written to the database before it joins the list. A failed
					// write aborts the loop, so earlier rows stay stored and the error event is sent.
					MainApplication.dbhelper.add_softreward(stud_prn,id,user,rewardTYPE,point,imgPath,date);

					// The list keeps the server's order.
					listPossts.add(softRewardModel);
				}
				
				

				// Logs only the last reward, or null when posts is empty.
				Log.i(_TAG, softRewardModel+"");
				serverForm = new ServerResponse(0, listPossts);
			} else {
				// A non-200 status skips the database entirely and sends -1 with the server's
				// status and message.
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
		eventNotifier.eventNotify(328, object);
	}

}
