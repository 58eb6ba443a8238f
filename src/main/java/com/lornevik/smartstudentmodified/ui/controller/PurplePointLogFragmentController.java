/*
 * Drives the purple point log screen: the constructor binds the refresh button and the swipe
 * layout, loads the logged-in student's log from PurpleLogFeatureController starting at its stored
 * offset, and wires swipe-to-refresh to reload from offset 0. Every load in this class goes
 * through getmyLogsFromServer, which registers this object on notifiers 10 and 1, clears the held
 * log for offset 0 and shows the spinner. eventNotify receives the result, unregisters, and either
 * hands the held log to the fragment or shows an empty, bad-request or network state. close()
 * removes both registrations and drops the fragment reference.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.log.PurplePointsLog.PurpleLogFeatureController;
import com.lornevik.smartstudentmodified.models.PurplePointLogModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.ui.PurplePointLogFragment;

import java.util.ArrayList;

public class PurplePointLogFragmentController implements IEventListener, View.OnClickListener {

    private final String _TAG = getClass().getSimpleName();

    private PurplePointLogFragment pointLogFromStudentFragment = null;
    Button btn_refresh_yellow_log;
    SwipeRefreshLayout refreshLayout;

    private Student student = null;

    private ArrayList<PurplePointLogModel> arr_log = null;

    private View view;
    /**
     * Holds only the starting offset read in the constructor. getmyLogsFromServer's parameter
     * shadows it, so later loads never change this field.
     */
    int offset = 0;

    public PurplePointLogFragmentController(PurplePointLogFragment pointLogFromStudentFragment, View view) {

        this.pointLogFromStudentFragment = pointLogFromStudentFragment;
        this.view = view;
        _initUI();
        // The offset is read once, when the controller is built, for the first load. Refreshes
        // start again from the first page.
        offset = PurpleLogFeatureController.getInstance().getLastOffsetId();

        // A logged-in student is required, because student is dereferenced here and again on each
        // refresh.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        getmyLogsFromServer(student.getS_PRN(), student.getSchoolId(), offset);

        // The listener is attached after the first fetch has started. The refresh indicator is
        // the screen's spinner, so showOrHideLoadingSpinner(false) clears it on the result paths.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                getmyLogsFromServer(student.getS_PRN(), student.getSchoolId(), 0);
            }
        });
    }

    /**
     * Must run before the constructor sets the swipe listener, since refreshLayout is assigned
     * here.
     */
    private void _initUI() {
        btn_refresh_yellow_log = (Button) view.findViewById(R.id.btn_refresh_yellow_log);
        refreshLayout = ((SwipeRefreshLayout) view.findViewById(R.id.refreshyellow_log));
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);

    }

    /**
     * Called only when event 314 succeeds. It passes the whole log held by the feature controller
     * to the fragment.
     */
    private void LoadMyLogs() {
        arr_log = PurpleLogFeatureController.getInstance().getLog();
        pointLogFromStudentFragment.ShowMyLog(arr_log);

    }

    // notifier 10 carries task events
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    // notifier 1 carries network failures
    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    public void close() {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (pointLogFromStudentFragment != null) {
            pointLogFromStudentFragment = null;
        }
    }

    /**
     * Called from the constructor, the swipe listener and the refresh button; the result arrives
     * as event 314, 315, 167 or 166.
     */
    public void getmyLogsFromServer(String prn, String schoolid, int offset) {
        _registerEventListeners();
        _registerNetworkListener();
        // The first page starts the log afresh: the feature controller appends each page to the
        // log it holds, which may be an earlier visit's or the family log's.
        if (offset == 0 && PurpleLogFeatureController.getInstance().getLog() != null)
            PurpleLogFeatureController.getInstance().getLog().clear();
        PurpleLogFeatureController.getInstance().getPurpleLogFromServer(prn, schoolid, offset);
        pointLogFromStudentFragment.showOrHideLoadingSpinner(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Like a swipe, the button restarts at offset 0, so the held log is cleared before the
            // fetch.
            case R.id.btn_refresh_yellow_log:
                getmyLogsFromServer(student.getS_PRN(), student.getSchoolId(), 0);
                break;
        }
    }

    @Override
    public int eventNotify(int eventID, Object caller) {

        ServerResponse response = (ServerResponse) caller;

        int errorCode = -1;
        if (response != null) {
            errorCode = response.getErrorCode();
        }

        Log.i(_TAG, "" + eventID);

        switch (eventID) {

            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                pointLogFromStudentFragment.showNetworkMessage(true);
                break;

            // Removes the network registration and hides the spinner without showing a message;
            // the notifier 10 registration stays.
            case 1766:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                pointLogFromStudentFragment.showOrHideLoadingSpinner(false);
                break;

            // The log is shown only when errorCode is 0. A null response counts as -1 and takes
            // the failure branch, which also stops the swipe indicator.
            case 314:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                pointLogFromStudentFragment.showOrHideLoadingSpinner(false);
                // showOrHideLoadingSpinner(false) above also clears the refresh indicator (it is the
                // spinner).
                if (errorCode == 0) {
                    LoadMyLogs();
                    pointLogFromStudentFragment.showlogsisavailable(true);
                } else {
                    refreshLayout.setRefreshing(false);
                    pointLogFromStudentFragment.showlogsisavailable(false);
                }
                break;

            // Ends the load like a failed 314: the refresh indicator stops, the spinner is hidden
            // and the no-logs state is shown.
            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                refreshLayout.setRefreshing(false);
                pointLogFromStudentFragment.showOrHideLoadingSpinner(false);
                pointLogFromStudentFragment.showlogsisavailable(false);

                break;

            // 315 hides the spinner, which is also the swipe refresh indicator.
            case 315:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                pointLogFromStudentFragment.showOrHideLoadingSpinner(false);
                pointLogFromStudentFragment.showlogsisavailable(false);
                break;

            // A bad request hides the spinner and shows its message but leaves the availability
            // state unchanged.
            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                pointLogFromStudentFragment.showOrHideLoadingSpinner(false);

                pointLogFromStudentFragment.showbadRequestMessage();
                break;

            // Only the notifier 1 registration is dropped here.
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);

                pointLogFromStudentFragment.showOrHideLoadingSpinner(false);

                pointLogFromStudentFragment.showNetworkMessage(false);
                break;
            default:
                break;
        }
        // Returns 2 for every event.
        return 2;

    }


}
