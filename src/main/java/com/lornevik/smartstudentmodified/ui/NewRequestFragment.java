/*
 * Lists the friend point requests sent to the selected student and lets the user accept or reject
 * each one through a dialog. onCreateView inflates the layout and finds the views. It then sets up
 * the toolbar, builds NewRequestFragmentController with this fragment and view, and attaches the
 * row click handler. The controller supplies the list through ShowNewRequest, which stores it as
 * arr_requests and binds an adapter to it. The controller also reports progress and server results
 * through the other methods, each of which runs on the UI thread. Accepting sends the request's
 * fields to acceptRequest. Rejecting first removes the row locally, then calls declineRequest.
 */
package com.lornevik.smartstudentmodified.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomNewRequestAdapter;
import com.lornevik.smartstudentmodified.models.FriendRequestModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.NewRequestFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.NewRequestFragmentController;

import java.util.ArrayList;

public class NewRequestFragment extends Fragment {

    View view = null;
    CustomNewRequestAdapter newRequestAdapter;
    ListView lstrequest, listst;
    Student student;
    String schoolId, studentId;
    Toolbar mToolbar;
    SwipeRefreshLayout refreshLayout;
    ProgressBar progressBar;
    NewRequestFragmentController _FragmentController;

    /**
     * Null until ShowNewRequest runs; the dialog buttons index into it by the tapped row's
     * position.
     */
    private ArrayList<FriendRequestModel> arr_requests = null;
    private RelativeLayout _rlProgressview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_newrequest, container, false);
        // Without this, the framework would not call onCreateOptionsMenu or onOptionsItemSelected
        // on this fragment, and the toolbar's up arrow would never reach the home case below.
        setHasOptionsMenu(true);
        _initUI();
        // Must follow inflation because init_toolbar finds the toolbar in view; the host must be
        // an AppCompatActivity or the casts inside fail.
        init_toolbar("Accept Requests");
        _FragmentController = new NewRequestFragmentController(this, view);
        _registerUIListeners();
        // Needs _initUI to have run first, since it attaches the click listener to lstrequest.
        listViewItem();

        return view;
    }

    private void _initUI() {
        _rlProgressview = (RelativeLayout) view.findViewById(R.id.rel_progrssview);
        lstrequest = (ListView) view.findViewById(R.id.lstnewrequest);

    }

    private void listViewItem() {
        // When no student is selected, schoolId and studentId stay null here; the accept handler
        // reads the selected student again at press time anyway.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        if (student != null) {
            schoolId = student.getSchoolId();
            studentId = String.valueOf(student.getId());
        }

        lstrequest.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                AlertDialog.Builder alb = new AlertDialog.Builder(getActivity());
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Friend's Request");
                builder.setPositiveButton("Accept", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        FriendRequestModel friendRequestModel = arr_requests.get(position);
                        NewRequestFeatureController.getInstance().setSeletedRequest(friendRequestModel);

                        // Read again so the ids belong to whichever student is selected at the
                        // moment of pressing; if none is selected, accepting does nothing and
                        // shows no message.
                        student = LoginFeatureController.getInstance().getSeletedStudent();
                        if (student != null) {
                            schoolId = student.getSchoolId();
                            studentId = String.valueOf(student.getId());
                            String student_point = friendRequestModel.get_point();
                            String request_id = friendRequestModel.get_requestId();
                            String student_prn = friendRequestModel.get_stuprn();
                            String request_type = friendRequestModel.get_type();
                            String request_reason = friendRequestModel.get_reason();
                            // A request id that is the text "null" or empty cannot identify the
                            // request. For example, a model whose get_requestId() returns "null"
                            // gets this toast, and no accept call is made.
                            if (request_id.equals("null") || request_id.equals("")) {
                                Toast.makeText(getActivity(), "Selected request Reason Id is null so can't proceed", Toast.LENGTH_LONG).show();
                            } else {
                                // The server's reply (335/336) tells whether it was accepted.
                                _FragmentController.acceptRequest(studentId, schoolId, student_point, request_id, student_prn, request_type, request_reason);
                            }
                        }
                    }
                });

                builder.setNegativeButton("Reject", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        FriendRequestModel friendRequestModel = arr_requests.get(position);
                        NewRequestFeatureController.getInstance().setSeletedRequest(friendRequestModel);
                        // The row is dropped from the local list before declineRequest is called,
                        // whatever the server later answers. Setting the same adapter again makes
                        // the list view redraw from it.
                        arr_requests.remove(friendRequestModel);
                        lstrequest.setAdapter(newRequestAdapter);

                        // The server's reply (337) tells whether it was declined.
                        _FragmentController.declineRequest(friendRequestModel.get_requestId(), friendRequestModel.get_stuprn());
                    }
                });
                // Only these two buttons act; closing the dialog with back leaves the request
                // untouched.
                builder.show();

            }
        });
    }

    /**
     * Makes the fragment's own toolbar the activity's action bar, with the up arrow shown and the
     * given title.
     */
    public void init_toolbar(String toolbartitle) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar_newrequest);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(toolbartitle);
    }

    /**
     * GONE rather than INVISIBLE, so the hidden progress overlay takes no layout space.
     */
    public void showOrHideLoadingSpinner(final boolean isBringView) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isBringView) {
                    _rlProgressview.setVisibility(View.VISIBLE);
                } else {
                    _rlProgressview.setVisibility(View.GONE);
                }
            }
        });

    }

    public void showrequestsisavailable(final boolean isrequestavailable) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isrequestavailable) {
                    Toast.makeText(getActivity(), "No new request found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void setVisibilityOfListView(boolean isListViewVisible) {
        // Copied into a final local so the anonymous Runnable can capture it.
        final boolean isVisible = isListViewVisible;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible) {
                    lstrequest.setVisibility(View.VISIBLE);
                } else {
                    lstrequest.setVisibility(View.GONE);

                }
            }
        });
    }

    public void showDeclineMessageNotAccepted() {
        getActivity().runOnUiThread(new Runnable() {


            @Override
            public void run() {
                Toast.makeText(getActivity(), "Point request are not decline.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void listUpdated() {
        getActivity().runOnUiThread(new Runnable() {


            @Override
            public void run() {
                Toast.makeText(getActivity(), "List Updated Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Only shows a toast: accepting leaves arr_requests and the list as they were, unlike the
     * reject path, which removes the row itself.
     */
    public void showAcceptRequestPoint() {
        getActivity().runOnUiThread(new Runnable() {


            @Override
            public void run() {

                Toast.makeText(getActivity(), "Request Accepted Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showDeclineRequestPoint() {
        getActivity().runOnUiThread(new Runnable() {


            @Override
            public void run() {

                Toast.makeText(getActivity(), "Request Declined Successfully.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showacceptNotPoint() {
        getActivity().runOnUiThread(new Runnable() {


            @Override
            public void run() {

                Toast.makeText(getActivity(), "Point Request are not accepted.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void ShowNewRequest(final ArrayList<FriendRequestModel> arr_request) {
        getActivity().runOnUiThread(new Runnable() {


            @Override
            public void run() {
                // Assigned inside the Runnable, so arr_requests changes on the UI thread, where
                // the dialog handlers also read it.
                arr_requests = arr_request;

                if (arr_requests != null && arr_requests.size() >= 1) {

                    // The adapter is built over the same list object the click handler indexes, so
                    // row positions and arr_requests.get(position) refer to the same request.
                    newRequestAdapter = new CustomNewRequestAdapter(R.layout.custom_request_from_students, NewRequestFragment.this, arr_requests);
                    lstrequest.setAdapter(newRequestAdapter);
                } else {
                    // A null or empty result clears the adapter so no stale rows stay visible and
                    // none can be tapped.
                    lstrequest.setAdapter(null);
                    Toast.makeText(getActivity(), "No new request found", Toast.LENGTH_SHORT).show();
                }


            }
        });

    }

    public void showNetworkMessage(boolean isConnected) {
        final boolean isconnected = isConnected;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isconnected) {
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
                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem refresh = menu.findItem(R.id.action_refresh);
        super.onCreateOptionsMenu(menu, inflater);


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the whole host activity, not just this fragment. Every path returns
        // false, reporting the item as not handled here.
        switch (item.getItemId()) {
            case android.R.id.home:
                getActivity().finish();
                return false;

        }
        return false;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result is looked at; other result codes are ignored.
        if (getActivity().RESULT_OK == resultCode) {
            String msg = data.getStringExtra("MSG");
            if (msg.equals("TASK")) {
            }
        }
    }

    private void _registerUIListeners() {

    }

    public void refreshListview() {
        getActivity().runOnUiThread(new Runnable() {


            @Override
            public void run() {

                // Before the first non-empty ShowNewRequest there is no adapter, so the refresh is
                // skipped.
                if (newRequestAdapter != null) {
                    newRequestAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the controller built in onCreateView. Clearing the field keeps a later onDestroy
        // from closing it twice.
        if (_FragmentController != null) {
            _FragmentController.close();
            _FragmentController = null;
        }
    }
}
