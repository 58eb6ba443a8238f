/*
 * Shows sponsor coupons in a paged GridView and offers to open the cart after a coupon is added.
 * onCreateView binds the grid, spinner and empty notice and creates
 * SponsorCouponFragmentController. It then installs a scroll listener that calls the controller's
 * getSponsorCoupons when the end is reached. Three fields gate that paging: isLoading follows the
 * spinner and is cleared by results, noMoreCoupons is set for good by a false availability result,
 * and lastRequestedAt stops the same end position from triggering twice. The adapter is created
 * once and fed through addItems afterwards.
 */
package com.lornevik.smartstudentmodified.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomCouponAdapterNew;
import com.lornevik.smartstudentmodified.models.SponsorCouponModel;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.ui.controller.SponsorCouponFragmentController;

import java.util.ArrayList;

/**
 * Sponsor coupons of the category picked in ViewSponsorCoupon's drawer, near the student. The
 * grid asks SponsorCouponFragmentController for the next page when its last row comes into view.
 * The show* methods may be called from a background thread, so each one posts to the UI thread.
 */
public class SponsorCouponListFragment extends Fragment {

    /**
     * Root of the inflated layout that _initUI searches for the grid, spinner and empty text.
     */
    View view = null;
    /**
     * Created before the scroll listener is attached, since that listener calls it.
     */
    SponsorCouponFragmentController _couponController;
    /**
     * Built by the first non-empty showCoupons and reused afterwards; it receives this fragment as
     * well as the activity.
     */
    CustomCouponAdapterNew couponAdapter;
    GridView grid_couponview;
    ProgressBar progressBar;
    TextView txt_empty;
    /** True while a page request is out, so scrolling does not send another. */
    boolean isLoading = false;
    /** Set once the server has no more coupons, so scrolling stops asking. */
    boolean noMoreCoupons = false;
    /** The coupon count at which the last page was asked for; one request per end position. */
    int lastRequestedAt = 0;

    public SponsorCouponListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sponsor_coupon_grid, container, false);
        _initUI();
        _couponController = new SponsorCouponFragmentController(this, view);
        _registerUIListeners();
        return view;
    }

    private void _initUI() {
        grid_couponview = (GridView) view.findViewById(R.id.grid_couponview);
        progressBar = (ProgressBar) view.findViewById(R.id.pbar_sponsor_coupon_grid);
        txt_empty = (TextView) view.findViewById(R.id.txt_empty_sponsor_coupon_grid);
    }

    private void _registerUIListeners() {
        grid_couponview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The next page is asked for once the last loaded coupon is on screen.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && totalItemCount != lastRequestedAt && !isLoading && !noMoreCoupons) {
                    // Set before the request goes out. For example, with 20 coupons loaded, first
                    // visible 14 and 6 visible, 20 >= 20 asks once and lastRequestedAt becomes 20.
                    // Later scrolls at 20 are ignored until the list grows, say to 40.
                    lastRequestedAt = totalItemCount;
                    // isLoading only turns true through showOrHideLoadingSpinner(true), so until
                    // then lastRequestedAt alone blocks repeats at this position.
                    _couponController.getSponsorCoupons();
                }
            }
        });
    }

    public void showOrHideLoadingSpinner(final boolean isToShow) {
        // The flag is set on the calling thread before the activity check, so paging state changes
        // even when the fragment is detached.
        isLoading = isToShow;
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(isToShow ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Shows the whole list the feature controller holds; later pages come as the same, longer
     * list, which the existing adapter takes over.
     */
    public void showCoupons(final ArrayList<SponsorCouponModel> arr_coupon) {
        // Any result ends the load, even one that is dropped because the fragment is detached.
        isLoading = false;
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty result only shows the notice; rows already in the adapter stay.
                if (arr_coupon == null || arr_coupon.size() < 1) {
                    txt_empty.setVisibility(View.VISIBLE);
                    return;
                }
                txt_empty.setVisibility(View.GONE);
                if (couponAdapter == null) {
                    couponAdapter = new CustomCouponAdapterNew(R.layout.coupons_in_grid_new, activity, SponsorCouponListFragment.this, arr_coupon);
                    grid_couponview.setAdapter(couponAdapter);
                } else {
                    couponAdapter.addItems(arr_coupon);
                }
            }
        });
    }

    /**
     * Unlike showCoupons, it leaves isLoading and the empty notice alone and ignores a null list.
     * With no adapter yet it defers to showCoupons, which then also clears isLoading.
     */
    public void refreshList(final ArrayList<SponsorCouponModel> arr_coupon) {
        Activity activity = getActivity();
        if (activity == null || arr_coupon == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (couponAdapter != null) {
                    couponAdapter.addItems(arr_coupon);
                } else {
                    // runOnUiThread runs at once when already on the UI thread, so showCoupons
                    // builds the adapter before this Runnable returns.
                    showCoupons(arr_coupon);
                }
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
                    // Uses the captured activity rather than calling getActivity() again inside
                    // the Runnable.
                    Toast.makeText(activity, activity.getString(R.string.network_available), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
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
                // Short toast with the R.string.BadRequest text.
                Toast.makeText(activity, activity.getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * False means no (more) coupons came back: paging stops, and an empty grid shows a notice.
     */
    public void showcouponisavailable(final boolean isAvailable) {
        isLoading = false;
        final Activity activity = getActivity();
        // A true value returns without touching paging, so only a false result ends it; isLoading
        // is cleared in both cases.
        if (activity == null || isAvailable) {
            return;
        }
        // Never reset in this class, so paging stays off for the life of this fragment instance.
        noMoreCoupons = true;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides the spinner directly; isLoading was already cleared above.
                progressBar.setVisibility(View.GONE);
                // The notice and toast appear only when nothing is shown. For example, 40 coupons
                // followed by an empty page show no toast and leave the grid as it is.
                if (couponAdapter == null || couponAdapter.getCount() < 1) {
                    txt_empty.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, activity.getString(R.string.coupons_no_coupons), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Called by the grid adapter once a coupon was added to the server cart: offers to open the
     * cart.
     */
    public void showAlertDialogForCallingActivity() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.coupons_added_to_cart_msg);
                builder.setPositiveButton(R.string.coupons_go_to_cart, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = new Intent(activity, MainActivity.class);
                        // Uses the literal keys "ACTIVITY_NAME" and "MYCART" rather than
                        // WebserviceConstants.
                        intent.putExtra("ACTIVITY_NAME", "MYCART");
                        startActivity(intent);
                    }
                });
                builder.setNegativeButton(R.string.coupons_close, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Close only dismisses the dialog; the grid and cart are left as they are.
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_couponController != null) {
            // Both the controller and the adapter are removed from notifiers 10 and 1, so later
            // notifications reach neither of them.
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(_couponController);
            NotifierFactory.getInstance().getNotifier(1).unRegisterListener(_couponController);
        }
        if (couponAdapter != null) {
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(couponAdapter);
            NotifierFactory.getInstance().getNotifier(1).unRegisterListener(couponAdapter);
        }
    }
}
