/*
 * Loads a student's reward history by posting the student id and an offset to the reward-points
 * endpoint. Each entry of "posts" becomes a RewardsModel built from its sc_list, total points,
 * date, method, activity type and teacher name. parseResponse wraps the list in a ServerResponse
 * with code 0 on status 200, or an ErrorInfo with -1 otherwise. fireEvent sends the result to
 * notifier 10 as event 180 and turns a null result from a parse failure into error 601. tryParse
 * and LoadStringmonth are separate helpers for reformatting a date string and turning a month
 * number into an abbreviation.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.RewardsModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentRewards extends StudentService{
	private String _TAG=this.getClass().getSimpleName();
	private String studid;
	private int preLast;
	/**
	 * tryParse tries the patterns in this order, so an earlier pattern wins whenever it accepts
	 * the text.
	 */
	List<String> formatStrings = Arrays.asList("yyyy-MM-dd", "dd/MM/yyyy", "yyyy/MM/dd","y-M-d","M-d-y");
	public StudentRewards(String studid,int preLast) {
		super();
		this.studid=studid;
		this.preLast=preLast;
	}
	
	@Override
	protected String formRequest() {
		return "https://"+ WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/get_rewardpointofstudent_teacherandactivitywise_webservice.php";
	}

	@Override
	protected JSONObject formRequestBody() {
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("stud_id", studid);
			// preLast is sent unchanged as the "offset" field.
			jsonobject.put("offset", preLast);

		}

		catch (JSONException e) {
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
					
					ServerResponse serverResponse = null;
					Log.i(_TAG,response.toString());
					RewardsModel rewardsModel = null;
					if (_responseStatus == 200) {
					ArrayList<RewardsModel> rewardArrayList  = new ArrayList<RewardsModel>();
					Log.i(_TAG, response.toString());
					JSONArray postJsonArray = jsonObjectOuter.optJSONArray("posts");
					for (int i = 0; i < postJsonArray.length(); i++) {
						JSONObject jsonObject = postJsonArray.optJSONObject(i);
						
						String sclist=jsonObject.optString("sc_list");
						String totalpoints=jsonObject.optString("total_point");
						String date=jsonObject.optString("Date");
						String method=jsonObject.optString("method");
						String activitytype=jsonObject.optString("activity_type");
						String teachername=jsonObject.optString("t_name");
						
						String nullstring="null";
						// optString renders a JSON null as the text "null", so an absent method is
						// shown as empty. The other fields keep "null" as it is.
						if(method.equals(nullstring))
						{
							method="";
						}
						
						 rewardsModel=new RewardsModel(sclist, totalpoints, date, method, activitytype,teachername);
						 rewardArrayList.add(rewardsModel);
					}
					// rewardsModel holds the last entry here, or null when "posts" was empty.
					Log.i(_TAG, "" + rewardsModel);
					serverResponse = new ServerResponse(
							0,rewardArrayList );
					
					} else {
						ErrorInfo error = new ErrorInfo(_responseStatus,_responseMessage, null);
						serverResponse = new ServerResponse(
								-1,error);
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
	
	// Reformats the date with the first pattern that parses it
	String tryParse(String dateString){
	    // Each pattern gets a fresh SimpleDateFormat, and a ParseException moves on to the next
	    // pattern. Other exceptions, such as one from a null input, propagate to the caller.
	    for (String formatString : formatStrings)
	    {
	        try
	        {
	            DateFormat simpleInputDiffFormat = new SimpleDateFormat(formatString);
	            // The date is written back in the same pattern that parsed it, so results from
	            // different patterns keep different layouts. Null is returned only when no pattern
	            // matches.
	            return simpleInputDiffFormat.format(simpleInputDiffFormat.parse(dateString));
	        }
	        catch (ParseException e) {}
	    }

	    return null;
	}

	@Override
	public void fireEvent(Object resultObj) {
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
				.eventNotify(180,
						resultObj);
	
	}
	
	public String LoadStringmonth(String eventDate){
		String month="ERR";
		// Integer.parseInt accepts "07" as 7 but throws NumberFormatException on text such as
		// "Jul", and that exception is not caught here.
		int mont=Integer.parseInt(eventDate);

		// Months 1 to 12 map to three-letter capitals, so "7" gives "JUL"; any other number, such
		// as 0 or 13, leaves "ERR".
		switch(mont) {
		case 1:
			month = "JAN";
			break;
		case 2:
			month = "FEB";
			break;
		case 3:
			month = "MAR";
			break;
		case 4:
			month = "APR";
			break;
		case 5:
			month = "MAY";
			break;
		case 6:
			month = "JUN";
			break;
		case 7:
			month = "JUL";
			break;
		case 8:
			month = "AUG";
			break;
		case 9:
			month = "SEP";
			break;
		case 10:
			month = "OCT";
			break;
		case 11:
			month = "NOV";
			break;
		case 12:
			month = "DEC";
			break;

		}

		
		return month;
	}
	
}
