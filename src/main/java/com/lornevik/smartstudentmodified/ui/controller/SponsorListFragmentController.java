/*
 * Shows the sponsor list already held by SponsorsOnMapFeatureController as soon as the controller
 * is built, with no network call. A tap on btn_tap_to_refresh submits assigned points through
 * AssignThanqPointsFeatureController, using the student's PRN and the values in the reason,
 * teacher, points and school fields. Submitting registers this object on notifiers 10 and 1 and
 * shows a spinner. eventNotify unregisters from the notifier that fired, hides the spinner and
 * shows a message for failures. The selection fields marked static are shared by every instance
 * and can be changed by any code.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.models.SponsorOnMapModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.ThanqReasonModel;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.AssignThanqPointsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsOnMapFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.ThanqReasonFeatureController;
import com.lornevik.smartstudentmodified.ui.SponsorListFragment;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

public class SponsorListFragmentController implements View.OnClickListener, IEventListener {

	private final String _TAG = this.getClass().getSimpleName();
	/**
	 * These static view references are shared across instances and are not cleared by close().
	 */
	public static GridView gridView;
	ImageView imgSelectedOption;
	public static TextView txtoptionselected;
	Gallery gallery;
	Button btnSubmitPoints;
	int act=1;
	SeekBar seekpointsbar;
	public static String SelectedReasonName="";
	public static String SelectedReasonId="";
	public static String Schoolid="";
	public TextView txtteacherName;
	public TextView txtassignedpoints;
	/**
	 * Starts at "0" and is sent unchanged as the points argument of a submission.
	 */
	String Assignedpoints="0";
	public static  RelativeLayout rel_lay_thanqreason;
	private Points points;
	Student student = null;

	ArrayList<ThanqReasonModel> activityarray = null;

	String SelectedTeachername = "";
	/**
	 * Sent as the teacher id of a submission; it starts empty.
	 */
	String SelectedTeacherid = "";
	private SponsorListFragment _sponsorListFragment;
	private ArrayList<SponsorOnMapModel> arr_Sponsor = null;


	private View _view;

	public SponsorListFragmentController(SponsorListFragment _sponsorListFragment, View view) {

		this._sponsorListFragment = _sponsorListFragment;
		this._view = view;
		_initUI();
		// Read once; a null student turns the refresh tap into a no-op.
		student = LoginFeatureController.getInstance().getSeletedStudent();
 		SponsorsOnMapFeatureController controller = SponsorsOnMapFeatureController.getInstance();
		// The list comes from the singleton's current state, so it is only as fresh as the last
		// fetch made through that controller.
		arr_Sponsor = controller.getSponsors();
		_sponsorListFragment.ShowMySponsor(arr_Sponsor);

	}


	private void _initUI() {


	}
	private void _registerEventListeners() {
		NotifierFactory.getInstance().getNotifier(10)
		.registerListener(this, 500);
	}

	private void _registerNetworkListener() {
		NotifierFactory.getInstance().getNotifier(1)
		.registerListener(this, 500);
	}

	public void close() {

		NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
		NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
		if (_sponsorListFragment != null) {
			_sponsorListFragment = null;
		}

	}

	/**
	 * Registers on both notifiers before requesting the reason list for the given school, then
	 * shows the spinner.
	 */
	private void getThanqReason(String schoolid) {

		_registerEventListeners();
		_registerNetworkListener();
		ThanqReasonFeatureController.getInstance().getThanqReasonListFromServer(schoolid);
		_sponsorListFragment.showOrHideLoadingSpinner(true);
	}

	/**
	 * The Assignedpoints parameter shadows the field of the same name, so the value passed in is
	 * the one sent.
	 */
	private void SubmitAssignedPoints(String s_prn, String activity_Id, String teacher_Id,String Assignedpoints,String schoolid) {

		_registerEventListeners();
		_registerNetworkListener();
		AssignThanqPointsFeatureController.getInstance().AssignThanqPoints(s_prn,activity_Id,teacher_Id,Assignedpoints,schoolid);
		_sponsorListFragment.showOrHideLoadingSpinner(true);

	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		// The refresh button submits points; nothing is submitted while no student is selected.
		case R.id.btn_tap_to_refresh:
			if (student == null) {
				break;
			}

			// Without a network connection, no request is made and no listener is registered; only
			// an alert is shown.
			if (NetworkManager.isNetworkAvailable()) {
				SubmitAssignedPoints(student.getS_PRN(),SelectedReasonId,SelectedTeacherid,Assignedpoints,Schoolid);
			} else {
				HelperClass.OpenAlertDialog("Oops! Please check your network connection",_sponsorListFragment.getActivity());
			}
			break;

		}

	}
	@Override
	public int eventNotify(int eventType, Object objEvtData) {

		// The payload must be a ServerResponse or null; null leaves res at -1.
		ServerResponse serverResponse = (ServerResponse)objEvtData;
		int res = -1;

		if(serverResponse != null) {
			res = serverResponse.getErrorCode();
		}
		Log.i(_TAG, ""+eventType);


		// -1 and 100 come from the network notifier (1), the rest from notifier 10
		switch (eventType) {

		case -1:
			NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
			_sponsorListFragment.showOrHideLoadingSpinner(false);
			_sponsorListFragment.showNetworkMessage(false);
			break;

		// Unlike the other controllers' handling of this event, this one also hides the spinner.
		case 100:

			NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
			_sponsorListFragment.showOrHideLoadingSpinner(false);
			_sponsorListFragment.showNetworkMessage(true);

			break;


		case 166:
			NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
			_sponsorListFragment.showOrHideLoadingSpinner(false);
			_sponsorListFragment.showbadRequestMessage();

			break;

		case 167:
			NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
			_sponsorListFragment.showOrHideLoadingSpinner(false);
			_sponsorListFragment.IsSponsorAvailable(false);
			break;

		// Both branches only hide the spinner, so the error code does not change what the user
		// sees for event 317.
		case 317:

			NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
			if(res==0) {	
				_sponsorListFragment.showOrHideLoadingSpinner(false);
			}

			else {
				_sponsorListFragment.showOrHideLoadingSpinner(false);
			}

			break;

		// Like 317, this only unregisters and hides the spinner, with no message.
		case 318:

			NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

			_sponsorListFragment.showOrHideLoadingSpinner(false);

			break;
		}

		// Returns 2 for every event type.
		return 2;
	}
}
