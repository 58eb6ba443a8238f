/*
 * Runs the screen where a student gives thank-you points to a teacher. The constructor binds the
 * widgets and picks the teacher list: the search results when the launching intent's "listFlag" is
 * "filter", otherwise the full list. It then shows the thank-you reasons from the singleton cache,
 * or requests them from the server. The seek bar sets the point count, and each gallery selection
 * records the chosen teacher in the matching feature controller. The submit click checks the
 * reason, the points and the blue-point balance before it sends the request. Results come back
 * through eventNotify on notifiers 10 and 1, which are registered before each request and
 * unregistered when the matching event arrives.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.models.ThanqReasonModel;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.services.MyPointService;
import com.lornevik.smartstudentmodified.singletonControllers.AssignThanqPointsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.PointsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SearchTeachersFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.ThanqReasonFeatureController;
import com.lornevik.smartstudentmodified.ui.AssignPointsToTeacherFragment;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

public class AssignPointsToTeacherFragmentController implements View.OnClickListener, IEventListener {

    /**
     * Tag for the Log calls: the simple name of the runtime class.
     */
    private final String _TAG = getClass().getSimpleName();
    private AssignPointsToTeacherFragment _assignToTeacherFragment = null;
    private ArrayList<Points> arr_points = null;
    public TextView txtassignedpoints;
    public TextView txtteacherName;
    Button btnSubmitPoints;
    SeekBar seekpointsbar;
    private View _view;
    Gallery gallery;
    /**
     * These views are static, so there is one copy for all instances, and each new controller
     * overwrites them in _initUI with the views of its own screen.
     */
    static public GridView gridView;
    static public RelativeLayout rel_lay_thanqreason;
    static public TextView txtoptionselected;
    ImageView imgSelectedOption;
    String Flag;
    /**
     * False while the subject tab is active and true on the reason tab. It decides whether a
     * gallery selection reloads the subject list.
     */
    private boolean activitytype_flag = false;
    int act = 1;
    /**
     * Static, so its value outlives this instance. onClick treats both "" and "null" as no reason
     * chosen. Tab switches, the reason panel click and close all reset it to "".
     */
    static public String SelectedReasonId = "";
    static public String SelectedReasonName = "";
    /**
     * Kept as text. The starting value "0" makes submit refuse with "Please Select Points" until
     * the seek bar reports a nonzero progress.
     */
    String Assignedpoints = "0";
    Student student = null;
    ArrayList<ThanqReasonModel> activityarray = null;
    String SelectedTeachername = "";
    String SelectedTeacherid = "";
    String Schoolid = "";
    ArrayList<Teachers> arr_teachers = new ArrayList<>();
    Teachers teachers = null;
    private Teachers teacher;
    private Points points;

    public AssignPointsToTeacherFragmentController(AssignPointsToTeacherFragment fragment, View view) {
        _assignToTeacherFragment = fragment;
        _view = view;
        _initUI();
        // The student can be null. Only the reason fetch below checks for that, and the submit
        // path dereferences it directly.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        arr_teachers = TeachersFeatureController.getInstance().getTeachers();
        Log.d("fragmentactivity",fragment.getContext().toString());
        Log.d("fragmentactivity",fragment.getActivity().getIntent().toString());

        // The launching intent must carry extras: getExtras returns null when it has none, and the
        // next line would then throw.
        Bundle extras = fragment.getActivity().getIntent().getExtras();
        final String flag = extras.getString("listFlag");

        // With no flag, arr_teachers keeps the full list already loaded on the line above.
        if (flag!=null){
            if (flag.equalsIgnoreCase("filter")){
                arr_teachers = SearchTeachersFeatureController.getInstance().getSearchedTeacher();
            }else{
                arr_teachers = TeachersFeatureController.getInstance().getTeachers();
            }
        }
        _assignToTeacherFragment.showMyTeachers();


        // Reasons already held by the singleton are reused. Otherwise they are fetched only when a
        // student is known, and nothing is shown until event 190 arrives.
        if (ThanqReasonFeatureController.getInstance().getThanqReason() != null) {
            setmyThanqReason();
        } else {
            if (student != null) {
                getThanqReason(student.getSchoolId());
            }
        }



        // Every progress change, from the user or from code, rewrites Assignedpoints and the
        // label. For example, progress 15 gives "15" and "15 Points".
        seekpointsbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                int progress_value = seekBar.getProgress();
                Assignedpoints = String.valueOf(progress_value);
                txtassignedpoints.setText(Assignedpoints + " Points");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The position indexes the teacher list. The selection is stored in the same singleton
        // that supplied the list in the constructor: the search controller for "filter", the
        // teachers controller otherwise.
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                teachers = arr_teachers.get(position);
                if (flag != null && flag.equalsIgnoreCase("filter")){
                    arr_teachers = SearchTeachersFeatureController.getInstance().getSearchedTeacher();
                    teacher = arr_teachers.get(position);
                    SearchTeachersFeatureController.getInstance().setSeletedsearchedteacher(teachers);
                }else{
                    arr_teachers = TeachersFeatureController.getInstance().getTeachers();
                    teacher = arr_teachers.get(position);
                    TeachersFeatureController.getInstance().setSeletedTeacher(teachers);
                }



                // The name and id kept here are the ones submit sends as the teacher_id.
                SelectedTeachername = teachers.getTeacher_Name();
                SelectedTeacherid = teachers.getTeacher_Id();
                txtteacherName.setText(SelectedTeachername);

                // The subject list is refreshed only while the subject tab is active.
                if (!activitytype_flag) {
                    setmySubjectList();
                }

                // Reasons are shown again only when the cache holds at least one entry.
                if (ThanqReasonFeatureController.getInstance().getThanqReason() != null && ThanqReasonFeatureController.getInstance().getThanqReason().size() >= 1) {
                    setmyThanqReason();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }




    /**
     * Must run before the constructor attaches its listeners, because seekpointsbar and gallery
     * are null until these lookups assign them.
     */
    private void _initUI() {

        rel_lay_thanqreason = (RelativeLayout) _view.findViewById(R.id.rel_lay_thanq_reason);
        txtteacherName = (TextView) _view.findViewById(R.id.txtteachername_AssignPoints);
        seekpointsbar = (SeekBar) _view.findViewById(R.id.seekassigpoints);
        btnSubmitPoints = (Button) _view.findViewById(R.id.btnsubmitassignpoints);
        txtoptionselected = (TextView) _view.findViewById(R.id.txtoptionselected);
        imgSelectedOption = (ImageView) _view.findViewById(R.id.imgSelectedOption);
        txtassignedpoints = (TextView) _view.findViewById(R.id.txtassignedPoints);
        gallery = (Gallery) _view.findViewById(R.id.galleryslider);
        gridView = (GridView) _view.findViewById(R.id.grid_activity_list);
    }


    private void _registerEventListeners() {
        // Notifier 10 delivers the request results (190, 191, 193, 194, 166, 167) handled in
        // eventNotify.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    private void _registerNetworkListener() {
        // Notifier 1 delivers the network events -1 and 100 handled in eventNotify.
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    /**
     * Unregisters both listeners and drops the fragment reference.
     */
    public void close() {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (_assignToTeacherFragment != null) {
            _assignToTeacherFragment = null;
            // Clears the static reason so that the next screen starts with none selected.
            SelectedReasonId = "";
        }
    }


    /**
     * The listeners are registered before the request starts, so the 190 or 191 reply reaches this
     * controller. The spinner stays on until that reply arrives.
     */
    private void getThanqReason(String schoolID) {
        _registerEventListeners();
        _registerNetworkListener();
        ThanqReasonFeatureController.getInstance().getThanqReasonListFromServer(schoolID);
        _assignToTeacherFragment.showOrHideLoadingSpinner(true);
    }

    /**
     * Same order as the reason fetch: register first, then send, then show the spinner and the
     * thank-you progress bar. The reply arrives as 193, 194, 166 or 167.
     */
    private void SubmitAssignedPoints(String student_prn, String reason_id, String teacher_id, String points, String schoolid) {

        _registerEventListeners();
        _registerNetworkListener();
        AssignThanqPointsFeatureController.getInstance().AssignThanqPoints(student_prn, reason_id, teacher_id, points, schoolid);
        _assignToTeacherFragment.showOrHideLoadingSpinner(true);
        _assignToTeacherFragment.showProgresBarForThankYouPoints(true);
    }


    private void setmySubjectList() {

        _assignToTeacherFragment.showSubjectList(true);
    }

    /**
     * Copies the current points and reasons from their singletons into fields, then asks the
     * fragment to show the reason list.
     */
    private void setmyThanqReason() {
        arr_points = PointsFeatureController.getInstance().getPoints();
        activityarray = ThanqReasonFeatureController.getInstance().getThanqReason();
        ThanqReasonFeatureController.getInstance().getThanqReason();
        _assignToTeacherFragment.showThanqReason(true);
    }

    private void getmyPointsFromServer(int offsetid, String studentid, String schoolID) {

        _registerEventListeners();
        _registerNetworkListener();
        PointsFeatureController.getInstance().getPointsdataFromServer(offsetid, studentid, schoolID);
    }

    private void _startAfterLoginActivity() {
        Intent intent = new Intent(_assignToTeacherFragment.getActivity(), AfterLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        _assignToTeacherFragment.getContext().startActivity(intent);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btnsubmitassignpoints:
            {
                  // The checks run in a fixed order: reason, points, a selected points record,
                  // balance, network. For example, Assignedpoints "20" against 15 blue points
                  // stops at the "sufficient points" dialog and sends nothing.
                  if(!SelectedReasonId.equals("") && !SelectedReasonId.equals("null"))
                  {
                      if(!Assignedpoints.equals("") && !Assignedpoints.equals("null") && !Assignedpoints.equals("0"))
                      {
                          if(PointsFeatureController.getInstance().getSeletedPoints()!=null)
                          {
                              points = PointsFeatureController.getInstance().getSeletedPoints();
                              int bluepoint = points.getBluepoints();
                              // Assignedpoints only ever holds "0" or a seek bar progress, so
                              // parseInt always receives a decimal integer.
                              if(Integer.parseInt(Assignedpoints) <= bluepoint)
                              {
                                  if(NetworkManager.isNetworkAvailable())
                                  {
                                      if(!activitytype_flag)
                                      {
                                          SubmitAssignedPoints(student.getS_PRN(), SelectedReasonId, SelectedTeacherid, Assignedpoints, student.getSchoolId());
                                      }else
                                      {
                                          SubmitAssignedPoints(student.getS_PRN(), SelectedReasonId, SelectedTeacherid, Assignedpoints, student.getSchoolId());
                                      }
                                  }else
                                  {
                                      HelperClass.OpenAlertDialog("Oops! Please check your network connection", _assignToTeacherFragment.getActivity());
                                  }
                              }else
                              {
                                  HelperClass.OpenAlertDialog("You don't have sufficient points to Assign Thanq Points.", _assignToTeacherFragment.getActivity());
                              }
                          }else
                          {
                              CommonFunctions.showToast("insufficient points");
                          }

                      }else
                      {
                          HelperClass.OpenAlertDialog("Please Select Points", _assignToTeacherFragment.getActivity());
                      }

                  }else
                  {
                      HelperClass.OpenAlertDialog("Please Select Reason", _assignToTeacherFragment.getActivity());
                  }


            }
            break;

            // Tapping the selected-reason panel hides it, shows the grid again and clears the
            // choice, so submit then requires a new reason.
            case R.id.rel_lay_thanq_reason:
            {
                gridView.setVisibility(View.VISIBLE);
                rel_lay_thanqreason.setVisibility(View.GONE);
                SelectedReasonId = "";
            }
            break;

            // Switching tabs clears the chosen reason, because a reason picked under one tab does
            // not carry over to the other.
            case R.id.txt_subject_tab_selector:
            {
                activitytype_flag = false;
                _assignToTeacherFragment.showSubjectTab();
                _assignToTeacherFragment.showSubjectList(true);
                SelectedReasonId = "";

            }
            break;
            case R.id.txt_reason_tab_selector:
            {
                activitytype_flag = true;
                SelectedReasonId = "";
                _assignToTeacherFragment.showActivityTab();
                setmyThanqReason();
            }
            break;


        }

    }


    @Override
    public int eventNotify(int eventCode, Object dataObject) {
        // dataObject may be null. In that case errorCode stays -1, so each "errorCode == 0" branch
        // treats a missing response as a failure.
        ServerResponse response = (ServerResponse) dataObject;
        int errorCode = -1;

        if(response != null)
        {
            errorCode = response.getErrorCode();
        }
        Log.i(_TAG, "" + eventCode);

        switch (eventCode) {

            // The network events come from notifier 1, so only that registration is dropped. -1
            // shows the network message with false, and 100 with true.
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _assignToTeacherFragment.showOrHideLoadingSpinner(false);
                _assignToTeacherFragment.showNetworkMessage(false);
                break;
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _assignToTeacherFragment.showOrHideLoadingSpinner(false);
                _assignToTeacherFragment.showNetworkMessage(true);
                break;
            // thank-you points assigned
            case 193:

                // Unregistering first ensures one submission gets one result callback.
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                if (errorCode == 0) {
                    _assignToTeacherFragment.showOrHideLoadingSpinner(false);
                    response.getResponseObject().toString();
                    // On success this starts MyPointService, then shows the success message.
                    Intent myServiceIntent = new Intent(_assignToTeacherFragment.getActivity(), MyPointService.class);
                    _assignToTeacherFragment.getContext().startService(myServiceIntent);
                    _assignToTeacherFragment.ShowPointsAssignedSuccessfully(true);
                } else {
                    _assignToTeacherFragment.showOrHideLoadingSpinner(false);
                }

                break;


            // The failure replies 194 and 167 both stop the spinner and show the not-assigned
            // state.
            case 194:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _assignToTeacherFragment.ShowPointsAssignedSuccessfully(false);
                _assignToTeacherFragment.showOrHideLoadingSpinner(false);
                break;
            case 167:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                _assignToTeacherFragment.showOrHideLoadingSpinner(false);
                _assignToTeacherFragment.ShowPointsAssignedSuccessfully(false);

                break;

            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                _assignToTeacherFragment.showOrHideLoadingSpinner(false);
                _assignToTeacherFragment.showbadRequestMessage();
                break;

            // thank-you reasons loaded
            case 190:

                // The listener is removed whether or not the load succeeded.
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                if (errorCode == 0) {
                    _assignToTeacherFragment.showOrHideLoadingSpinner(false);
                    // The reasons are now in the singleton, and setmyThanqReason reads them from
                    // there.
                    setmyThanqReason();

                } else {
                    // On failure, the subject and reason lists are both hidden.
                    _assignToTeacherFragment.showSubjectList(false);
                    _assignToTeacherFragment.showOrHideLoadingSpinner(false);
                    _assignToTeacherFragment.showThanqReason(false);
                }
                break;

            case 191:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                _assignToTeacherFragment.showOrHideLoadingSpinner(false);

                break;


        }

        // Returns 2 for every event code, handled or not.
        return 2;
    }


}
