/*
 * Searches schools on the server by a search key and keeps the returned list and a selected school
 * in this singleton. getSchoolListFromServer registers the singleton with notifier 10 and sends
 * the request. eventNotify unregisters it and, for event 289 with no error, stores the list and
 * then posts 290; errors post 291, 166 or 167 according to the ErrorInfo code. Callers read the
 * list with getschoolList and the chosen entry with getSeletedschool, and Logout clears both.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.SchoolModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.GetSchoolName;

import java.util.ArrayList;

public class SchoolFeatureController
		implements
			IEventListener {

	public static SchoolFeatureController featureController;
	private final String _TAG = getClass().getSimpleName();
	boolean flag = false;
	private ArrayList<SchoolModel> arr_school = null;
	private SchoolModel schoolModel = null;

	private SchoolFeatureController() {

	}

	public static SchoolFeatureController getInstance() {
		if (featureController == null) {
			featureController = new SchoolFeatureController();
		}

		return featureController;
	}

	public void getSchoolListFromServer(String searchKey) {

		// The listener goes on before send() so the result can reach eventNotify.
		_registerEventListeners();
		GetSchoolName objgetSchool = new GetSchoolName(searchKey);
		objgetSchool.send();
	}

	private void _registerEventListeners() {
		// server response notifier
		NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);

	}

	public SchoolModel getSeletedschool() {
		return schoolModel;
	}

	public void setSeletedschool(SchoolModel model) {
		schoolModel = model;
	}

	public ArrayList<SchoolModel> getschoolList() {
		return arr_school;
	}

	/**
	 * Only a non-empty list is cleared and nulled; an empty list is left as it is.
	 */
	public void clearschoolModel() {

		if ((arr_school != null) && (arr_school.size() > 0)) {
			arr_school.clear();
			arr_school = null;
		}
	}

	public void setSelectedschoolModelNull() {
		if (schoolModel != null) {
			schoolModel = null;
		}
	}

	/**
	 * Empties the stored list first and then drops the selected school, leaving both getters
	 * returning null afterwards unless the list was empty.
	 */
	public void Logout() {
		clearschoolModel();
		setSelectedschoolModelNull();
	}

	@Override
	public int eventNotify(int eventId, Object eventData) {
		// Unregisters on any event, so each search call gets one handled reply.
		NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
		Log.i(_TAG, " " + eventId);

		ServerResponse response = (ServerResponse) eventData;
		int errorCodeID = response.getErrorCode();
		Log.i(_TAG, "Error code id:" + errorCodeID);
		Object obj_response = response.getResponseObject();
		switch (eventId) {
			case 289 : {
				if (errorCodeID == 0) {
					// The payload is cast without a check to a list of SchoolModel. It is stored
					// before event 290 is posted, so listeners of 290 can read it through
					// getschoolList.
					arr_school = (ArrayList<SchoolModel>) obj_response;
					NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(290, response);
				} else {
					// On failure the payload is an ErrorInfo, and its code 204, 400 or any other
					// value selects 291, 166 or 167.
					ErrorInfo info = (ErrorInfo) obj_response;
					int error_code = info.getErrorCode();
					if (error_code == 204) {

						NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(291, response);

					} else if (error_code == 400) {

						NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, response);

					} else {
						NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
					}
				}
				break;
			}
			default :

		}

		return 2;
	}

}
