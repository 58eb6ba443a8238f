/*
 * Wires the current-location list to its controller in the same order as the chosen-location tab.
 * It finds the views, gives the list and refresh layout to the base class, builds the controller,
 * then attaches it to the category and distance buttons. There is no location form here, only
 * those two pickers.
 */
package com.lornevik.smartstudentmodified.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.ui.controller.SuggetListCurrent_LocFragmentController;

/**
 * Suggested sponsors near the student's current location, with category and distance pickers and
 * a like per sponsor. SuggetListCurrent_LocFragmentController loads them and calls the show*
 * methods, possibly from a background thread, so each one posts to the UI thread.
 */
public class SuggetListCurrentLocFragment extends SuggestedSponsorListFragment {

    View view = null;
    SuggetListCurrent_LocFragmentController _Controller;
    RecyclerView lstcurrentvendorlist;
    Button btncurrentloc_category, btncurrentloc_distance;

    public SuggetListCurrentLocFragment() {
        // a like updates this list (1)
        super(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_suggest_currentloc, container, false);
        _initUI();
        // The controller shows any cached list and asks for a new one at once, so the views must
        // exist first.
        _Controller = new SuggetListCurrent_LocFragmentController(this, view);
        // Lets the base class unregister it from notifiers 10 and 1 in onDestroy.
        controller = _Controller;
        _registerUIListeners();
        return view;
    }

    private void _initUI() {
        lstcurrentvendorlist = (RecyclerView) view.findViewById(R.id.lstcurrentvendorlist);
        btncurrentloc_category = (Button) view.findViewById(R.id.btncurrentloc_category);
        btncurrentloc_distance = (Button) view.findViewById(R.id.btncurrentloc_distance);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshcurrentvendorlist);
        // Gives the base class's ShowSuggestedSponsor its target, just as refreshLayout above does
        // for the spinner.
        sponsorList = lstcurrentvendorlist;
        lstcurrentvendorlist.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void _registerUIListeners() {
        // Both buttons go to the one controller, which must tell them apart by the clicked view.
        btncurrentloc_category.setOnClickListener(_Controller);
        btncurrentloc_distance.setOnClickListener(_Controller);
    }
}
