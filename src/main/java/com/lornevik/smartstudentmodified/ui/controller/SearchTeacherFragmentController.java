/*
 * Drives a live teacher search. Each edit that leaves non-empty text sends a search request for
 * the logged-in student's school and turns on the loading spinner. If a previous search result is
 * cached, the fragment is first asked to refresh its list against the current text. Results arrive
 * asynchronously through eventNotify: notifier 10 carries search outcomes and notifier 1 carries
 * connectivity. Each handled event unregisters this listener from its notifier and updates the
 * fragment.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SearchTeachersFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.ui.MyTeacherFragment;

import java.util.ArrayList;

public class SearchTeacherFragmentController implements android.view.View.OnClickListener,
        IEventListener {

    private final String _TAG = getClass().getSimpleName();
    AutoCompleteTextView etxtSearch;
    ListView lstmyteachers;
    static int maxlenghth;
    /**
     * Holds the text of the most recent non-empty search.
     */
    String snamekey = "";
    ImageView imgCross;
    private MyTeacherFragment _TeacherFragment = null;
    private Student student = null;
    private ArrayList<Teachers> arr_teacher_search = null;
    private View view;

    public SearchTeacherFragmentController(MyTeacherFragment activity,
                                           View parentView) {

        this._TeacherFragment = activity;
        this.view = parentView;

        _initUI();
        student = LoginFeatureController.getInstance().getSeletedStudent();

        // Attached after _initUI and after the student is read, because the first keystroke
        // already uses both.
        etxtSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence sequence, int start,
                                      int before, int count) {

                // Every change sends its own request. Typing "a" and then "ab" sends two searches,
                // while clearing the box to empty sends none.
                int textl_string = sequence.length();

                // The fragment refresh depends only on a cached result existing, so it runs even
                // when the text has just become empty.
                if (SearchTeachersFeatureController.getInstance().getSearchedTeacher() != null) {

                    _TeacherFragment.notifydatasetchanged(sequence);

                }
                if (textl_string > 0) {

                    snamekey = sequence.toString();


                    SearchTeacher(snamekey, student.getSchoolId());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequenece, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable e) {
                ArrayList<Teachers> arr_alltechers = TeachersFeatureController
                        .getInstance().getTeachers();



            }

        });

    }

    private void _initUI() {
        lstmyteachers = (ListView) view.findViewById(R.id.lstmyteachers);
        etxtSearch = (AutoCompleteTextView) view.findViewById(R.id.etxtsearch_teacherlist);
        imgCross = (ImageView) view.findViewById(R.id.imgcross_newteacher);
    }

    /**
     * Both listeners are registered before the request so that its result or a network event can
     * reach eventNotify. The spinner stays on until one of those cases turns it off.
     */
    private void SearchTeacher(String snamekey2, String school_id2) {

        _registerEventListeners();
        _registerNetworkListener();

        SearchTeachersFeatureController.getInstance().searchTeachersFromServer
                (snamekey2, school_id2);

        _TeacherFragment.showOrHideLoadingSpinner(true);
    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10)
                .registerListener(this, 500);
    }

    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    /**
     * The search and network listeners are unregistered and the fragment reference is cleared.
     */
    public void close() {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (_TeacherFragment != null) {
            _TeacherFragment = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
    }

    @Override
    public int eventNotify(int eventType, Object data) {

        // A null data argument leaves error at -1, so case 806 then takes its no-teachers branch.
        ServerResponse response = (ServerResponse) data;

        int error = -1;
        if (response != null)
            error = response.getErrorCode();

        Log.i(_TAG, "" + eventType);
        switch (eventType) {

            // Error code 0 means the search succeeded. The result is read back from the search
            // singleton, where it is expected to be stored, and handed to the fragment.
            case 806: {
                NotifierFactory.getInstance().getNotifier(10)
                        .unRegisterListener(this);

                _TeacherFragment.showOrHideLoadingSpinner(false);
                if (error == 0) {
                    final ArrayList<Teachers> searchTeacherList = SearchTeachersFeatureController
                            .getInstance().getSearchedTeacher();

                    _TeacherFragment.showSearchTeachers(searchTeacherList);
                    _TeacherFragment.showTeachersIsAvailable(true);
                } else {
                    _TeacherFragment.showTeachersIsAvailable(false);
                }

                break;
            }
            // The search finished without matches, so the fragment shows the no-teachers state.
            case 807: {

                NotifierFactory.getInstance().getNotifier(10)
                        .unRegisterListener(this);
                _TeacherFragment.showOrHideLoadingSpinner(false);
                _TeacherFragment.showTeachersIsAvailable(false);

                break;
            }

            // A connectivity event arrives on notifier 1, so only that registration is dropped
            // here.
            case 100: {
                NotifierFactory.getInstance().getNotifier(1)
                        .unRegisterListener(this);

                _TeacherFragment.showNetworkMessage(true);
                break;
            }
            case -1: {
                NotifierFactory.getInstance().getNotifier(1)
                        .unRegisterListener(this);

                _TeacherFragment.showOrHideLoadingSpinner(false);
                _TeacherFragment.showNetworkMessage(false);
                break;
            }

            // A bad-request reply clears the spinner and shows the fragment's bad-request message.
            case 166: {
                NotifierFactory.getInstance().getNotifier(10)
                        .unRegisterListener(this);
                _TeacherFragment.showOrHideLoadingSpinner(false);

                _TeacherFragment.showbadRequestMessage();
                break;
            }
            // This outcome is handled the same way as 807: the spinner is cleared and no teachers
            // are shown.
            case 167: {
                NotifierFactory.getInstance().getNotifier(10)
                        .unRegisterListener(this);
                _TeacherFragment.showOrHideLoadingSpinner(false);
                _TeacherFragment.showTeachersIsAvailable(false);
                break;
            }

        }

        // Every event returns 2, whether it was handled or not.
        return 2;
    }
}
