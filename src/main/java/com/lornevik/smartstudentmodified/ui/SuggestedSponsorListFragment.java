/*
 * Base class for the two suggested-sponsor tabs. A subclass fills refreshLayout and sponsorList in
 * its onCreateView, then builds its controller. That controller later calls the show methods here
 * to toggle the pull-to-refresh spinner, replace the list adapter, or toast a network or
 * empty-list notice. Each show method reads getActivity() first and returns when the fragment is
 * detached, so a reply that arrives after the screen has closed does nothing. The adapter built
 * here gets the subclass's like-list id. onDestroy unregisters it, like the controller, from
 * notifiers 10 and 1.
 */
package com.lornevik.smartstudentmodified.ui;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomSuggestSponsorRecyclerAdapter;
import com.lornevik.smartstudentmodified.models.SuggestedSponsorModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;

import java.util.ArrayList;

/**
 * What the two suggested-sponsor lists share: their controllers call the show* methods, possibly
 * from a background thread, so each one posts to the UI thread; a like (adapter list id) updates
 * the subclass's own list.
 */
public abstract class SuggestedSponsorListFragment extends Fragment {
    /**
     * Passed to each new adapter and fixed per subclass: 1 for the current-location list, 2 for
     * the chosen-location list.
     */
    private final int likeListId;
    /**
     * Rebuilt for every non-empty list and null until the first one arrives, which is why
     * onDestroy checks it.
     */
    CustomSuggestSponsorRecyclerAdapter sponsorRecyclerAdapter;
    SwipeRefreshLayout refreshLayout;
    /** Set by the subclass before its controller is made. */
    RecyclerView sponsorList;
    /**
     * Set by the subclass just after it creates its controller; onDestroy unregisters it only when
     * non-null.
     */
    IEventListener controller;

    protected SuggestedSponsorListFragment(int likeListId) {
        this.likeListId = likeListId;
    }

    public void showOrHideLoadingSpinner(final boolean isToShow) {
        Activity activity = getActivity();
        // A detached fragment has no activity to post to, so a late reply is ignored.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // refreshLayout is assigned only in the subclass's _initUI, so this needs
                // onCreateView to have run.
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
                // A null or empty list leaves the adapter already shown in place and only toasts
                // the not-available message.
                if (arr_sponsor == null || arr_sponsor.size() < 1) {
                    IsSponsorAvailble(false);
                    return;
                }
                // A new adapter each time replaces the whole list rather than appending to it.
                sponsorRecyclerAdapter = new CustomSuggestSponsorRecyclerAdapter(activity, likeListId, arr_sponsor);
                sponsorList.setAdapter(sponsorRecyclerAdapter);
            }
        });
    }

    public void IsSponsorAvailble(final boolean isAvailable) {
        final Activity activity = getActivity();
        // Only the false case does anything; true returns at once, so callers can pass the
        // availability straight in.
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
        // Null when the view was never created.
        if (controller != null) {
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(controller);
            NotifierFactory.getInstance().getNotifier(1).unRegisterListener(controller);
        }
        if (sponsorRecyclerAdapter != null) {
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(sponsorRecyclerAdapter);
            NotifierFactory.getInstance().getNotifier(1).unRegisterListener(sponsorRecyclerAdapter);
        }
    }
}
