/*
 * Loads the selected student's subject list and hands it to the subject fragment, showing a
 * spinner while the request runs. The constructor registers this object with notifiers 10 and 1
 * and asks the TeachersFeatureController singleton for the list. Results arrive later through
 * eventNotify, which maps each status code to a fragment call and unregisters from the notifier it
 * belongs to. Pull to refresh repeats the registration and the request. Shared state is the
 * singleton's subject list, which LoadMyTeachers reads only after a success status.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.ui.MySubjectFragment;

import java.util.ArrayList;

public class SubjectFragmentController implements IEventListener{
    private final String _TAG = (getClass().getSimpleName());

    /**
     * Holds the reference last read from the singleton and passed to the fragment; it stays null
     * until the first successful response.
     */
    private ArrayList<Teachers> arr_teacher = null;
    ListView listsubject;
    private Student student;
    private MySubjectFragment _SubjectFragment = null;
    private View view;

    SwipeRefreshLayout refreshLayout;

    public SubjectFragmentController(MySubjectFragment subjectFragment,View view) {
        this._SubjectFragment = subjectFragment;
        this.view=view;
        // If no student is selected, nothing is registered or fetched. The refresh listener below
        // is still attached and stops the refresh at once when there is no student.
        student= LoginFeatureController.getInstance().getSeletedStudent();

        // Looked up before the student check, so the refresh listener can be attached even when no
        // student is selected.
        refreshLayout=(SwipeRefreshLayout) view.findViewById(R.id.refresh_subject_log);

        if(student!=null) {

            // Both listeners are registered before the request goes out, so the response
            // notification has a receiver.
            _registerEventListeners();
            _registerNetworkListener();

            TeachersFeatureController.getInstance().getSubjectListFromServer(student.getS_PRN(), student.getSchoolId());
            _SubjectFragment.showOrHideLoadingSpinner(true);
        }

        // Pull to refresh registers again before each request, because every handled response
        // unregisters this listener. The cached subject list is cleared first so the new response
        // replaces it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (student == null) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                _registerEventListeners();
                _registerNetworkListener();

                TeachersFeatureController.getInstance().clearSubjectList();
                TeachersFeatureController.getInstance().getSubjectListFromServer(student.getS_PRN(), student.getSchoolId());

            }
        });
    }

    private void LoadMyTeachers() {

        // Reads the list that the singleton filled from the request; this is valid only after a
        // success status has been handled.
        arr_teacher = TeachersFeatureController.getInstance().getArr_Subjects();

        _SubjectFragment.showMySubject(arr_teacher);

    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    @Override
    public int eventNotify(int status, Object additionalData) {
        int errorCode = -1;
        ServerResponse response = (ServerResponse) additionalData;
        if (response != null) {
            errorCode = response.getErrorCode();
        }
        Log.i(_TAG, "" + status);
        switch (status) {
            // Cases -1 and 100 unregister only from notifier 1, leaving notifier 10 registered for
            // the data response.
            case -1: {
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _SubjectFragment.showOrHideLoadingSpinner(false);
                _SubjectFragment.showNetworkMessage(false);
            }
            break;
            case 100: {
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _SubjectFragment.showNetworkMessage(true);
            }
            break;
            case 342:
            {
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _SubjectFragment.showOrHideLoadingSpinner(false);
                _SubjectFragment.showsubjectisavailable(false);

            }
            break;
            case 166:
            {
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
            _SubjectFragment.showOrHideLoadingSpinner(false);
            _SubjectFragment.showbadRequestMessage();
            }
            break;

            case 341:
            {
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                _SubjectFragment.showOrHideLoadingSpinner(false);
                if (refreshLayout != null) {
                    // The refresh indicator is stopped through the activity's runOnUiThread so the
                    // view is changed on the UI thread.
                    _SubjectFragment.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                        }
                    });
                }
                // Only errorCode 0 shows the list; any other value, for example -1 when no
                // response object arrived, shows the no-subject state instead.
                if (errorCode == 0) {
                    LoadMyTeachers();
                }else{
                    _SubjectFragment.showsubjectisavailable(false);
                }

            }
            break;
            case 167:
            {
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
            // Unlike case 341, this stops the refresh indicator directly on the calling thread.
            refreshLayout.setRefreshing(false);
            _SubjectFragment.showOrHideLoadingSpinner(false);
            }
            break;

            default:
                break;
        }


        // The same value 2 is returned for every status, handled or not.
        return 2;
    }
}
