/*
 * Wires the chosen-location form to its controller. _initUI finds the country, state and city
 * fields and the three buttons, and hands the RecyclerView and refresh layout to the base class.
 * The controller is then built with this fragment and the view, and last it receives the button
 * clicks. The base class's show methods draw what the controller returns, and its onDestroy
 * unregisters the controller stored in controller.
 */
package com.lornevik.smartstudentmodified.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.ui.controller.SuggetListChoosed_LocFragmentController;

/**
 * Suggested sponsors in a place the student types (country, state, city), with category and
 * distance pickers and a like per sponsor. SuggetListChoosed_LocFragmentController loads them on
 * "View Sponsors" and calls the show* methods, possibly from a background thread, so each one
 * posts to the UI thread.
 */
public class SuggetListChoosedLocFragment extends SuggestedSponsorListFragment {

    View view = null;
    /**
     * The same object as the base class's controller field, kept with its own type here so it can
     * be registered as a click listener.
     */
    SuggetListChoosed_LocFragmentController _Controller;
    RecyclerView lstvendor_list_choosed_loc;
    /**
     * Found here but never read in this class.
     */
    AutoCompleteTextView atxtcountry, atxtstate;
    EditText etxtcity;
    Button btnviewsponsor_choose_loc, btn_limit_choose_loc_distance, btn_choose_loc_catagory;

    public SuggetListChoosedLocFragment() {
        // a like updates this list (2)
        super(2);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with attachToRoot false leaves adding the view to the container to the
        // fragment manager.
        view = inflater.inflate(R.layout.fragment_suggest_chooseloc, container, false);
        _initUI();
        // The controller shows any cached list at once, so the views must exist first.
        _Controller = new SuggetListChoosed_LocFragmentController(this, view);
        // Stored in the base class so its onDestroy can unregister it from notifiers 10 and 1.
        controller = _Controller;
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
        // Gives the base class's ShowSuggestedSponsor the list it sets adapters on; without it
        // that call would have no target.
        sponsorList = lstvendor_list_choosed_loc;
        // A layout manager must be set before the RecyclerView can lay out any rows the adapter
        // brings.
        lstvendor_list_choosed_loc.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void _registerUIListeners() {
        // The controller finds these buttons but does not listen to them itself.
        btnviewsponsor_choose_loc.setOnClickListener(_Controller);
        btn_limit_choose_loc_distance.setOnClickListener(_Controller);
        btn_choose_loc_catagory.setOnClickListener(_Controller);
    }
}
