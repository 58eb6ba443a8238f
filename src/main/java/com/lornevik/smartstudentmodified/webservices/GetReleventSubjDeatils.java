/*
 * Fetches one level of filter values (department, course level, branch, division, semester, year
 * or subject), chosen by the type string, and sends along whichever earlier levels the caller
 * passed in. formRequest and formRequestBody supply the endpoint and a JSON body of nine filter
 * keys. parseResponse reads the "posts" array, stores the resulting list in the
 * AddSubjectFeatureController singleton, then hands a ServerResponse to fireEvent. The same _type
 * value picks both the JSON key parseResponse reads and the event id fireEvent sends on notifier
 * 10, so the two if-chains must stay in step.
 */
package com.lornevik.smartstudentmodified.webservices;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.communication.StudentService;
import com.lornevik.smartstudentmodified.models.SemesterArray;
import com.lornevik.smartstudentmodified.models.Subjects;
import com.lornevik.smartstudentmodified.notification.EventNotifier;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.AddSubjectFeatureController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetReleventSubjDeatils extends StudentService{

	
	private final String _TAG = getClass().getSimpleName();
	/**
	 * Every filter field starts as an empty string, so a constructor that omits a level still
	 * sends that key with "" as its value.
	 */
	private String _schoolId = "";
	private String _memberId = "";
	/**
	 * _type must equal one of the exact, case-sensitive strings tested in parseResponse and
	 * fireEvent; any other value produces no parsed list.
	 */
	private String _type = "";
	private String _dept = "";
	private String _courseLevel = "";
	private String _branch = "";
	private String _division = "";
	private String _semester = "";
	private String _year = "";
	private String _subject = "";

	/**
	 * Each longer constructor adds the next level in the fixed order dept, courseLvl, brc, div,
	 * sem, year, so a later level cannot be set without the ones before it.
	 */
	public GetReleventSubjDeatils(String sId, String memberId, String type) {
		super();
		this._schoolId = sId;
		this._memberId = memberId;
		this._type = type;
	}
	public GetReleventSubjDeatils(String sId, String memberId, String type, String dept) {
		super();
		this._schoolId = sId;
		this._memberId = memberId;
		this._type = type;
		this._dept = dept;
	}
	public GetReleventSubjDeatils(String sId, String memberId, String type, String dept, String courseLvl) {
		super();
		this._schoolId = sId;
		this._memberId = memberId;
		this._type = type;
		this._dept = dept;
		this._courseLevel = courseLvl;
	}
	public GetReleventSubjDeatils(String sId, String memberId, String type, String dept, String courseLvl,String brc) {
		super();
		this._schoolId = sId;
		this._memberId = memberId;
		this._type = type;
		this._dept = dept;
		this._courseLevel = courseLvl;
		this._branch = brc;
	}
	public GetReleventSubjDeatils(String sId, String memberId, String type, String dept, String courseLvl,String brc,String div) {
		super();
		this._schoolId = sId;
		this._memberId = memberId;
		this._type = type;
		this._dept = dept;
		this._courseLevel = courseLvl;
		this._branch = brc;
		this._division = div;
	}
	public GetReleventSubjDeatils(String sId, String memberId, String type, String dept, String courseLvl,String brc,String div,String sem) {
		super();
		this._schoolId = sId;
		this._memberId = memberId;
		this._type = type;
		this._dept = dept;
		this._courseLevel = courseLvl;
		this._branch = brc;
		this._division = div;
		this._semester = sem;
	}
	public GetReleventSubjDeatils(String sId, String memberId, String type, String dept, String courseLvl,String brc,String div,String sem,String year) {
		super();
		this._schoolId = sId;
		this._memberId = memberId;
		this._type = type;
		this._dept = dept;
		this._courseLevel = courseLvl;
		this._branch = brc;
		this._division = div;
		this._semester = sem;
		this._year = year;
	}

	@Override
	protected String formRequest() {
		return "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL + "core/Version3/get_subject_relevant_details.php";
		
	}
	
	
	
	@Override
	protected JSONObject formRequestBody() {
		// All nine keys go into the body on every call, including those still holding "".
		JSONObject bodyObj = new JSONObject();

		try {
			bodyObj.put("school_id", _schoolId);
			bodyObj.put("stud_member_id", _memberId);
			bodyObj.put("type", _type);
			bodyObj.put("department", _dept);
			bodyObj.put("courseLevel", _courseLevel);
			bodyObj.put("branch", _branch);
			bodyObj.put("division", _division);
			bodyObj.put("semester", _semester);
			bodyObj.put("year", _year);
			

		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.i(_TAG, bodyObj.toString());
		return bodyObj;
	}
	
	
	@Override
	protected void parseResponse(String response) {
		ServerResponse serverForm;
		ArrayList<Subjects> subjectsList;
		ArrayList<String> person;
		SemesterArray listPossts = new SemesterArray();
		Log.i(_TAG, response.toString());
		try {
			JSONObject object = new JSONObject(response);
			// getInt and getString throw if responseStatus or responseMessage is absent, and the
			// JSONException catch then sends the 601 error event.
			int responseStatus = object.getInt("responseStatus");
			String responseMessage = object.getString("responseMessage");

			// Any status other than 200 becomes a -1 response wrapping the server's own status and
			// message, sent on the same event id as a success.
			if (responseStatus == 200) {
				person = new ArrayList<String>();
				subjectsList = new ArrayList<Subjects>();
				Log.i(_TAG, response.toString());
				// optJSONArray gives null when "posts" is missing or not an array. The length()
				// call then throws, and the generic catch fires an error event.
				JSONArray jsonArray = object.optJSONArray("posts");
				
				// Each branch reads one string key per entry: DeptName for department, CourseLevel
				// for courseLevel, BranchName for branch, DivisionName for division, SemesterName
				// for semester and Year for year.
				if (_type.equals("department")) {
					
					for(int i=0;i<jsonArray.length();i++){
						JSONObject jobj = jsonArray.optJSONObject(i);
						// getString throws if one entry lacks the key. That drops the whole
						// response, with an error event fired and nothing stored.
						String d_name = jobj.getString("DeptName");
						person.add(d_name);
					}
					// The list is stored in the singleton before fireEvent runs, so a listener
					// reacting to the event can already read it back from the controller.
					AddSubjectFeatureController.getInstance().setDepartment(person);
					// Code 0 marks success, and the list itself is the payload.
					serverForm = new ServerResponse(0, person);
					
				}else if(_type.equals("courseLevel")){
					
					for(int i=0;i<jsonArray.length();i++){
						JSONObject jobj = jsonArray.optJSONObject(i);
						String d_name = jobj.getString("CourseLevel");
						person.add(d_name);
					}
					
					AddSubjectFeatureController.getInstance().setCourseLevel(person);
					serverForm = new ServerResponse(0, person);
				}else if(_type.equals("branch")){
					
					for(int i=0;i<jsonArray.length();i++){
						JSONObject jobj = jsonArray.optJSONObject(i);
						String d_name = jobj.getString("BranchName");
						person.add(d_name);
					}
					AddSubjectFeatureController.getInstance().setBranch(person);
					serverForm = new ServerResponse(0, person);
				}else if(_type.equals("division")){
					
					for(int i=0;i<jsonArray.length();i++){
						JSONObject jobj = jsonArray.optJSONObject(i);
						String d_name = jobj.getString("DivisionName");
						person.add(d_name);
					}
					AddSubjectFeatureController.getInstance().setDivision(person);
					serverForm = new ServerResponse(0, person);
				}else if(_type.equals("semester")){
					
					for(int i=0;i<jsonArray.length();i++){
						JSONObject jobj = jsonArray.optJSONObject(i);
						String d_name = jobj.getString("SemesterName");
						person.add(d_name);
					}
					
					AddSubjectFeatureController.getInstance().setSemester(person);
					serverForm = new ServerResponse(0, person);
				}else if(_type.equals("year")){
					
					for(int i=0;i<jsonArray.length();i++){
						JSONObject jobj = jsonArray.optJSONObject(i);
						String d_name = jobj.getString("Year"); 
						person.add(d_name);
					}
					
					AddSubjectFeatureController.getInstance().setYear(person);
					serverForm = new ServerResponse(0, person);
				}else if(_type.equals("subject")){
					
					for(int i=0;i<jsonArray.length();i++){
						JSONObject jobj = jsonArray.optJSONObject(i);
						
						String codeSub = jobj.getString("SubjectCode");
						String titleSub = jobj.getString("SubjectTitle");
						// Subjects takes the title first and the code second, the reverse of the
						// order they are read above.
						Subjects subjectsobj = new Subjects(titleSub,codeSub);
						subjectsList.add(subjectsobj);
					}
					
					AddSubjectFeatureController.getInstance().setSubject(subjectsList);
					serverForm = new ServerResponse(0, subjectsList);
				}else{
					// An unrecognised type leaves serverForm null, and fireEvent turns that into
					// the 601 timed-out error sent on event 914.
					serverForm = null;
				}
				

				// For the subject type this logs the empty person list, because subjects are
				// collected in subjectsList instead.
				Log.i(_TAG, person+"");
			} else {
				ErrorInfo info = new ErrorInfo(responseStatus, responseMessage, null);
				serverForm = new ServerResponse(-1, info);
			}

			fireEvent(serverForm);
		} catch (JSONException e) {
			// Any parse failure, such as a missing key or a null posts array, ends here and
			// reaches listeners as the 601 timed-out error.
			e.printStackTrace();
			fireEvent(null);
		} catch (Exception e) {
			e.printStackTrace();
			fireEvent(null);
		}
	
	}

	@Override
	public void fireEvent(Object object) {
		// A null payload is replaced by a -1 response with error code 601 and the localized
		// timed-out message, so listeners always receive a ServerResponse.
		if (object == null) {
			ErrorInfo error = new ErrorInfo(601,
					MainApplication.getContext().getString(R.string.msg_the_request_timed_out), null);
			object = new ServerResponse(-1, error);
		}

		// Every service here uses notifier 10; the event id tells listeners which request
		// answered.
		EventNotifier eventNotifier = NotifierFactory.getInstance().getNotifier(10);
		
		// Event ids per type: department 917, courseLevel 920, branch 923, division 926, semester
		// 929 and year 932.
		if (_type.equals("department")) {
			eventNotifier.eventNotify(917, object);
		}else if(_type.equals("courseLevel")){
			eventNotifier.eventNotify(920, object);
		}else if(_type.equals("branch")){
			eventNotifier.eventNotify(923, object);
		}else if(_type.equals("division")){
			eventNotifier.eventNotify(926, object);
		}else if(_type.equals("semester")){
			eventNotifier.eventNotify(929, object);
		}else if(_type.equals("year")){
			eventNotifier.eventNotify(932, object);
		}else{
			// subject list and any other type
			eventNotifier.eventNotify(914, object);
		}
		
	}

}
