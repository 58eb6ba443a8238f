/*
 * Lists the student's friends or search results in one ListView and opens a details screen for a
 * tapped row. onCreateView binds the views before creating FriendsFragmentController, which
 * handles clicks on the clear-search icon and the parent layout; the fragment itself handles row
 * taps. Every list update builds a new CustomStudentAdapter and stores it in studentAdapter. The
 * tap handler and the text filter both read that field, so they always act on the list currently
 * shown. onDestroy closes the controller.
 */
package com.lornevik.smartstudentmodified.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomStudentAdapter;
import com.lornevik.smartstudentmodified.models.SearchFriendsModel;
import com.lornevik.smartstudentmodified.singletonControllers.NewRequestFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SearchFriendsFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.FriendsFragmentController;
import com.lornevik.smartstudentmodified.webservices.WebserviceConstants;

import java.util.ArrayList;

/**
 * The student's friends from the local database, and the students found by the search box (two or
 * more characters ask the server). A tapped row opens the friend's details. Controllers may call
 * the show* methods from any thread, so each posts its UI work through runOnUiThread.
 */
public class MyFriendsFragment extends Fragment {

    /**
     * Root of the inflated layout; every view lookup in _initUI goes through it.
     */
    View view;
    ListView lststudentlist;
    AutoCompleteTextView etxtSearch;
    ImageView imgCross;
    View parent_layout;
    ProgressBar progressBar;

    /**
     * Built in onCreateView once the views are bound, and closed and cleared in onDestroy.
     */
    private FriendsFragmentController fragmentController;
    /**
     * Null until the first showMyFriends; the tap handler and notifydatasetchanged both check for
     * that before using it.
     */
    private CustomStudentAdapter studentAdapter = null;

    public MyFriendsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_myfriends, container, false);
        _initUI();
        // The views are bound first: the controller shows the local friends from its constructor.
        fragmentController = new FriendsFragmentController(this, view);
        _registerUIListeners();
        return view;
    }

    private void _initUI() {
        lststudentlist = (ListView) view.findViewById(R.id.lststudentlist);
        etxtSearch = (AutoCompleteTextView) view.findViewById(R.id.etxtSearch_new);
        imgCross = (ImageView) view.findViewById(R.id.imgcross_new);
        parent_layout = view.findViewById(R.id.parent_layout_friends);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_friends);
    }

    private void _registerUIListeners() {
        imgCross.setOnClickListener(fragmentController);
        parent_layout.setOnClickListener(fragmentController);
        lststudentlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Ignores taps when there is no adapter or data yet, or when position is not below
                // data.size(). For example, position 5 with 5 items returns without doing
                // anything.
                if (studentAdapter == null || studentAdapter.data == null || position >= studentAdapter.data.size()) {
                    return;
                }
                // The details screen reads the friend from this selection; a friend request chosen
                // earlier on the requests screen must not take its place.
                SearchFriendsModel friend = studentAdapter.data.get(position);
                SearchFriendsFeatureController.getInstance().setSeletedsearchedstudent(friend);
                NewRequestFeatureController.getInstance().setSeletedRequest(null);
                // MainActivity is started with the ACTIVITY_NAME extra set to FRIENDS_DETAILS,
                // which names the screen to show.
                Intent intent = new Intent(getActivity(), MainActivity.class);
                intent.putExtra(WebserviceConstants.ACTIVITY_NAME, WebserviceConstants.FRIENDS_DETAILS);
                startActivity(intent);
            }
        });
    }

    /**
     * A null list shows an empty list.
     */
    public void showMyFriends(final ArrayList<SearchFriendsModel> friends) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null list is swapped for an empty one, so the adapter is always built and old
                // rows disappear.
                ArrayList<SearchFriendsModel> list = friends != null ? friends : new ArrayList<SearchFriendsModel>();
                // A fresh adapter on each call; the tap handler reads its data through
                // studentAdapter, so the field must point at the adapter just set.
                studentAdapter = new CustomStudentAdapter(R.layout.student_list, getActivity(), list);
                lststudentlist.setAdapter(studentAdapter);
            }
        });
    }

    /**
     * Narrows the shown list to the names containing the typed text.
     */
    public void notifydatasetchanged(final CharSequence query) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (studentAdapter != null) {
                    // A null query is sent as an empty string, so the filter never receives null.
                    // With no adapter yet, the call does nothing.
                    studentAdapter.getFilter().filter(query == null ? "" : query.toString());
                }
            }
        });
    }

    public void showOrHideLoadingSpinner(final boolean isBringView) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE removes the spinner from the layout instead of only hiding it.
                progressBar.setVisibility(isBringView ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Only a false value shows a message.
     */
    public void showFriendisavailable(final boolean isFriendAvailable) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A true value posts a Runnable that does nothing.
                if (!isFriendAvailable) {
                    Toast.makeText(getActivity(), "No student found", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void showNetworkMessage(final boolean isConnected) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows a long toast either way, from the available or the unavailable network
                // string.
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

    /**
     * Hides the keyboard while it is shown; a missing focused view is ignored.
     */
    public void _hidekbd() {
        // Any exception is swallowed, which covers getCurrentFocus() returning null as well as a
        // detached fragment with no activity.
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(FragmentActivity.INPUT_METHOD_SERVICE);
            // isAcceptingText() serves as the test that the keyboard is up; the flag 0 asks for no
            // special hide behaviour.
            if (imm.isAcceptingText()) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset mean the controller is closed at most once per instance.
        if (fragmentController != null) {
            fragmentController.close();
            fragmentController = null;
        }
    }
}
