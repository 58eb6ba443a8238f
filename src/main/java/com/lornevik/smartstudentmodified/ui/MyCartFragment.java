/*
 * Shows the cart of vendor coupons and lets the student buy them or reload after a change.
 * onCreateView finds the views, then creates CouponCartFragmentController with this fragment and
 * the view and hands it the refresh and buy clicks. The controller and the cart adapter report
 * back through the public show methods, each of which does nothing when the fragment has no
 * activity. After a purchase or a deletion, the whole activity is restarted to fetch the cart
 * again. onDestroy unregisters the controller and the adapter from notifiers 10 and 1.
 */
package com.lornevik.smartstudentmodified.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustmosVendorCartAdapter;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.ui.controller.CouponCartFragmentController;

import java.util.ArrayList;

/**
 * The sponsor-coupon cart (MainActivity, ACTIVITY_NAME "MYCART"): the coupons the student put in
 * the cart and a button that buys them. CouponCartFragmentController loads the cart and calls the
 * show* methods, possibly from a background thread, so each one posts to the UI thread.
 */
public class MyCartFragment extends Fragment {

    View view = null;
    /**
     * Created once per view. It is the click listener for both buttons and the listener that
     * onDestroy unregisters.
     */
    CouponCartFragmentController _cartController;
    /**
     * Null until a cart with at least one coupon is shown; onDestroy unregisters it only when set.
     */
    CustmosVendorCartAdapter cartAdapter;
    SwipeRefreshLayout refreshLayout;
    ListView lstcart;
    Button btn_refresh_vendor_coupon_cart, btnBuyCoupon_vendor_coupon_view;
    TextView txt_empty_cart;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_my_cart, container, false);
        getActivity().setTitle(R.string.coupons_cart_title);
        _initUI();
        // The controller asks for the cart at once, so the views must exist first.
        _cartController = new CouponCartFragmentController(this, view);
        // Listeners are attached after the controller exists, since it is the listener itself.
        _registerUIListeners();
        return view;
    }

    private void _initUI() {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_recycler_list_1);
        lstcart = (ListView) view.findViewById(R.id.lst_vendor_coupon_cart);
        btn_refresh_vendor_coupon_cart = (Button) view.findViewById(R.id.btn_refresh_vendor_coupon_cart);
        btnBuyCoupon_vendor_coupon_view = (Button) view.findViewById(R.id.btnBuyCoupon_vendor_coupon_view);
        txt_empty_cart = (TextView) view.findViewById(R.id.txt_empty_vendor_coupon_cart);
        // The layout only shows loading here; the controller has no pull-to-refresh action.
        refreshLayout.setEnabled(false);
    }

    private void _registerUIListeners() {
        btn_refresh_vendor_coupon_cart.setOnClickListener(_cartController);
        btnBuyCoupon_vendor_coupon_view.setOnClickListener(_cartController);
    }

    public void ShowMyCart(final ArrayList<VendorCouponModel> arr_cart) {
        final Activity activity = getActivity();
        // A fragment not attached to an activity has no UI thread to post to, so the update is
        // dropped.
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or an empty list both count as an empty cart, while a list of just one
                // coupon already shows the list and the buy button.
                if (arr_cart != null && arr_cart.size() >= 1) {
                    // A new adapter is built for each result instead of updating the old one, and
                    // the field keeps the latest for onDestroy.
                    cartAdapter = new CustmosVendorCartAdapter(R.layout.custom_vendor_cart_coupon_view, activity, MyCartFragment.this, arr_cart);
                    lstcart.setAdapter(cartAdapter);
                    txt_empty_cart.setVisibility(View.GONE);
                    btn_refresh_vendor_coupon_cart.setVisibility(View.GONE);
                    btnBuyCoupon_vendor_coupon_view.setVisibility(View.VISIBLE);
                } else {
                    // The refresh button is left as it was here; only a failed load or lost
                    // network shows it.
                    lstcart.setAdapter(null);
                    txt_empty_cart.setVisibility(View.VISIBLE);
                    btnBuyCoupon_vendor_coupon_view.setVisibility(View.GONE);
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
                // The swipe layout is disabled, so this spinner is driven only by the controller.
                refreshLayout.setRefreshing(isToShow);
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
                    // Losing network offers the refresh button so the cart can be asked for again.
                    btn_refresh_vendor_coupon_cart.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * False means the cart holds nothing to show: the empty notice replaces the list.
     */
    public void showrewardsisavailable(final boolean isAvailable) {
        Activity activity = getActivity();
        // Only false changes anything: it shows the empty notice and hides buy without clearing
        // the list adapter.
        if (activity == null || isAvailable) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                txt_empty_cart.setVisibility(View.VISIBLE);
                btnBuyCoupon_vendor_coupon_view.setVisibility(View.GONE);
            }
        });
    }

    /**
     * False means the cart could not be read; the refresh button is offered.
     */
    public void showCouponisavailable(final boolean isAvailable) {
        final Activity activity = getActivity();
        // As above, true returns at once without any UI change.
        if (activity == null || isAvailable) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message says there are no coupons, while the refresh button lets the student
                // try again.
                Toast.makeText(activity, activity.getString(R.string.coupons_no_coupons), Toast.LENGTH_SHORT).show();
                btn_refresh_vendor_coupon_cart.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * After a purchase the cart is loaded again, since the bought coupons have left it.
     */
    public void showCouponisPurchased(final boolean isPurchased) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isPurchased) {
                    // On success, the reload dialog restarts the screen; on failure, the cart
                    // stays as shown.
                    _showReloadDialog(activity, R.string.coupons_purchased);
                } else {
                    Toast.makeText(activity, activity.getString(R.string.coupons_not_purchased), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called by the cart adapter when a coupon was deleted from the cart; OK reloads the screen so
     * the cart is fetched again.
     */
    public void showAlertDialogForCallingActivity() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                _showReloadDialog(activity, R.string.coupons_cart_deleted);
            }
        });
    }

    /**
     * Shared by the purchase and deletion paths; message is a string resource id.
     */
    private void _showReloadDialog(final Activity activity, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(message);
        // Not cancelable, so OK is the only way out and the reload always happens.
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.coupons_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The screen is started again from its own intent, which builds a new controller
                // and fetches the cart again.
                Intent intent = activity.getIntent();
                // Finishing before starting, with transitions 0 and 0, makes the restart happen
                // without a visible animation.
                activity.finish();
                activity.overridePendingTransition(0, 0);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        });
        builder.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Replies that arrive after the screen is gone are not delivered to its controller.
        if (_cartController != null) {
            // Unregistering on both notifiers covers any request the controller or adapter still
            // has pending.
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(_cartController);
            NotifierFactory.getInstance().getNotifier(1).unRegisterListener(_cartController);
        }
        if (cartAdapter != null) {
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(cartAdapter);
            NotifierFactory.getInstance().getNotifier(1).unRegisterListener(cartAdapter);
        }
    }
}
