/*
 * Fills the fragment's teacher list from TeachersFeatureController. The constructor draws whatever
 * list the singleton already holds, then asks the server only when that list is null or empty,
 * passing the singleton's last offset id. On a successful reply eventNotify reads the list from
 * the singleton again and redraws it; otherwise it marks teachers unavailable. Requests register
 * with notifiers 10 and 1, and each reply branch removes the matching registration.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.log.RewardLog.StudentRewardFeatureController;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.ui.MyTeacherFragment;

import java.util.ArrayList;

public class TeacherFragmentController implements View.OnClickListener, IEventListener {

    private final String _TAG = this.getClass().getSimpleName();

    private MyTeacherFragment _teacherFragment = null;
    private Student student = null;
    ListView listst;

    private ArrayList<Teachers> arr_teacher = null;
    private View view;

    public TeacherFragmentController(MyTeacherFragment teacherFragment, View view) {
        this._teacherFragment = teacherFragment;
        this.view = view;

        this._initUI();

        // Must be known before the fetch below, which reads the student's PRN and school id.
        student = LoginFeatureController.getInstance().getSeletedStudent();
       // Draws the cached list first, even when it is null or empty; the fragment receives that
       // value unchanged.
       LoadMyTeachers();

        // Fetches teachers only when no teachers are cached yet.
        if(TeachersFeatureController.getInstance().getTeachers()==null || TeachersFeatureController.getInstance().getTeachers().isEmpty()){
            // The offset id comes from the same singleton that stores the teachers.
            int lastoffsetid= TeachersFeatureController.getInstance().getLastOffsetId();
            getmyTeachersFromServer(student.getS_PRN(), student.getSchoolId(), lastoffsetid);
        }
    }

    private void _initUI() {
        listst =view.findViewById(R.id.list);
    }



    private  void LoadMyTeachers() {
        // Reads the singleton's list fresh on every call, so after a successful reply it shows
        // whatever the feature controller holds at that moment.
        arr_teacher = TeachersFeatureController.getInstance().getTeachers();
        _teacherFragment.showMyTeachers(arr_teacher);

    }

    private void getmyTeachersFromServer(String studentPRN, String schoolId, int lastoffsetid)
    {
        // Registers both listeners before the request and turns the spinner on afterwards. The
        // 172, 173, 166, 167 and -1 branches turn it off again.
        this._registerEventListeners();
        this._registerNetworkListener();
        TeachersFeatureController.getInstance().getTeachersListFromServer(studentPRN, schoolId, lastoffsetid);
        _teacherFragment.showOrHideLoadingSpinner(true);
    }
    /*********************************** Helper Method **********************************/

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    /******************************** Life cycle Method *******************************/

    public void close() {

        // Removes both registrations so no reply reaches this controller once its fragment
        // reference is null.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (_teacherFragment != null) {
            this._teacherFragment = null;
        }
    }

    private void getmyRewardsFromServer(String studentPRN, int lastOffsetId) {

        // Uses the same listener registration and spinner as the teacher request.
        this._registerEventListeners();
        this._registerNetworkListener();
        StudentRewardFeatureController.getInstance().getRewardsListFromServer(studentPRN, lastOffsetId);
        _teacherFragment.showOrHideLoadingSpinner(true);
    }

    /*********************************** Widget event ***********************************/

    @Override
    public void onClick(View view) {

        int viewId = view.getId();

        switch (viewId) {


        }
    }

    /*********************************** Listener ***************************************/
    @Override
    public int eventNotify(int eventId, Object data) {

        // data must be a ServerResponse or null. A null response leaves errCode at -1, so the 172
        // branch takes its failure path.
        ServerResponse serverResponse = (ServerResponse) data;
        int errCode = -1;
        if (serverResponse != null) {
            errCode = serverResponse.getErrorCode();
        }
        Log.i(_TAG, eventId + "");
        switch (eventId) {
            case 1767:
                // Only removes the notifier 10 registration and leaves the spinner as it is.
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                break;
            case 172:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                // The spinner is hidden on success and on failure.
                _teacherFragment.showOrHideLoadingSpinner(false);
                if (errCode == 0) {
                    // Redraws from the singleton before the fragment is told that teachers are
                    // available.
                    LoadMyTeachers();
                    _teacherFragment.showTeachersIsAvailable(true);
                } else {
                    _teacherFragment.showTeachersIsAvailable(false);
                }
                break;

            case 173:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _teacherFragment.showOrHideLoadingSpinner(false);
                _teacherFragment.showTeachersIsAvailable(false);
                break;
            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                // 166 shows the bad-request message, while 167 reports no teachers, as 173 does.
                _teacherFragment.showOrHideLoadingSpinner(false);
                _teacherFragment.showbadRequestMessage();
                break;
            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _teacherFragment.showOrHideLoadingSpinner(false);
                _teacherFragment.showTeachersIsAvailable(false);
                break;
            case 100:
                // Removes only the notifier 1 registration and shows the network message without
                // hiding the spinner; the -1 branch below hides the spinner and passes false.
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _teacherFragment.showNetworkMessage(true);
                break;
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _teacherFragment.showOrHideLoadingSpinner(false);
                _teacherFragment.showNetworkMessage(false);
                break;
        }
        return 2;
    }
}
