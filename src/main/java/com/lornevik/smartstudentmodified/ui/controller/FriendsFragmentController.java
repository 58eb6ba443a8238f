package com.lornevik.smartstudentmodified.ui.controller;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.SearchFriendsModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SearchFriendsFeatureController;
import com.lornevik.smartstudentmodified.ui.MyFriendsFragment;

import java.util.ArrayList;

public class FriendsFragmentController implements View.OnClickListener, IEventListener
{
	// Field to hold class name for logging
	private final String _TAG = getClass().getSimpleName();
	private Student student = null;
	ListView liststudent;
	AutoCompleteTextView etxtSearch;
	ImageView imgCross;
	/**
	 * The longest search text reached on this screen; each screen starts again from zero.
	 */
	int maxlenghth;
	String snamekey = "";
	private MyFriendsFragment _FriendsFragment = null;
	private View view;
	private ArrayList<Teachers> arr_teacher = null;

	/**
	 * 
	 * @param fragment
	 * @param v
	 */
	public FriendsFragmentController(MyFriendsFragment fragment, View v)
	{
		// Assign fragment reference
		this._FriendsFragment = fragment;
		view = v;
		// Call method to initialize UI elements
		_initUI();
		student = LoginFeatureController.getInstance().getSeletedStudent();

		getFriendsFromLocalDB();

		etxtSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// Length after the change, compared with the longest length reached so far to
				// detect growth.
				int mylen = s.length();

				if(SearchFriendsFeatureController.getInstance().getSearchedStudent()!=null)
				{
					// Refreshes the shown list with the current text whenever search results
					// exist, including when the text shrinks.
					_FriendsFragment.notifydatasetchanged(s);
				}
				// Search on the server when the text grows, or changes at the same length, to at least two characters
				if(maxlenghth < mylen || (maxlenghth == mylen && !s.toString().equals(snamekey)))
				{
					// Records the new longest length; retyping the same text up to the same
					// length sends no new search.
					maxlenghth = mylen;
					if(maxlenghth > 0)
					{
						// One character never reaches the server; for example typing "a" then "ab"
						// sends a single search for "ab".
						if(maxlenghth >= 2)
						{

							snamekey = s.toString();
							SearchFriends(student.getSchoolId(), snamekey);
						}

						imgCross.setVisibility(View.VISIBLE);

					}
					else
					{
						// Reached only if the stored length was negative, because a grown length
						// is always at least one.
						imgCross.setVisibility(View.INVISIBLE);
					}

				}

				if(mylen == 0)
				{
					// Resetting on empty text lets the next typing start a fresh search from one
					// character.
					maxlenghth = 0;
				}

			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	/**
	 * Initialize all the UI elements and necessary objects
	 */
	private void _initUI()
	{
		// Initialize the UI elements

		liststudent = (ListView)view.findViewById(R.id.lststudentlist);
		etxtSearch = (AutoCompleteTextView)view.findViewById(R.id.etxtSearch_new);
		imgCross = (ImageView)view.findViewById(R.id.imgcross_new);

	}

	/**
	 * Registers on both notifiers before starting the request so that a fast reply is not missed.
	 */
	private void SearchFriends(String schoolId, String searchname)
	{
		// Register listeners for search and network interactions
		_registerEventListeners();
		_registerNetworkListener();
		// Call method to search students on the server
		SearchFriendsFeatureController.getInstance().searchStudentFromServer(schoolId, searchname);

		// Show the loading spinner
		_FriendsFragment.showOrHideLoadingSpinner(true);
	}   

	/**
	 * Method to register listeners for search notifications
	 */
	private void _registerEventListeners()
	{
		// Register listener for SearchStudent notifications
		NotifierFactory.getInstance()
		.getNotifier(10)
		.registerListener(this, 500);

	}

	private void _registerNetworkListener()
	{
		// Register listener for network connectivity notifications
		NotifierFactory.getInstance()
		.getNotifier(1)
		.registerListener(this, 500);
	}

	/**
	 * Unregisters the listeners and clears the fragment reference.
	 */
	public void close()
	{
		NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
		NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
		// Check if fragment reference exists
		if(_FriendsFragment != null)
		{
			// Assign null
			_FriendsFragment = null; 
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imgcross_new:
			// Clearing the text fires onTextChanged with length zero; the stored length is also
			// reset here directly.
			etxtSearch.setText("");
			maxlenghth = 0;
			// Results are dropped before reloading so the local friends list replaces the earlier
			// search results.
			SearchFriendsFeatureController.getInstance().clearArray();
			getFriendsFromLocalDB();
			break;
		case R.id.parent_layout_friends:
			_FriendsFragment._hidekbd();
			break;
		default:
			break;
		}
	}

	private void getFriendsFromLocalDB()
	{
		// The return value is ignored; the list shown next comes from the search controller, so
		// this call is expected to fill that controller's list.
		MainApplication.dbhelper.getAllFriends(student.getS_PRN());

		_FriendsFragment.showMyFriends(SearchFriendsFeatureController.getInstance().getSearchedStudent());
	}

	@Override
	public int eventNotify(int eventType, Object data)
	{

		// Every event is treated as carrying a ServerResponse; other payload types would throw
		// ClassCastException here.
		ServerResponse serverResponse = (ServerResponse) data;

		// With no response, errorCode stays at -1, so case 227 then takes the failure branch.
		int errorCode = -1;

		if (serverResponse != null)
		{
			errorCode = serverResponse.getErrorCode();
		}

		Log.i(_TAG, "" + eventType);

		// Switch to event notification type
		switch (eventType)
		{
		// Search results received
		case 227:
		{
			// Unregister the listener
			NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
			// Hide the loading spinner
			_FriendsFragment.showOrHideLoadingSpinner(false);
			// Check for success response
			if(errorCode == 0)
			{	
				ArrayList<SearchFriendsModel> searchstudent = SearchFriendsFeatureController.getInstance().getSearchedStudent();

				// Show the found students
				_FriendsFragment.showMyFriends(searchstudent);
				// Reached only with error code zero; any other code shows the not-available state.
				_FriendsFragment.showFriendisavailable(true);
			}
			else
			{
				_FriendsFragment.showFriendisavailable(false);
			}

			break;
		}

		// Bad request
		case 166:
		{
			NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
			// Hide the loading spinner
			_FriendsFragment.showOrHideLoadingSpinner(false);

			// Show bad request notification
			_FriendsFragment.showbadRequestMessage();

			break;
		}
		case 167:
		{
			// Unregister the listener
			NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
			// Hide the loading spinner
			_FriendsFragment.showOrHideLoadingSpinner(false);
			// Show that no friend is available
			_FriendsFragment.showFriendisavailable(false);

			break;
		}
		case 228:
		{
			// Unregister the listener
			NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
			// Hide the loading spinner
			_FriendsFragment.showOrHideLoadingSpinner(false);
			_FriendsFragment.showFriendisavailable(false);

			break;
		}

		// Network error
		case -1:
		{
			// Unregister network connectivity listener
			NotifierFactory.getInstance().getNotifier(1)
			.unRegisterListener(this);
			// Hide loading spinner
			_FriendsFragment.showOrHideLoadingSpinner(false);
			// Show network error notification
			_FriendsFragment.showNetworkMessage(false);

			break;
		}
		// Network available
		case 100:
		{
			// Unregister network connectivity listener
			NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);

			_FriendsFragment.showNetworkMessage(true);

			break;
		}

		}
		// The same value is returned for every event type, handled or not.
		return 2;
	}
}
