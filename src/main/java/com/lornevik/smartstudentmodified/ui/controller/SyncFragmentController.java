/*
 * Runs the sync screen, which reloads the selected student's profile, points and teacher list from
 * the server, either one at a time or as a chain. The constructor selects the first student from
 * LoginFeatureController and caches the teachers' last offset id. Each icon starts a single
 * request. The sync button sets issyncall, and eventNotify then uses each reply, success or
 * failure, to start the next request: login data, then points, then teachers. Every request
 * registers with notifiers 10 and 1, and each reply branch removes the notifier 10 registration,
 * so the next request registers again through the helpers.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.log.ThanQLog.BluePointLogActivity;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.PointsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.ui.SyncFragment;

import java.util.ArrayList;

public class SyncFragmentController implements View.OnClickListener, IEventListener {

    private final String _TAG = this.getClass().getSimpleName();

    Button btnservertophone;
    ImageView imgmypoints, imgmyprofiles, imgmyteachers;

    private SyncFragment _syncFragment = null;
    private ArrayList<Student> arr_student = null;
    private ArrayList<Points> arr_points = null;
    private  ArrayList<Teachers> arr_teachers=null;
    private Student student = null;
    private Points points = null;

    private View view;
    /**
     * Read once in the constructor. Both the teacher icon and the chained sync reuse this value
     * even after later fetches.
     */
    private int lastOffsetId;

    /**
     * True while a sync started by the server-to-phone button is running; it makes eventNotify
     * follow each login or points reply with the next request. Tapping any single icon sets it
     * false, so a lone request does not chain.
     */
    boolean issyncall=false;

    public SyncFragmentController(SyncFragment syncFragment, View view) {
        this._syncFragment = syncFragment;
        this.view = view;

        this._initUI();
        // Must run before any click, because onClick reads the selected student's fields.
        getmyInfo();
       lastOffsetId= TeachersFeatureController.getInstance().getLastOffsetId();
    }

    /*************************** UI creation ************************************************/

    private void _initUI() {

        btnservertophone = view.findViewById(R.id.btnServertophone);
        imgmypoints = view.findViewById(R.id.imgmypoints);
        imgmyprofiles = view.findViewById(R.id.imgmyprofiles);
        imgmyteachers = view.findViewById(R.id.imgmyteachers);

    }

    /**
     * Turns on the profile spinner after the request starts. The 164 and 1644 branches turn it
     * off.
     */
    private void getlogindataFromServer(String requestType, String email, String password, String schoolId, String deviceId)
    {
        this._registerEventListeners();
        this._registerNetworkListener();
        LoginFeatureController.getInstance().getlogindataFromServer(requestType, email, password, schoolId, deviceId);
        _syncFragment.showprogressbarProfile(true);
    }

    private void getmyInfo() {

        // get student information
        arr_student = LoginFeatureController.getInstance().getStudentList();
        // Always selects the first student in the list, replacing any earlier selection. An empty
        // list throws IndexOutOfBoundsException and a null list throws NullPointerException.
        LoginFeatureController.getInstance().setSeletedStudent(arr_student.get(0));
        student = LoginFeatureController.getInstance().getSeletedStudent();
    }

    /*********************************** Helper Method **********************************/

    private void _registerEventListeners() {
        // Both helpers register with a notifier picked by number. close and eventNotify unregister
        // by the same numbers, so they must stay in step.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    /******************************** Life cycle Method *******************************/

    public void close() {

        // Stops listening for replies, then drops the fragment reference.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (_syncFragment != null) {
            this._syncFragment = null;
        }
    }

    private void getmyPointsFromServer(int studentId, String studentPRN, String schoolId) {
        this._registerEventListeners();
        this._registerNetworkListener();
        PointsFeatureController.getInstance().getPointsdataFromServer(studentId, studentPRN, schoolId);
        // Turns on the points spinner, which the 169 and 170 branches turn off.
        _syncFragment.showprogressbarpoints(true);
    }

    private void getmyTeachersFromServer(String studentPRN, String schoolId, int lastoffsetid) {
        this._registerEventListeners();
        this._registerNetworkListener();
        TeachersFeatureController.getInstance().getTeachersListFromServer(studentPRN, schoolId, lastoffsetid);
        // Turns on the teacher spinner, which the 172 and 173 branches turn off.
        _syncFragment.showprogressbarteacher(true);
    }

    /*********************************** Widget event ***********************************/

    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        switch (viewId) {

            case R.id.btnServertophone:
                issyncall=true;
                // The full sync starts with the login request, sending an empty device id. Every
                // later step is started from eventNotify.
                getlogindataFromServer("Email", student.getEmailid(), student.getPassword(),student.getSchoolId(),"");
                break;
            case R.id.imgmypoints:
                issyncall=false;
                getmyPointsFromServer(student.getId(), student.getS_PRN(), student.getSchoolId());
                break;
            case R.id.imgmyprofiles:
                issyncall=false;
                // Sends the same login request as the full sync, but with issyncall false, so no
                // points or teacher request follows.
                getlogindataFromServer("Email", student.getEmailid(), student.getPassword(),student.getSchoolId(),"");
                break;
            case R.id.imgmyteachers:
                issyncall=false;
                getmyTeachersFromServer(student.getS_PRN(), student.getSchoolId(), lastOffsetId);
                break;
        }
    }

    private void _startBlueLogActivity() {
        // Needs _syncFragment to be non-null, so it cannot run after close.
        Intent dashBoardActivity = new Intent(this._syncFragment.getActivity(), BluePointLogActivity.class);
        this._syncFragment.startActivity(dashBoardActivity);
    }

    /*********************************** Listener ***************************************/

    @Override
    public int eventNotify(int eventId, Object data) {

        // data must be a ServerResponse or null. A null response leaves errCode at -1, which the
        // branches that check it treat as a failure.
        ServerResponse serverResponse = (ServerResponse) data;
        int errCode = -1;
        if (serverResponse != null) {
            errCode = serverResponse.getErrorCode();
        }
        Log.i(_TAG, eventId + "");
        switch (eventId) {
            case 164:
                // The notifier 10 registration is removed first; a chained points request below
                // then registers again.
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _syncFragment.showprogressbarProfile(false);
                if (errCode == 0) {
                    _syncFragment.showSyncMessage(true);

                } else {
                    _syncFragment.showSyncMessage(false);
                }
                // During a full sync, the points request follows whether the profile reply
                // succeeded or failed.
                if(issyncall){
                    getmyPointsFromServer(student.getId(), student.getS_PRN(), student.getSchoolId());
                }

                break;
            // Handled like a failed 164: the message is shown with false and the chain still moves
            // on to points.
            case 1644:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _syncFragment.showprogressbarProfile(false);
                _syncFragment.showSyncMessage(false);
                if(issyncall){
                    getmyPointsFromServer(student.getId(), student.getS_PRN(), student.getSchoolId());
                }
                break;
            case 169:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _syncFragment.showprogressbarpoints(false);
                if (errCode == 0) {
                    _syncFragment.showSyncMessage(true);
                } else {
                    _syncFragment.showSyncMessage(false);
                }
                if(issyncall){
                    // Teachers are requested with the offset cached at construction, not a fresh
                    // value from the singleton.
                    getmyTeachersFromServer(student.getS_PRN(), student.getSchoolId(), lastOffsetId);
                }
                break;
            case 170:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _syncFragment.showprogressbarpoints(false);
                _syncFragment.showSyncMessage(false);
                if(issyncall){
                    getmyTeachersFromServer(student.getS_PRN(), student.getSchoolId(), lastOffsetId);
                }
                break;
            // This reply ends the chain. issyncall is not reset here, so it stays true until the
            // next icon tap.
            case 172:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                if (errCode == 0) {
                    _syncFragment.showprogressbarteacher(false);
                    _syncFragment.showSyncMessage(true);

                } else {
                    _syncFragment.showprogressbarteacher(false);
                    _syncFragment.showSyncMessage(false);
                }

                break;
            //Error State
            case 173:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _syncFragment.showprogressbarteacher(false);
                _syncFragment.showSyncMessage(false);
                break;
            // 166 and 167 hide the general loading spinner, not the section spinners; only 166
            // shows the bad-request message.
            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _syncFragment.showOrHideLoadingSpinner(false);
                _syncFragment.showbadRequestMessage();
                break;
            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _syncFragment.showOrHideLoadingSpinner(false);
                break;
            case 100:
                // The network branches remove only the notifier 1 registration and keep the
                // notifier 10 one from the same request. 100 leaves the spinners as they are.
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _syncFragment.showNetworkMessage(true);
                break;
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _syncFragment.showOrHideLoadingSpinner(false);
                _syncFragment.showNetworkMessage(false);
                break;
        }
        return 2;
    }
}
