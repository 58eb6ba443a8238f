package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.FriendsModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.EventNotifier;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up a student by PRN, caches each match as a friend of the logged-in student in the local
 * database, and reports the list under event code 232.
 */
public class GetStudentDetails extends StudentService { 

	private String school_id = "";
	private String stud_prn = "";
	private String _TAG = getClass().getSimpleName();
	private Student student = null;

	public GetStudentDetails(String school_id, String stud_prn) {
		super();
		this.school_id = school_id;
		this.stud_prn = stud_prn;
		// Captured when the object is built, not when the response arrives. If it is null, the
		// addFriends call below throws for each entry and the whole response is dropped.
		this.student = LoginFeatureController.getInstance().getSeletedStudent();
	}

	@Override
	protected String formRequest() {
		return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/getstudent_details_using_std_prn.php";
	}

	@Override
	protected JSONObject formRequestBody() {
		JSONObject bodyObj = new JSONObject();

		try {
			bodyObj.put("school_id", school_id);
			bodyObj.put("std_prn", stud_prn);
			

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
		ArrayList<FriendsModel> listPossts;
		FriendsModel friendsModel = null;

		Log.i(_TAG, response.toString());
		Log.i(_TAG, "In parseResponse");
		try {
			JSONObject object = new JSONObject(response);
			int responseStatus = object.getInt("responseStatus");
			String responseMessage = object.getString("responseMessage");

			Log.i(_TAG, response.toString());

			if (responseStatus == 200) {
				listPossts = new ArrayList<FriendsModel>();
				Log.i(_TAG, response.toString());
				JSONArray jsonArray = object.optJSONArray("posts");








				for(int i=0; i<jsonArray.length();i++){
					//storing the JSON Array Post into an object
					JSONObject jobj = jsonArray.optJSONObject(i);
					// STORING THE STUDENT ID
					String sId  = jobj.optString("id");

					// READING THE STUDENT NAME
					String s_name = jobj.optString("std_name");

					// READING THE STUDENT FATHER'S NAME
					String sFname = jobj.optString("std_Father_name");

					// READING THE STUDENT COMPLETE NAME
					String sCompleteName = jobj.optString("std_complete_name");


					
					// READING THE STUDENT SCHOOL NAME
					String sSchoolName = jobj.optString("std_school_name");

					// READING THE STUDENT CLASS
					String sClass = jobj.optString("std_class");

					// READING THE STUDENT ADDRESS
					String sAddress = jobj.optString("std_address");
					
					// READING THE STUDENT GENDER
					String sGender = jobj.optString("std_gender");

					// READING THE STUDENT DATE OF BIRTH 
					String sDob = jobj.optString("std_dob");

					// READING THE STUDENT AGE
					String sAge = jobj.optString("std_age");

					// READING THE STUDENT'S CITY
					String sCity = jobj.optString("std_city");

					// READING THE STUDENT'S  EMAIL
					String sEmail = jobj.optString("std_email");

					// READING THE STUDENT'S  EARNED POINTS
					int totalPoints = 0;
					// optInt does not throw and gives 0 for a missing or non-numeric value. The
					// try block only guards against that.
					try{
						totalPoints = jobj.optInt("sc_total_point");
					}catch(Exception e){
						//Do Nothing.
					}

					// READING THE STUDENT DATE
					String globalBrandDate = jobj.optString("std_date");

					// READING THE STUDENT'S DIVISION 
					String sDiv = jobj.optString("std_div");
					
					// READING THE STUDENT HOBBIES 
					String sHobby = jobj.optString("std_hobbies");
					
					// READING THE STUDENT COUNTRY
					String sCountry = jobj.optString("std_country");

					// READING THE STUDENT CLASS TEACHER'S  NAME 
					String cTchrName = jobj.optString("std_classteacher_name");
					
					// READING THE STUDENT IMAGE PATH
					String sImgPath = jobj.optString("std_img_path");
					
					// READING THE STUDENT SCHOOL ID
					String sSchool_id = jobj.optString("school_id");
					
					// READING THE STUDENT PRN
					String sPrn = jobj.optString("std_PRN");

					// READING PRN 
					String studPrn = jobj.optString("std_PRN");

					// CREATING THE FRIENDS MODEL OBJECT 
					friendsModel = new FriendsModel(studPrn,s_name, sCompleteName, sSchoolName, sSchool_id,
							totalPoints, sImgPath, cTchrName, sClass, sDiv, sCity, sEmail);
					
					// add the data in database
					MainApplication.dbhelper.addFriends(sId,
							student.getS_PRN(),s_name, sCompleteName, sEmail, sSchool_id, sSchoolName,
							sClass, sDiv, cTchrName,sCity, sImgPath, totalPoints,sPrn);
					
					// Adding the Object to the list
					listPossts.add(friendsModel);

				}

				Log.i(_TAG, friendsModel+"");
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
		if (object == null) {
			ErrorInfo error = new ErrorInfo(601,
					MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null);
			object = new ServerResponse(-1, error);
		}

		EventNotifier eventNotifier = NotifierFactory.getInstance().getNotifier(10);
		eventNotifier.eventNotify(232, object);
	} 

}
