/*
 * Ties the vendor coupon log list to VendorCouponLogFragmentController and the shared
 * VendorCouonLogFeatureController singleton. startLog runs once, as soon as the view exists and
 * the tab is visible, whether onCreateView or setUserVisibleHint sees that first. It realigns the
 * singleton's offset to the entries already held, builds the controller and shows those entries.
 * The scroll listener then asks for further pages, using the row count as the offset. The
 * controller calls the show methods back; each posts to the UI thread and does nothing once the
 * fragment is detached.
 */
package com.lornevik.smartstudentmodified.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.VendorCouponLogRecyclerAdapter;
import com.lornevik.smartstudentmodified.models.CouponLogModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.VendorCouonLogFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.VendorCouponLogFragmentController;

import java.util.ArrayList;

/**
 * Lists the student's used vendor coupons (the vendor tab of CouponLogActivity). The controller
 * fetches the first page when it is built, once the tab is shown; scrolling to the end asks for
 * the next page. The paging offset lives in VendorCouonLogFeatureController, as for the cookie
 * coupon log.
 */
public class VendorCouponLogFragment extends Fragment {
    View view = null;
    Button btn_refresh_coupon_log;
    VendorCouponLogFragmentController _Controller;
    RecyclerView listst;
    /**
     * Set when a drag starts and cleared only when a page is asked for, so each request needs a
     * drag after the one before.
     */
    boolean isScrolling = false;
    /**
     * Scratch values from the last onScrolled, kept as fields.
     */
    int currentItems, totalItems, scrollOutItems;
    LinearLayoutManager layoutManager;
    VendorCouponLogRecyclerAdapter couponLogRecyclerAdapter;
    SwipeRefreshLayout refreshLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_coupon_log, container, false);

        _initUI();
        // In a tab that is not shown yet the log waits until it is (setUserVisibleHint): the log's
        // feature controller drops its listener on any other reply on notifier 10, such as that
        // of the cookie coupon log in the tab beside it, so the two logs must not be asked for at
        // the same time.
        if (getUserVisibleHint())
            startLog();
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // view != null means there is somewhere to show the log. _Controller == null means the log
        // is started once, not again each time the tab comes back.
        if (isVisibleToUser && view != null && _Controller == null)
            startLog();
    }

    private void startLog() {
        // Continue after the entries already held from an earlier visit
        if (VendorCouonLogFeatureController.getInstance().getLastOffsetId() != 0
                || VendorCouonLogFeatureController.getInstance().getLog().size() != 0) {
            // Example: an offset of 40 with 20 entries held becomes 20, matching the rows about to
            // be shown. An offset of 0 with no entries is left as it is.
            VendorCouonLogFeatureController.getInstance().setLastOffsetId(
                    VendorCouonLogFeatureController.getInstance().getLog().size());
        }

        // The controller requests the first page itself; what is already held shows meanwhile,
        // as in the cookie coupon log
        _Controller = new VendorCouponLogFragmentController(this, view);
        _registerUIListeners();
        // An empty log is not drawn, because ShowMyLog would toast that the log is not available.
        if (VendorCouonLogFeatureController.getInstance().getLog().size() != 0)
            ShowMyLog(VendorCouonLogFeatureController.getInstance().getLog());
    }

    private void _initUI() {
        btn_refresh_coupon_log = (Button) view.findViewById(R.id.btn_refresh_coupon_log);
        listst = (RecyclerView) view.findViewById(R.id.lstcouponlog);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshcouponlog);
        // Kept in a field because the scroll listener reads its counts and first visible position.
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listst.setLayoutManager(layoutManager);
    }

    private void _registerUIListeners() {
        btn_refresh_coupon_log.setOnClickListener(_Controller);
        listst.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    isScrolling = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems = layoutManager.getChildCount();
                totalItems = layoutManager.getItemCount();
                scrollOutItems = layoutManager.findFirstVisibleItemPosition();
                // The last row is on screen: ask for the page after the rows held
                if (isScrolling && (currentItems + scrollOutItems == totalItems)) {
                    isScrolling = false;
                    Student student = LoginFeatureController.getInstance().getSeletedStudent();
                    // The singleton's offset is advanced before the request, so it matches the
                    // offset passed.
                    VendorCouonLogFeatureController.getInstance().setLastOffsetId(totalItems);
                    // Uses the logged-in student's id, read again on each request.
                    _Controller.getcouponLogFromServer(String.valueOf(student.getId()), totalItems);
                }
            }
        });
    }

    public void showOrHideLoadingSpinner(final boolean isToShow) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // refreshLayout comes from _initUI, so this needs the view to exist.
                refreshLayout.setRefreshing(isToShow);
            }
        });
    }

    /**
     * Shows the refresh button while no log could be loaded, and hides it once entries are shown.
     */
    public void showlogsisavailable(final boolean isAvailable) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failed or empty reply shows the button only when nothing is on screen; a
                // failed next-page request does not bring it back over rows already shown.
                if (!isAvailable && (couponLogRecyclerAdapter == null || couponLogRecyclerAdapter.getItemCount() == 0)) {
                    btn_refresh_coupon_log.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void ShowMyLog(final ArrayList<CouponLogModel> arr_log) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (arr_log != null && arr_log.size() >= 1) {
                    btn_refresh_coupon_log.setVisibility(View.GONE);
                    // Each call builds a new adapter over the list passed, so the rows shown are
                    // that whole list rather than an addition to the old one.
                    couponLogRecyclerAdapter = new VendorCouponLogRecyclerAdapter(getActivity(),
                            R.layout.vendor_coupon_log, arr_log, "VENDOR_LOG");
                    listst.setItemAnimator(new DefaultItemAnimator());
                    listst.setAdapter(couponLogRecyclerAdapter);
                } else {
                    // With a null or empty list, the rows already on screen stay as they are.
                    Toast.makeText(getActivity(), "Log is not available", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void showNetworkMessage(final boolean is_Available) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (is_Available)
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available),
                            Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable),
                            Toast.LENGTH_LONG).show();
            }
        });
    }

    public void showbadRequestMessage() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_Controller != null) {
            // Closed once; the field is nulled so a repeated onDestroy skips it.
            _Controller.close();
            _Controller = null;
        }
    }
}
