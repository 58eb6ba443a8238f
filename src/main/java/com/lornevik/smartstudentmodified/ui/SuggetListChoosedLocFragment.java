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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomSuggestSponsorRecyclerAdapter;
import com.lornevik.smartstudentmodified.models.SuggestedSponsorModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.ui.controller.SuggetListChoosed_LocFragmentController;

import java.util.ArrayList;

/**
 * Suggested sponsors in a place the student types (country, state, city), with category and
 * distance pickers and a like per sponsor. SuggetListChoosed_LocFragmentController loads them on
 * "View Sponsors" and calls the show* methods, possibly from a background thread, so each one
 * posts to the UI thread.
 */
public class SuggetListChoosedLocFragment extends Fragment {

    View view = null;
    SuggetListChoosed_LocFragmentController _Controller;
    CustomSuggestSponsorRecyclerAdapter sponsorRecyclerAdapter;
    RecyclerView lstvendor_list_choosed_loc;
    AutoCompleteTextView atxtcountry, atxtstate;
    EditText etxtcity;
    Button btnviewsponsor_choose_loc, btn_limit_choose_loc_distance, btn_choose_loc_catagory;
    SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_suggest_chooseloc, container, false);
        _initUI();
        // The controller shows any cached list at once, so the views must exist first.
        _Controller = new SuggetListChoosed_LocFragmentController(this, view);
        _registerUIListeners();
        return view;
    }

    private void _initUI() {
        atxtcountry = (AutoCompleteTextView) view.findViewById(R.id.atxtcountry_choosesuggetedvendor);
        atxtstate = (AutoCompleteTextView) view.findViewById(R.id.atxtstate_choosesuggetedvendor);
        etxtcity = (EditText) view.findViewById(R.id.etxtcity_choosesuggetedvendor);
        btnviewsponsor_choose_loc = (Button) view.findViewById(R.id.btnviewsponsor_choose_loc);
        btn_limit_choose_loc_distance = (Button) view.findViewById(R.id.btn_limit_choose_loc_distance);
        btn_choose_loc_catagory = (Button) view.findViewById(R.id.btn_choose_loc_catagory);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshchoosedvendorlist);
        lstvendor_list_choosed_loc = (RecyclerView) view.findViewById(R.id.lstvendor_list_choosed_loc);
        lstvendor_list_choosed_loc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void _registerUIListeners() {
        // The controller finds these buttons but does not listen to them itself.
        btnviewsponsor_choose_loc.setOnClickListener(_Controller);
        btn_limit_choose_loc_distance.setOnClickListener(_Controller);
        btn_choose_loc_catagory.setOnClickListener(_Controller);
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
                // Id 2 makes a like update the chosen-location list.
                sponsorRecyclerAdapter = new CustomSuggestSponsorRecyclerAdapter(activity, 2, arr_sponsor);
                lstvendor_list_choosed_loc.setAdapter(sponsorRecyclerAdapter);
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
