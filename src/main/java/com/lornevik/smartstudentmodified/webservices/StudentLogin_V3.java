/*
 * Logs a student in by sending the fourteen constructor values as a JSON body to the login
 * endpoint and turning the JSON reply into Student objects. For a 200 status, each entry of
 * "posts" becomes a Student. That Student is added to the returned list, written to the local
 * database through MainApplication.dbhelper, and pushed into LoginFeatureController as the student
 * list and the selected student. Any other status, or any exception while parsing, clears the
 * login flag in SmartCookieSharedPreferences. Every outcome ends in fireEvent, which turns a null
 * result into a 601 error and forwards it to notifier 10 as event 163.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentLogin_V3 extends StudentService{
	private String _TAG=this.getClass().getSimpleName();
	/**
	 * All of these are set once in the constructor and afterwards only read, by formRequestBody.
	 */
	private String _usertype,_emailId,_password,_collegecode,_countrycode,_method,_deviceTtype,_deviceDetails,_platformOS,_ipAddress,_latitude,_longitude,_activity,_entityType;
	/**
	 * Unlike the list built per call in parseResponse, this field lives as long as the instance,
	 * so a second parseResponse on the same object appends to the students already held. This is
	 * the list handed to LoginFeatureController.
	 */
	private ArrayList<Student> arr_student=new ArrayList<Student>();

	public StudentLogin_V3(String _usertype, String _emailId,
			String _password, String _collegecode, String _countrycode,
			String _method, String _deviceTtype, String _deviceDetails,
			String _platformOS, String _ipAddress, String _latitude,
			String _longitude, String _activity, String _entityType) {
		
		this._usertype = _usertype;
		this._emailId = _emailId;
		this._password = _password;
		this._collegecode = _collegecode;
		this._countrycode = _countrycode;
		this._method = _method;
		this._deviceTtype = _deviceTtype;
		this._deviceDetails = _deviceDetails;
		this._platformOS = _platformOS;
		this._ipAddress = _ipAddress;
		this._latitude = _latitude;
		this._longitude = _longitude;
		this._activity = _activity;
		this._entityType = _entityType;
	}

	@Override
	protected String formRequest() {
		// The URL is the shared base URL over HTTPS plus a login-specific path.
		return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL +
		"core/Version3/login_student_V4.php";
	}

	@Override
	 protected JSONObject formRequestBody() {
		// Keys are the server's field names. A JSONException from put is only printed, so the body
		// built up to that point is still returned.
		JSONObject jsonobject = new JSONObject();
		try {
			jsonobject.put("User_Name", _emailId);
			jsonobject.put("User_Type", _usertype);
			jsonobject.put("User_Pass", _password);
			jsonobject.put("College_Code", _collegecode);
			jsonobject.put("country_code", _countrycode);
			jsonobject.put("method", _method);
			jsonobject.put("device_type", _deviceTtype);
			jsonobject.put("device_details", _deviceDetails);
			jsonobject.put("platform_OS", _platformOS);
			jsonobject.put("ip_address", _ipAddress);
			jsonobject.put("lat", _latitude);
			jsonobject.put("long", _longitude);
			jsonobject.put("activity", _activity);
			jsonobject.put("entity_sub_type", _entityType);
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
		// The response body carries the student's password, so it is not logged
		Log.i(_TAG, "In parseResponse");
		JSONObject jsonObjectOuter;

		try {
			jsonObjectOuter = new JSONObject(response);
		
			// getInt and getString throw JSONException when the key is absent, which lands in the
			// catch below and is reported as error 601.
			int _responseStatus = jsonObjectOuter.getInt("responseStatus");
			String _responseMessage = jsonObjectOuter.getString("responseMessage");
			
			Student student=null;
			ServerResponse serverResponse = null;
			if (_responseStatus == 200) {
				ArrayList<Student> studentsList  = new ArrayList<Student>();
				// optJSONArray returns null when "posts" is missing; the length call then throws,
				// and the general catch reports error 601 with the login flag cleared.
				JSONArray postJsonArray = jsonObjectOuter.optJSONArray("posts");
				for (int i = 0; i < postJsonArray.length(); i++) {
					JSONObject jsonObject = postJsonArray.optJSONObject(i);
					
					int stu_id=jsonObject.optInt("id");
					// The same "id" value fills both id arguments of Student, and this second copy
					// is the one passed to the database.
					int stu_id_for_selectedStudent=jsonObject.optInt("id");
					// optString gives "" for a missing key and the text "null" for a JSON null,
					// which is why the name test below checks for both.
					String studentPassword=jsonObject.optString("std_password");
					String std_complete_name=jsonObject.optString("std_complete_name");
					String std_name=jsonObject.optString("std_name");
					String std_Father_name=jsonObject.optString("std_Father_name");
					String std_lastname=jsonObject.optString("std_lastname");

					// Missing name parts are taken from the complete name
					if(std_name.equals("")|| (std_name.equals("null") && std_lastname.equals("")||std_lastname.equals("null"))){
						String delims = " ";
						try{
							// Each word is capitalised. "aBC dEF" gives first name "Abc" and last
							// name "Def", while "aBC dEF gHI" gives "Abc", father's name "Def" and
							// last name "Ghi". Words past the third are ignored, and a single word
							// leaves all three fields as the server sent them.
							String[] nameString=std_complete_name.split(delims );
							if(nameString.length<2){ // Not continuing further
							}else{
								// Two adjacent spaces yield an empty word whose substring throws.
								// The catch then keeps whatever parts were already rewritten, for
								// example only the first name.
								std_name = nameString[0].substring(0, 1).toUpperCase() + nameString[0].substring(1).toLowerCase();
								if(nameString.length==2){
									std_lastname = nameString[1].substring(0, 1).toUpperCase() + nameString[1].substring(1).toLowerCase();
								}else{
									std_Father_name = nameString[1].substring(0, 1).toUpperCase() + nameString[1].substring(1).toLowerCase();
									std_lastname = nameString[2].substring(0, 1).toUpperCase() + nameString[2].substring(1).toLowerCase();
								}
							}
						}catch(Exception e){
							// Not Doing anything
						}
					}
					
					String std_address=jsonObject.optString("std_address");
					String std_city=jsonObject.optString("std_city");
					String std_dob=jsonObject.optString("std_dob");
					String std_age=jsonObject.optString("std_age");
					String std_gender=jsonObject.optString("std_gender");
					String std_country=jsonObject.optString("std_country");
					String std_state=jsonObject.optString("std_state");
					String std_email=jsonObject.optString("std_email");
					String std_phone=jsonObject.optString("std_phone");
					String std_prn=jsonObject.optString("std_PRN");
					// Spaces in the image path are percent-encoded so the path can be used inside
					// a URL.
					String std_img_path=jsonObject.optString("std_img_path").replace(" ","%20");
					String school_id=jsonObject.optString("school_id");
					String std_school_name=jsonObject.optString("std_school_name");
					String std_year=jsonObject.optString("std_year");
					String std_branch=jsonObject.optString("std_branch");
					String std_dept=jsonObject.optString("std_dept");
					String std_semester=jsonObject.optString("std_semester");
					String std_clevel=jsonObject.optString("Course_level");
					String std_div=jsonObject.optString("std_div");
					String std_class=jsonObject.optString("std_class");
					String std_hobbies=jsonObject.optString("std_hobbies");
					String std_username=jsonObject.optString("std_username");
					String iscoordinator=jsonObject.optString("Iscoordinator");
					String id=jsonObject.optString("id");
					String country_code=jsonObject.optString("country_code");
					String status=jsonObject.optString("status");
					String green=jsonObject.optString("green");
					
					
				student=new Student(stu_id,stu_id_for_selectedStudent,studentPassword,std_complete_name,std_name,std_Father_name,std_lastname, std_address, std_city, std_dob,std_age, std_gender, 
						std_country, std_state, std_school_name, school_id, std_prn, std_email, std_phone, std_class, 
						std_div, std_year, std_branch, std_dept, std_semester, std_clevel,std_img_path,std_username,std_hobbies,iscoordinator,id,country_code,status,green);

					studentsList.add(student);
					
					// insert student details in database..
					MainApplication.dbhelper.addUser(String.valueOf(stu_id_for_selectedStudent),studentPassword,std_complete_name,std_name,std_Father_name,std_lastname, std_address, std_city, std_dob, std_age, std_gender, 
							std_country, std_state, std_school_name, school_id, std_prn, std_email, std_phone, std_class, std_div,
							std_year, std_branch, std_dept, std_semester, std_clevel,std_img_path,std_username,std_hobbies,iscoordinator, country_code,status,green);
					
					arr_student.add(student);
					// These are set inside the loop, so after it ends the selected student is the
					// last entry of "posts".
					LoginFeatureController.getInstance().set_studentList(arr_student);
					LoginFeatureController.getInstance().setSeletedStudent(student);
					

				}
				
				// student is still null here when "posts" was empty, and the list sent on is then
				// empty.
				Log.i(_TAG, "" + student);
				// Code 0 with the list marks success. The else branch uses -1 with an ErrorInfo
				// carrying the server's status and message.
				serverResponse = new ServerResponse(
						0, studentsList);

			} else {
				ErrorInfo error = new ErrorInfo(_responseStatus,_responseMessage, null);
				serverResponse = new ServerResponse(
				
				-1, error);
				// This class touches the login flag only on failure; a successful parse leaves it
				// unchanged.
				SmartCookieSharedPreferences.setLoginFlag(false);
			}
			fireEvent(serverResponse);
		} catch (JSONException e) {
			SmartCookieSharedPreferences.setLoginFlag(false);
			e.printStackTrace();
			fireEvent(null);

		} catch (Exception e) {
			SmartCookieSharedPreferences.setLoginFlag(false);
			e.printStackTrace();
			fireEvent(null);
		}
	}
	
	@Override
	public void fireEvent(Object resultObj) {
		// A null result stands for every failure path in parseResponse, not only a network
		// timeout, so JSON errors are also reported as error 601 with the timed-out message.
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
				.eventNotify(163,
						resultObj);
	}
}
