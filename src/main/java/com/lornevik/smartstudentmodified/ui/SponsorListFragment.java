/*
 * Lists sponsors in a RecyclerView. onCreateView inflates the layout, finds the views, builds a
 * controller with this fragment and the root view, and makes that controller the tap-to-refresh
 * listener. The controller reports back through the public methods, which post their work to the
 * UI thread. ShowMySponsor binds a new adapter for the given list, and the other methods show
 * toasts for missing sponsors, network state or a bad request. The controller is closed in
 * onDestroy.
 */
package com.lornevik.smartstudentmodified.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.SponsorOnMapRecyclerAdapter;
import com.lornevik.smartstudentmodified.models.SponsorOnMapModel;
import com.lornevik.smartstudentmodified.ui.controller.SponsorListFragmentController;

import java.util.ArrayList;

public class SponsorListFragment extends Fragment
{
    View view = null;
    SponsorListFragmentController _FragmentController;
    Button btn_tap_to_refresh;
    RecyclerView recyclerView;
    ListView listst;
    ProgressBar progressBar;
    Animation anim;
    private RelativeLayout rel_bottom_progress;
    boolean allpointflag=true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recycler_list_view, container, false);

        _initUI();
        // Created after _initUI, so the refresh button that gets this controller as its listener
        // has already been found.
        _FragmentController = new SponsorListFragmentController(this,view);
        _registerUIListeners();
        return view;

    }

    private void _initUI() {
        recyclerView = (RecyclerView)view.findViewById(R.id.recycler_list_view);
        // Uses the activity as context, so the fragment must be attached when the view is created.
        anim = AnimationUtils.loadAnimation(getActivity(),R.anim.rightslide);
        rel_bottom_progress=(RelativeLayout) view.findViewById(R.id.rel_bottom_progress);
        btn_tap_to_refresh=(Button)view.findViewById(R.id.btn_tap_to_refresh);
    }
    private void _registerUIListeners() {
        btn_tap_to_refresh.setOnClickListener(_FragmentController);
    }

    public void showOrHideLoadingSpinner(final boolean visibility) {

        this.getActivity().runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {
                                             }
                                         }
        );
    }


    /**
     * Only false shows a toast; true leaves the screen as it is.
     */
    public void IsSponsorAvailable(final boolean visibility)
    {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                if (!visibility) {
                    Toast.makeText(getActivity(), "Sponsors are not available", Toast.LENGTH_SHORT).show();

                }
            }
        });

    }


    /**
     * The list is bound to the recycler view; the empty case also shows a toast. A null list would
     * throw on size().
     */
    public void ShowMySponsor (final ArrayList<SponsorOnMapModel> arr_sponsor)
    {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new adapter replaces any earlier one on each call, so the rows always reflect
                // the last list passed in.
                recyclerView.setAdapter(new SponsorOnMapRecyclerAdapter(getActivity(), arr_sponsor));
                if (arr_sponsor.size()<1) {
                    Toast.makeText(getActivity(), "Sponsor is not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Toasts one of the two network string resources, using the long duration for both.
     */
    public void showNetworkMessage(final boolean visibility)
    {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void showbadRequestMessage() {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and clearing the field make a second onDestroy a no-op for the
        // controller.
        if (_FragmentController != null) {
            _FragmentController.close();
            _FragmentController = null;
        }
    }
}
