/*
 * Shows the student's subjects and teachers in a ListView, with a spinner, swipe-to-refresh and an
 * Add Subject button. onCreateView binds the views and sets the refresh colour before creating
 * SubjectFragmentController. It then wires the button to launch AddSubject directly. Results
 * arrive through showMySubject, which either installs a new adapter or clears the list and warns.
 * showOrHideLoadingSpinner toggles the spinner and, when hiding, ends an active pull. onDestroy
 * removes the controller from notifiers 10 and 1.
 */
package com.lornevik.smartstudentmodified.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.AdSubject.AddSubject;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomSubjectListAdapter;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.ui.controller.SubjectFragmentController;

import java.util.ArrayList;

/**
 * The student's subjects with their teachers, refreshed by pulling down (SubjectFragmentController
 * owns the refresh listener). The button opens AddSubject. The show* methods may be called from
 * any thread, so each posts its UI work through runOnUiThread.
 */
public class MySubjectFragment extends Fragment {

    /**
     * Root of the inflated layout that _initUI searches for the child views.
     */
    View view;
    ListView lstmysubjects;
    ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;
    Button btnAddSubject;

    /**
     * Created in onCreateView; onDestroy only removes its notifier registrations and leaves the
     * field set.
     */
    private SubjectFragmentController fragmentController;
    /**
     * Replaced on each non-empty result and not used after that call.
     */
    private CustomSubjectListAdapter subjectListAdapter = null;

    public MySubjectFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mysubject, container, false);
        _initUI();
        // The controller shows the spinner and starts the fetch from its constructor.
        fragmentController = new SubjectFragmentController(this, view);
        btnAddSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens AddSubject as a separate activity on top of this screen.
                startActivity(new Intent(getActivity(), AddSubject.class));
            }
        });
        return view;
    }

    private void _initUI() {
        lstmysubjects = (ListView) view.findViewById(R.id.lstmysubjects);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_subject);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_subject_log);
        btnAddSubject = (Button) view.findViewById(R.id.btn_add_subject);
        // The pull indicator is drawn in the app's primary colour.
        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }

    public void showMySubject(final ArrayList<Teachers> subjects) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a non-empty list gets an adapter. Null or zero subjects set the adapter to
                // null and show the toast, so an empty result leaves no old rows on screen.
                if (subjects != null && subjects.size() >= 1) {
                    subjectListAdapter = new CustomSubjectListAdapter(getActivity(), R.layout.custom_subject_list, subjects);
                    lstmysubjects.setAdapter(subjectListAdapter);
                } else {
                    lstmysubjects.setAdapter(null);
                    Toast.makeText(getActivity(), "Subject list is not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Hiding also ends a pull-to-refresh still running.
     */
    public void showOrHideLoadingSpinner(final boolean isBringView) {
        // Returns when the fragment has no activity, so a call arriving after detach is dropped.
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(isBringView ? View.VISIBLE : View.GONE);
                if (!isBringView) {
                    // Only hiding stops the refresh animation; showing the spinner leaves the pull
                    // state as it is.
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Only a false value shows a message.
     */
    public void showsubjectisavailable(final boolean isSubjectAvailable) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A true value posts a Runnable that shows nothing.
                if (!isSubjectAvailable) {
                    Toast.makeText(getActivity(), "Subject list is not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void showNetworkMessage(final boolean isConnected) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Long toast in both cases, with the text chosen by the connection flag.
                if (isConnected) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void showbadRequestMessage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Short toast with the R.string.BadRequest text.
                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replies that arrive after the screen is gone are not delivered to its controller.
        if (fragmentController != null) {
            // Both notifiers are cleared, so neither keeps a reference to this controller.
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(fragmentController);
            NotifierFactory.getInstance().getNotifier(1).unRegisterListener(fragmentController);
        }
    }
}
