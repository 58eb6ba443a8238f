/*
 * Runs a screen where a student asks a teacher for points. A seek bar sets the amount, and a
 * gallery picks the teacher from either the searched list or the full teacher list. Two tabs
 * switch the reason source between subjects and activities. Submitting checks that a reason and a
 * non-zero amount are set and that the network is up, then offers a comment dialog before sending
 * the request. Each server call first registers this object on notifiers 10 and 1, and eventNotify
 * receives the asynchronous result, unregisters, and updates the fragment. The layout views and
 * the chosen reason are kept in public static fields, so any class can reach them and the most
 * recently built controller's values win.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.models.ThanqReasonModel;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.ActivitiesFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.RequestPointsToTeacherFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SearchTeachersFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.ui.RequestPointsToTeacherFragment;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

public class RequestPointsToTeacherFragmentController implements View.OnClickListener,
        IEventListener {
    private final String _TAG = getClass().getSimpleName();
    /**
     * Assigned in _initUI, which has to run before any listener below is attached to these views.
     */
    Button btnSubmitPoints;
    SeekBar seekpointsbar;
    Gallery gallery;
    ImageView imgSelectedOption;
    public TextView txtassignedpoints;
    public TextView txtteacherName;
    /**
     * Unused in the code shown.
     */
    int act = 1;
    public static TextView txtoptionselected;
    public static GridView gridView;
    public static String school_id = "";
    /**
     * Starts at "0", so a submit is refused with "Please Select Points" until the seek bar has
     * moved above zero.
     */
    String requestedpoints = "0";
    Student student = null;
    ArrayList<ThanqReasonModel> activityarray = null;
    String SelectedTeachername = "";
    String SelectedTeacherid = "";
    String SelectedSubjectid = "";
    private View _view;
    private RequestPointsToTeacherFragment _requestToTeacherFragment = null;
    public static RelativeLayout rel_lay_thanqreason;
    private EditText editTextcomment;
    /**
     * An empty string means no reason is chosen, and onClick will not submit in that state. This
     * class only ever clears it: on a teacher change, on a tab switch, or when the reason panel is
     * tapped.
     */
    public static String SelectedReasonId = "";
    public static String SelectedReasonName = "";
    private ArrayList<Points> arr_points = null;
    private ArrayList<Teachers> arr_teachers = null;
    private Points points;
    private Teachers teacher;
    /**
     * false means the subject tab and true means the activity tab. It decides which reason list is
     * shown and which request type, "2" or "1", is sent on submit.
     */
    private boolean activitytype_flag = false;
    String comment = "";

    /**
     * The order matters. Views are looked up first, then the logged-in student is read, and only
     * then are listeners attached. The gallery listener and onClick both dereference student.
     */
    public RequestPointsToTeacherFragmentController(
            RequestPointsToTeacherFragment activity, View parentView) {

        this._requestToTeacherFragment = activity;
        this._view = parentView;

        _initUI();
        student = LoginFeatureController.getInstance().getSeletedStudent();
        _requestToTeacherFragment.showMyTeachers();

        seekpointsbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                // The amount is the raw progress value. Progress 7 gives requestedpoints "7" and
                // the label "7 Points", while progress 0 gives "0", which submit rejects.
                int s = seekBar.getProgress();

                requestedpoints = String.valueOf(s);

                txtassignedpoints.setText(requestedpoints + " Points");
            }
        });

        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int pos,
                                       long id) {
                // A new teacher invalidates any reason picked for the previous one, so the student
                // has to pick again.
                SelectedReasonId = "";
                SelectedReasonName = "";

                // If listFlag equals "filter" (ignoring case), pos indexes the searched-teacher
                // list, and any other non-null value indexes the full teacher list. The chosen
                // teacher is also stored back in the matching singleton.
                String flag1 = _requestToTeacherFragment.getActivity().getIntent()
                        .getStringExtra("listFlag");

                if (flag1 != null) {
                    if (flag1.equalsIgnoreCase("filter")) {
                        arr_teachers = SearchTeachersFeatureController.getInstance()
                                .getSearchedTeacher();
                        teacher = arr_teachers.get(pos);
                        SearchTeachersFeatureController.getInstance()
                                .setSeletedsearchedteacher(teacher);
                    } else {
                        arr_teachers = TeachersFeatureController.getInstance()
                                .getTeachers();
                        teacher = arr_teachers.get(pos);
                        TeachersFeatureController.getInstance().setSeletedTeacher(
                                teacher);
                    }
                }

                // If the flag was null and no teacher has been chosen yet, teacher is still null
                // at this point and there is nothing to show.
                if (teacher == null) {
                    return;
                }
                // teacher is a field, so when listFlag is null the teacher from an earlier
                // selection is shown again.
                SelectedTeachername = teacher.getTeacher_Name();
                SelectedTeacherid = teacher.getTeacher_Id();
                SelectedSubjectid = teacher.getSubject_Code();

                txtteacherName.setText(SelectedTeachername);

                // On the subject tab no fetch is needed; the fragment just shows its subject list.
                if (activitytype_flag == false) {
                    setmySubjectList();
                }
                // On the activity tab, a cached non-empty activity list is reused. Otherwise it is
                // fetched for the student's school, and the result arrives later through
                // eventNotify as event 311 or 312.
                else if (ActivitiesFeatureController.getInstance().getActivitylist() != null && ActivitiesFeatureController.getInstance().getActivitylist().size() >= 1) {

                    setmyActivityList();
                } else {
                    getActivityList(student.getSchoolId());
                }
            }
        });
    }

    private void _initUI() {
        // These two views and gridView are written into static fields, so building a second
        // controller replaces the first one's references.
        rel_lay_thanqreason = (RelativeLayout) _view.findViewById(R.id.rel_lay_thanq_reason);
        txtteacherName = (TextView) _view
                .findViewById(R.id.txtteachername_AssignPoints);
        seekpointsbar = (SeekBar) _view.findViewById(R.id.seekassigpoints);
        btnSubmitPoints = (Button) _view.findViewById(R.id.btnsubmitassignpoints);
        txtoptionselected = (TextView) _view
                .findViewById(R.id.txtoptionselected);
        imgSelectedOption = (ImageView) _view
                .findViewById(R.id.imgSelectedOption);
        txtassignedpoints = (TextView) _view
                .findViewById(R.id.txtassignedPoints);
        gallery = (Gallery) _view.findViewById(R.id.galleryslider);

        gridView = (GridView) _view.findViewById(R.id.grid_activity_list);
    }

    /**
     * Listens for feature results on notifier 10. eventNotify drops this registration after each
     * result, so it is registered again before every request.
     */
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    /**
     * Listens for connectivity events (100 and -1 in eventNotify) on notifier 1.
     */
    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    /**
     * This unregisters from both notifiers and drops the fragment reference, so no event reaches
     * a null fragment afterwards.
     */
    public void close() {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (_requestToTeacherFragment != null) {
            _requestToTeacherFragment = null;
        }
    }

    /**
     * Listeners are registered before the fetch starts so that its result event can reach
     * eventNotify. The spinner stays on until case 311 or 312 turns it off.
     */
    private void getActivityList(String school_id) {
        _registerEventListeners();
        _registerNetworkListener();
        ActivitiesFeatureController.getInstance().getActivityFromServer
                (school_id);
        _requestToTeacherFragment.showOrHideLoadingSpinner(true);
    }

    /**
     * The argument named string carries the request type: "2" for a subject reason and "1" for an
     * activity reason. The reply arrives through eventNotify as 302, 303, 166 or 167.
     */
    private void SubmitRequestedPoints(String s_Prn, String teacher_Id,
                                       String subject_Code, String reasonId, String requestedpoints2,
                                       String string, String schoolId,String comment) {

        _registerEventListeners();
        _registerNetworkListener();

        RequestPointsToTeacherFeatureController.getInstance()
                .RequestPointsToTeacher(s_Prn, teacher_Id,
                        subject_Code,
                        reasonId, requestedpoints2, string, schoolId,comment);

        _requestToTeacherFragment.showOrHideLoadingSpinner(true);
    }

    private void setmySubjectList() {
        _requestToTeacherFragment.showSubjectList(true);
    }

    private void setmyActivityList() {
        _requestToTeacherFragment.showActivityList(true);
    }

    /**
     * Dispatches on the view id: submit, the selected-reason panel, the subject tab, and the
     * activity tab.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnsubmitassignpoints) {
            // Checks run in this order: reason, then points, then network. For example, with a
            // reason chosen but the seek bar at 0, the student sees "Please Select Points" and
            // nothing is sent.
            if (!SelectedReasonId.equals("")) {
                String points = requestedpoints;

                if (!points.equals("") && !points.equals("null")
                        && !points.equals("0")) {
                    if (NetworkManager.isNetworkAvailable()) {
                        // The dialog is built on the fragment's activity, and its layout is
                        // inflated through the application context. Only the Yes button submits;
                        // No just closes the dialog.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(_requestToTeacherFragment.getActivity());
                        LayoutInflater inflater = (LayoutInflater) MainApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        final View dialogView = inflater.inflate(R.layout
                                .accept_reson_dialog, null);
                        dialog.setView(dialogView);
                        dialog.setTitle("Do you want to add comment");
                        dialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                _requestToTeacherFragment.getActivity()
                                        .runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {

                                                // The comment field is read from the inflated dialog
                                                // layout at the moment Yes is pressed, so an empty
                                                // field sends an empty comment.
                                                editTextcomment = (EditText) dialogView.findViewById(R.id.comment);
                                                comment= editTextcomment.getText().toString();
                                                // Both branches send the same fields and differ only
                                                // in the request type string.
                                                if (activitytype_flag == false) {


                                                    SubmitRequestedPoints(
                                                            student.getS_PRN(),
                                                            SelectedTeacherid,
                                                            SelectedSubjectid,
                                                            SelectedReasonId,
                                                            requestedpoints, "2",
                                                            student.getSchoolId(),comment);

                                                } else {
                                                    SubmitRequestedPoints(
                                                            student.getS_PRN(),
                                                            SelectedTeacherid,
                                                            SelectedSubjectid,
                                                            SelectedReasonId,
                                                            requestedpoints, "1",
                                                            student.getSchoolId(),comment);

                                                }
                                            }
                                        });
                            }
                        });
                        dialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {


                            }
                        });
                        AlertDialog alertDialog = dialog.create();

                        alertDialog.show();
                    } else {
                        HelperClass.OpenAlertDialog(
                                "Oops! Please check your network connection",
                                _requestToTeacherFragment.getActivity());
                    }
                } else {

                    HelperClass.OpenAlertDialog("Please Select Points",
                            _requestToTeacherFragment.getActivity());
                }
            } else {
                HelperClass.OpenAlertDialog("Please Select Reason",
                        _requestToTeacherFragment.getActivity());
            }
        } else if (id == R.id.rel_lay_thanq_reason) {
            // Tapping the selected-reason panel hides it, brings the reason grid back, and clears
            // the reason so a new one has to be picked.
            gridView.setVisibility(View.VISIBLE);
            rel_lay_thanqreason.setVisibility(View.GONE);
            SelectedReasonId = "";
        } else if (id == R.id.txt_subject_tab_selector) {
            // Switching to subjects needs no server call; the fragment's subject list is shown
            // directly.
            activitytype_flag = false;
            _requestToTeacherFragment.showSubjectTab();
            _requestToTeacherFragment.showSubjectList(true);
            SelectedReasonId = "";
        } else if (id == R.id.txt_activity_tab_selector) {
            // Switching to activities reuses a cached non-empty list. Otherwise it fetches the
            // list for the student's school, and eventNotify finishes the job.
            activitytype_flag = true;
            SelectedReasonId = "";
            _requestToTeacherFragment.showActivityTab();
            if (ActivitiesFeatureController.getInstance().getActivitylist() != null && ActivitiesFeatureController.getInstance().getActivitylist().size() >= 1) {

                setmyActivityList();
            } else {
                getActivityList(student.getSchoolId());
            }
        }
    }

    @Override
    public int eventNotify(int eventType, Object data) {

        ServerResponse response = (ServerResponse) data;

        int error = -1;
        if (response != null)
            error = response.getErrorCode();

        Log.i(_TAG, "" + eventType);
        switch (eventType) {

            // The activity fetch ended without a list, so only the spinner is cleared.
            case 312: {
                NotifierFactory.getInstance().getNotifier(10)
                        .unRegisterListener(this);

                _requestToTeacherFragment.showOrHideLoadingSpinner(false);
                break;
            }

            // Error code 0 shows the activity list. Any other code, including -1 for missing data,
            // calls showSubjectList(false).
            case 311: {

                NotifierFactory.getInstance().getNotifier(10)
                        .unRegisterListener(this);

                _requestToTeacherFragment.showOrHideLoadingSpinner(false);

                if (error == 0)
                    _requestToTeacherFragment.showActivityList(true);
                else
                    _requestToTeacherFragment.showSubjectList(false);
                break;
            }

            // The request succeeded. The spinner is hidden and the success message shown only when
            // the error code is 0.
            case 302: {
                NotifierFactory.getInstance().getNotifier(10)
                        .unRegisterListener(this);
                if (error == 0) {
                    _requestToTeacherFragment.showOrHideLoadingSpinner(false);

                    response.getResponseObject().toString();
                    _requestToTeacherFragment.ShowRequestPointsSuccessfully(true);
                }
                break;
            }

            // Network events come from notifier 1, so only that registration is dropped here, and
            // any notifier 10 registration stays in place.
            case 100: {
                NotifierFactory.getInstance().getNotifier(1)
                        .unRegisterListener(this);

                _requestToTeacherFragment.showOrHideLoadingSpinner(false);
                _requestToTeacherFragment.showNetworkMessage(true);
                break;
            }
            case -1: {
                NotifierFactory.getInstance().getNotifier(1)
                        .unRegisterListener(this);

                _requestToTeacherFragment.showOrHideLoadingSpinner(false);
                _requestToTeacherFragment.showNetworkMessage(false);
                break;
            }
            // The request failed, so the fragment shows the unsuccessful state and the spinner is
            // cleared.
            case 303: {
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _requestToTeacherFragment.ShowRequestPointsSuccessfully(false);
                _requestToTeacherFragment.showOrHideLoadingSpinner(false);
                break;
            }

            // A bad-request reply clears the spinner and shows the fragment's bad-request message.
            case 166: {
                NotifierFactory.getInstance().getNotifier(10)
                        .unRegisterListener(this);
                _requestToTeacherFragment.showOrHideLoadingSpinner(false);

                _requestToTeacherFragment.showbadRequestMessage();
                break;
            }
            case 167: {
                NotifierFactory.getInstance().getNotifier(10)
                        .unRegisterListener(this);
                _requestToTeacherFragment.showOrHideLoadingSpinner(false);

                _requestToTeacherFragment.ShowPointsReqStatus(false);
                break;
            }

        }

        // Every event returns 2, whether it was handled or not.
        return 2;
    }
}
