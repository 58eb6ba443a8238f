/*
 * Shows a vertical list of coupons under two tab labels, unused and partial, which a
 * CookiesCouponWalletFragmentController drives. onCreateView inflates the layout, looks up the
 * views, and builds the controller with this fragment and the root view. It then gives the
 * controller the click events of the refresh button and both tab labels. The public show* methods
 * let holders of the fragment, such as that controller, set the spinner, the highlighted tab, the
 * coupon rows and toasts. The current adapter is kept in a field so a later "not available" call
 * can redraw it, and the controller is closed when the fragment is destroyed.
 */
package com.lornevik.smartstudentmodified.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomGeneratedCouponRecyclerAdapter;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.ui.controller.CookiesCouponWalletFragmentController;

import java.util.ArrayList;

public class Cookies_Coupon_Wallet_Fragment extends Fragment {
    /**
     * Root of the inflated layout; it is null until onCreateView sets it, and _initUI finds every
     * view through it, so it must be assigned first.
     */
    View view = null;
    private Button btn_refresh;
    private RelativeLayout _rlProgressview;
    SwipeRefreshLayout refreshLayout;
    RecyclerView listst;
    /**
     * Set in onCreateView and cleared in onDestroy; it is passed to setOnClickListener, so it must
     * be a View.OnClickListener.
     */
    CookiesCouponWalletFragmentController _Controller;
    TextView txt_unused_coupon,txt_partial_coupon;
    /**
     * Current list adapter, or null when no rows are showing; MyshowCouponList replaces or clears
     * it, and showCouponsisavailable only redraws it.
     */
    CustomGeneratedCouponRecyclerAdapter generatedCouponAdapter;
    ArrayList<CookieCouponModel> arr_Generatecoupon = null;
    CookieCouponModel generatedCouponModel = null;
    private LinearLayout reg_unused_coupons,reg_pra_coupons;
    Button btnGenerateCopon_home,btnBuyCoupon_home,btnVisitSponsor_home,btnCouponCart_home,btn_unused_coupon,btn_par_coupon;
    ProgressBar progressBar;
    SQLiteDatabase database;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.fragment_cookiescouponwallet, container, false);
        _initUI();
        // This sits between _initUI and _registerUIListeners: the listeners below pass _Controller
        // to setOnClickListener, and a still-null controller there would leave the three views
        // with no click handling.
        _Controller =new CookiesCouponWalletFragmentController(this,view);
        _registerUIListeners();
        return view;
    }



    private void  _initUI()
    {
        btn_refresh = (Button) view.findViewById(R.id.btn_refresh_cookies_coupon_wallet);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refreshcookiescoupon_wallet);

        txt_unused_coupon = (TextView)view.findViewById(R.id.txt_unused_coupon_tab_selector);
        txt_partial_coupon = (TextView)view.findViewById(R.id.txt_partial_coupons_tab_selector);
        listst = (RecyclerView) view.findViewById(R.id.lstcookiescoupon_wallet);
        LinearLayoutManager layoutManagerOfrecyclerView;
        // A vertical, non-reversed layout puts the first coupon at the top; a RecyclerView shows
        // no rows until it has a layout manager.
        layoutManagerOfrecyclerView = new LinearLayoutManager(
                getActivity(),
                LinearLayoutManager.VERTICAL,
                false);

        listst.setLayoutManager(layoutManagerOfrecyclerView);

    }
    /**
     * All three views share one controller instance as their click listener.
     */
    private void _registerUIListeners(){

        btn_refresh.setOnClickListener(_Controller);
        txt_partial_coupon.setOnClickListener(_Controller);
        txt_unused_coupon.setOnClickListener(_Controller);


    }
    /**
     * Every show* method goes through runOnUiThread because views may only be touched on the UI
     * thread; getActivity() is checked only in showOrHideLoadingSpinner, so a call to the others
     * after the fragment detaches throws.
     */
    public void showOrHideLoadingSpinner(final boolean visibility)
    {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility == true) {
                    refreshLayout.setRefreshing(true);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Only false has an effect, a short toast plus a redraw of the current rows when an adapter
     * exists; true does nothing.
     */
    public void showCouponsisavailable(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (visibility == false)
                {
                    Toast.makeText(getActivity(), "Coupon is not available", Toast.LENGTH_SHORT).show();
                    // the adapter only exists once a non-empty list has been shown
                    if (generatedCouponAdapter != null) {
                        generatedCouponAdapter.notifyDataSetChanged();
                    }

                }

            }
        });
    }


    /**
     * A list of one or more builds a new adapter and hides the refresh button; a null or empty
     * list takes the old rows off and leaves the refresh button as it is.
     */
    public void MyshowCouponList(final ArrayList<CookieCouponModel> arr_Generatecoupon) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // One row is enough: a list of size 1 takes this branch, while size 0 goes to the
                // else branch just as null does.
                if (arr_Generatecoupon != null && arr_Generatecoupon.size() >= 1) {
                    btn_refresh.setVisibility(View.GONE);
                    // A new adapter is built on every call, so the earlier adapter is dropped
                    // rather than updated with the new list.
                    generatedCouponAdapter = new CustomGeneratedCouponRecyclerAdapter(getActivity(), R.layout.custom_cookies_cart_coupon_view, arr_Generatecoupon);
                    listst.setAdapter(generatedCouponAdapter);
                } else {
                    // the other tab's coupons do not stay on this tab
                    generatedCouponAdapter = null;
                    listst.setAdapter(null);
                }


            }
        });
    }

    public void showCouponList(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * The selected tab gets a blue background with white text and the other tab the reverse;
     * showPartialCouponsTab swaps the same two colours, so after either call only one tab looks
     * selected.
     */
    public void showUnusedCouponsTab() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                txt_unused_coupon.setBackgroundColor(getResources().getColor(R.color.cl_blue_200));
                txt_unused_coupon.setTextColor(getResources().getColor(R.color.cl_white));

                txt_partial_coupon.setBackgroundColor(getResources().getColor(R.color.cl_white));
                txt_partial_coupon.setTextColor(getResources().getColor(R.color.cl_blue_200));


            }
        });
    }

    public void showPartialCouponsTab() {
        getActivity().runOnUiThread(new Runnable() {
            @Override

            public void run() {

                txt_partial_coupon.setBackgroundColor(getResources().getColor(R.color.cl_blue_200));
                txt_partial_coupon.setTextColor(getResources().getColor(R.color.cl_white));

                txt_unused_coupon.setBackgroundColor(getResources().getColor(R.color.cl_white));
                txt_unused_coupon.setTextColor(getResources().getColor(R.color.cl_blue_200));


            }
        });
    }
    /**
     * true shows the network-available text and false the network-unavailable text, both as long
     * toasts read from the activity's string resources.
     */
    public void showNetworkMessage(final boolean visibility) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (visibility == true) {

                    String textMessage = getActivity().getString(R.string.network_available);
                    Toast.makeText(getActivity(), textMessage, Toast.LENGTH_LONG).show();
                } else {
                    String textMessage = getActivity().getString(R.string.network_unavailable);
                    Toast.makeText(getActivity(), textMessage, Toast.LENGTH_LONG).show();


                }


            }
        });
    }
    public void showbadRequestMessage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String textMessage = getActivity().getString(R.string.BadRequest);
                Toast.makeText(getActivity(), textMessage, Toast.LENGTH_SHORT).show();

            }
        });
    }




    /**
     * Returning false leaves the item unconsumed so normal menu processing goes on; with no cases
     * in the switch, every item is passed on.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
        }
        return false;
    }
    /**
     * Only a RESULT_OK result is looked at, through its string extra under the key "MSG".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentActivity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            String message = data.getStringExtra("MSG");
            if (message.equals("LOG")) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset make close run at most once per controller.
        if (_Controller != null) {
            _Controller.close();
            _Controller = null;
        }
    }
}
