/*
 * Shows a searchable list of vendor shops. It creates a `VendorListDashboardFragmentController`
 * with the inflated view and builds a `CustomVendorshopListAdapter` around that controller. The
 * controller is also the list's scroll listener. Typing in the search box filters the adapter once
 * its list has entries. The `show…` methods post their toasts and visibility changes through
 * `runOnUiThread`, so the controller can call them from any thread while the fragment is attached.
 * `onDestroy` closes the controller.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.app.ProgressDialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomVendorshopListAdapter;
import com.lornevik.smartstudentmodified.models.NearBySponsor;
import com.lornevik.smartstudentmodified.models.Teachers;

import java.util.ArrayList;

import org.json.JSONArray;

public class VendorListDashboarFragment extends Fragment {
    View view;
    EditText etxtsearchbox, etxtsearchvendor;
    ListView lstvendorlist;
    SQLiteDatabase sqt;
    Button btnrefreshshoplist;
    VendorListDashboardFragmentController fragmentController;
    CustomVendorshopListAdapter vendorshopListAdapter;

    private RelativeLayout _rlProgressview;

    ProgressDialog mProgressDialog;
    Teachers teacherinfo;
    ArrayList<NearBySponsor> filterdedarray = new ArrayList<NearBySponsor>();
    /**
     * After `onCreateView`, this refers to the same list object as the adapter's `data` and
     * `filterlist`.
     */
    ArrayList<NearBySponsor> arraysponsor = new ArrayList<NearBySponsor>();
    NearBySponsor nearBySponsor;
    String snamekey = "";

    JSONArray contacts = null;
    ArrayList<String> searchitem = new ArrayList<String>();


    boolean flag = false;

    boolean subjectflag = true;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_redeem_at_vendor_shop_dashboard, container, false);
        // Must run before `_registerUIListeners`, which uses `lstvendorlist`.
        _IntitUI();

        this.fragmentController = new VendorListDashboardFragmentController(this, this.view);

        this.vendorshopListAdapter = new CustomVendorshopListAdapter(this.getActivity(),
                this.fragmentController);
        // A chained assignment: `data` is assigned to `filterlist`, then to `arraysponsor`. All
        // three names then share one list, so entries added to the adapter's data are seen by the
        // size check in `onTextChanged`.
        arraysponsor = vendorshopListAdapter.filterlist = vendorshopListAdapter.data;


        // Needs the adapter and controller created above, because it installs both on the list.
        this._registerUIListeners();
        etxtsearchbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering only runs once the sponsor list has entries.
                if (arraysponsor != null) {
                    if (arraysponsor.size() >= 1) {
                        // The adapter's `Filter` does the matching. This fragment only passes it
                        // the typed text.
                        vendorshopListAdapter.getFilter().filter(s);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        return view;
    }



    /**
     * Shows a toast only when `bFlag` is false. When it is true, nothing is shown.
     */
    public void showQrResponseIsAvailable(final boolean bFlag){

        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!bFlag) {
                    Toast.makeText(getActivity(),
                            getActivity().getString(R.string.qr_response_is_not_avilable), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    public void _IntitUI() {
        etxtsearchbox = (EditText) view.findViewById(R.id.etxtsearch_vendorlist);
        lstvendorlist = (ListView) view.findViewById(R.id.lstvendorlist_redeem);

        this.btnrefreshshoplist = (Button)this.view.findViewById(R.id.btn_refresh_shoplist);

        this._rlProgressview = (RelativeLayout) this.view.findViewById(R.id.rel_progrssview);

    }

    private void _registerUIListeners(){

        this.lstvendorlist.setAdapter(this.vendorshopListAdapter);
        // Passing the controller here means `VendorListDashboardFragmentController` implements
        // `AbsListView.OnScrollListener`.
        lstvendorlist.setOnScrollListener(this.fragmentController);
    }

    /**
     * `View.GONE` means the hidden progress overlay takes no layout space.
     */
    public void showOrHideLoadingSpinner(final boolean show) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (show) {
                    _rlProgressview.setVisibility(View.VISIBLE);
                } else {
                    _rlProgressview.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Creates an adapter if none exists, then tells the adapter its data changed, so the list
     * redraws from the adapter's own data.
     */
    public void showMySponsors(ArrayList<NearBySponsor> arrList) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (vendorshopListAdapter == null) {
                    vendorshopListAdapter = new CustomVendorshopListAdapter(getActivity(), fragmentController);
                }

                vendorshopListAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * The message text is a literal string, not a string resource.
     */
    public void showCouponisRedeem(final  boolean bFlag){

        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bFlag) {
                    Toast.makeText(getActivity(), "Your Coupon has been Redeemed Successfully", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(getActivity(), "Sorry! Unable to Redeem your Coupon", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }



    /**
     * Like `showQrResponseIsAvailable`, this shows a toast only when `bFlag` is false.
     */
    public void showsponsorsisavailable(final boolean bFlag){

        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!bFlag) {
                    Toast.makeText(getActivity(),
                            getActivity().getString(R.string.sponsors_is_not_avilable), Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * `true` shows the network-available string and `false` the network-unavailable one, both as
     * long toasts.
     */
    public void showNetworkMessage(final boolean bFlag){

        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bFlag) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available),
                            Toast.LENGTH_LONG).show();
                }
                else{
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable),
                            Toast.LENGTH_LONG).show();
                }
            }
        });

    }
    /**
     * Always shows the same short toast. No request details are passed in.
     */
    public void showbadRequestMessage(){

        this.getActivity().runOnUiThread(new Runnable() {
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
        // Detaches the controller from its notifiers. Nulling the field afterwards stops `close`
        // from running a second time.
        if (fragmentController != null) {
            fragmentController.close();
            fragmentController = null;
        }
    }
}
