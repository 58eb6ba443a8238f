package com.lornevik.smartstudentmodified.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomSuggestSponsorRecyclerAdapter;
import com.lornevik.smartstudentmodified.models.SuggestedSponsorModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.ui.controller.SuggetListCurrent_LocFragmentController;

import java.util.ArrayList;

/**
 * Suggested sponsors near the student's current location, with category and distance pickers and
 * a like per sponsor. SuggetListCurrent_LocFragmentController loads them and calls the show*
 * methods, possibly from a background thread, so each one posts to the UI thread.
 */
public class SuggetListCurrentLocFragment extends Fragment {

    View view = null;
    SuggetListCurrent_LocFragmentController _Controller;
    CustomSuggestSponsorRecyclerAdapter sponsorRecyclerAdapter;
    RecyclerView lstcurrentvendorlist;
    Button btncurrentloc_category, btncurrentloc_distance;
    SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_suggest_currentloc, container, false);
        _initUI();
        // The controller shows any cached list and asks for a new one at once, so the views must
        // exist first.
        _Controller = new SuggetListCurrent_LocFragmentController(this, view);
        _registerUIListeners();
        return view;
    }

    private void _initUI() {
        lstcurrentvendorlist = (RecyclerView) view.findViewById(R.id.lstcurrentvendorlist);
        btncurrentloc_category = (Button) view.findViewById(R.id.btncurrentloc_category);
        btncurrentloc_distance = (Button) view.findViewById(R.id.btncurrentloc_distance);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshcurrentvendorlist);
        lstcurrentvendorlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void _registerUIListeners() {
        btncurrentloc_category.setOnClickListener(_Controller);
        btncurrentloc_distance.setOnClickListener(_Controller);
    }

    public void showOrHideLoadingSpinner(final boolean isToShow) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(isToShow);
            }
        });
    }

    public void ShowSuggestedSponsor(final ArrayList<SuggestedSponsorModel> arr_sponsor) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (arr_sponsor == null || arr_sponsor.size() < 1) {
                    IsSponsorAvailble(false);
                    return;
                }
                // Id 1 makes a like update the current-location list.
                sponsorRecyclerAdapter = new CustomSuggestSponsorRecyclerAdapter(activity, 1, arr_sponsor);
                lstcurrentvendorlist.setAdapter(sponsorRecyclerAdapter);
            }
        });
    }

    public void IsSponsorAvailble(final boolean isAvailable) {
        final Activity activity = getActivity();
        if (activity == null || isAvailable) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, activity.getString(R.string.sponsors_is_not_avilable), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showNetworkMessage(final boolean isAvailable) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAvailable) {
                    Toast.makeText(activity, activity.getString(R.string.network_available), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_Controller != null) {
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(_Controller);
            NotifierFactory.getInstance().getNotifier(1).unRegisterListener(_Controller);
        }
        if (sponsorRecyclerAdapter != null) {
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(sponsorRecyclerAdapter);
            NotifierFactory.getInstance().getNotifier(1).unRegisterListener(sponsorRecyclerAdapter);
        }
    }
}
