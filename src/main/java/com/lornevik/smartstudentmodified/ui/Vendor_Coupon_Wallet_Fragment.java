/*
 * Lists the vendor coupons the student owns and keeps the refresh button in step with what the
 * list shows. onCreateView inflates the layout and binds the views, then builds the controller,
 * which starts loading at once, and only after that makes the controller the refresh button's
 * click listener. The controller answers through the show methods. Each of them does nothing once
 * the fragment has no activity. The refresh button is hidden as soon as coupons arrive. It comes
 * back only when the network is missing, or when no coupons can be shown and no list has been
 * shown yet. onDestroy unregisters the controller from notifiers 10 and 1, so replies that arrive
 * after teardown no longer reach it.
 */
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
import com.lornevik.smartstudentmodified.adapters.CustomVendorCartRecyclerAdapter;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.ui.controller.VendorCouponWalletFragmentController;

import java.util.ArrayList;

/**
 * Wallet tab with the sponsor (vendor) coupons the student has bought; each one opens as a coupon
 * to redeem. VendorCouponWalletFragmentController loads them and calls the show* methods, possibly
 * from a background thread, so each one posts to the UI thread.
 */
public class Vendor_Coupon_Wallet_Fragment extends Fragment {

    /**
     * Inflated root, kept so that _initUI and the controller can look up child views in it.
     */
    View view = null;
    VendorCouponWalletFragmentController _Controller;
    /**
     * Null until the first non-empty coupon list arrives; showCouponisavailable reads that null to
     * decide whether to offer the refresh button.
     */
    CustomVendorCartRecyclerAdapter vendorCartRecyclerAdapter;
    SwipeRefreshLayout refreshLayout;
    RecyclerView listst;
    Button btn_refresh;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vendorcouponwallet, container, false);
        _initUI();
        // The controller asks for the coupons at once, so the views must exist first.
        _Controller = new VendorCouponWalletFragmentController(this, view);
        // Runs after the controller exists; before that _Controller is null and the button would
        // get no listener.
        _registerUIListeners();
        return view;
    }

    private void _initUI() {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshvendorcoupon);
        btn_refresh = (Button) view.findViewById(R.id.btn_refresh_vendor_coupon_wallet);
        listst = (RecyclerView) view.findViewById(R.id.lstvendorcoupon_wallet);
        // Without a layout manager the RecyclerView shows nothing.
        listst.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    }

    private void _registerUIListeners() {
        btn_refresh.setOnClickListener(_Controller);
    }

    /**
     * Builds a new adapter over the given list on every call, replacing the one already shown.
     */
    public void ShowMyCart(final ArrayList<VendorCouponModel> arr_coupons) {
        final Activity activity = getActivity();
        // A detached fragment has no activity to post to, so the update is dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A list of 3 coupons hides the button and shows 3 rows; a null or empty list
                // changes nothing, so the previous rows and button state stay.
                if (arr_coupons != null && arr_coupons.size() >= 1) {
                    btn_refresh.setVisibility(View.GONE);
                    vendorCartRecyclerAdapter = new CustomVendorCartRecyclerAdapter(activity, R.layout.custom_vendor_cart_coupon_view_wallet, arr_coupons);
                    listst.setAdapter(vendorCartRecyclerAdapter);
                }
            }
        });
    }

    public void showOrHideLoadingSpinner(final boolean isToShow) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Turns the pull-to-refresh spinner on or off; it does not change the list or the
                // button.
                refreshLayout.setRefreshing(isToShow);
            }
        });
    }

    /**
     * Either case shows a long toast, but only the unavailable case brings the refresh button back
     * so the user can retry.
     */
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
                    btn_refresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * False means no coupons could be shown; the refresh button is offered.
     */
    public void showCouponisavailable(final boolean isAvailable) {
        final Activity activity = getActivity();
        // A true value returns at once, so the spinner and the button are left as they are.
        if (activity == null || isAvailable) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
                Toast.makeText(activity, activity.getString(R.string.coupons_wallet_empty), Toast.LENGTH_SHORT).show();
                // When coupons were already shown, the button stays hidden and the old list
                // remains.
                if (vendorCartRecyclerAdapter == null) {
                    btn_refresh.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void showbadRequestMessage() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, activity.getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // _Controller is null if onCreateView never ran, and then there is nothing to unregister.
        if (_Controller != null) {
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(_Controller);
            NotifierFactory.getInstance().getNotifier(1).unRegisterListener(_Controller);
        }
    }
}
