/*
 * Searches for students by PRN number and name, and keeps the results and a selected result in
 * this singleton. searchStudentFromServer registers the singleton with notifier 10 and sends the
 * request. eventNotify unregisters it and, for event 226 with no error, stores the returned list
 * before posting 227; failures post 228, 166 or 167 by ErrorInfo code. Callers can also replace
 * the list directly with setSearchedStudent, and logout clears the list and the selection.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.SearchFriendsModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.SearchFriends;

import java.util.ArrayList;

public class SearchFriendsFeatureController
		implements
			IEventListener {

	public static SearchFriendsFeatureController _searchFriendsFeatureController;
	private final String _TAG = getClass().getSimpleName();
	boolean flag = false;
	private ArrayList<SearchFriendsModel> arr_search = null;
	private SearchFriendsModel Search = null;

	private SearchFriendsFeatureController() {

	}

	public static SearchFriendsFeatureController getInstance() {
		if (_searchFriendsFeatureController == null) {
			_searchFriendsFeatureController = new SearchFriendsFeatureController();
		}

		return _searchFriendsFeatureController;
	}

	public void searchStudentFromServer(String prnNumber, String name) {

		// Registers before sending so the server reply is delivered to eventNotify.
		_registerEventListeners();
		SearchFriends objgetschool = new SearchFriends(prnNumber, name);
		objgetschool.send();
	}

	private void _registerEventListeners() {
		// server response notifier
		NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);

	}

	public SearchFriendsModel getSeletedsearchedstudent() {
		return Search;
	}

	public void setSeletedsearchedstudent(SearchFriendsModel model) {
		Search = model;
	}

	public ArrayList<SearchFriendsModel> getSearchedStudent() {
		return arr_search;
	}

	/**
	 * Replaces the stored list with the caller's list; a later successful search overwrites it.
	 */
	public void setSearchedStudent(ArrayList<SearchFriendsModel> arr) {
		arr_search = arr;
	}

	public void clearArray() {

		// A null or empty list is left untouched; only a list with entries is cleared and then
		// nulled.
		if ((arr_search != null) && (arr_search.size() > 0)) {
			arr_search.clear();
			arr_search = null;
		}
	}

	public void setSelectedstudentNull() {
		if (Search != null) {
			Search = null;
		}
	}

	/**
	 * Runs clearArray and then setSelectedstudentNull, so after logout the selection is always
	 * null.
	 */
	public void logout() {

		clearArray();
		setSelectedstudentNull();
	}

	@Override
	public int eventNotify(int eventId, Object eventData) {
		// Every incoming event removes this listener, so the next search must register again.
		NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
		Log.i(_TAG, " " + eventId);

		ServerResponse response = (ServerResponse) eventData;
		int errorCodeID = response.getErrorCode();
		Log.i(_TAG, "Error code id:" + errorCodeID);
		Object obj_response = response.getResponseObject();
		switch (eventId) {
			case 226 : {
				if (errorCodeID == 0) {
					// Unchecked cast of the payload to a list of SearchFriendsModel, stored before
					// 227 is posted so listeners see the new results.
					arr_search = (ArrayList<SearchFriendsModel>) obj_response;
					NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(227, response);
				} else {
					// Reached only when the response error code is non-zero. ErrorInfo code 204
					// maps to 228, 400 maps to 166, and any other code maps to 167.
					ErrorInfo info = (ErrorInfo) obj_response;
					int error_code = info.getErrorCode();
					if (error_code == 204) {

						NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(228, response);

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
