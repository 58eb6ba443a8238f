/*
 * Shows the nearby sponsor shops held by SponsorsDetailFeatureController, a list that
 * VendorListFragmentController grows page by page as the ListView scrolls. onCreateView resets
 * that singleton's list and offset, builds the controller, then builds an adapter over an empty
 * list. Each showMySponsors call copies the singleton's list again, on the UI thread, into the
 * adapter's filterlist. It then either redraws every row or reapplies the name typed in the search
 * box. The controller also calls the toast methods for redeem, QR and network results, and each
 * returns when the fragment is detached.
 */
package com.lornevik.smartstudentmodified.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomVendorshopListAdapter;
import com.lornevik.smartstudentmodified.models.NearBySponsor;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsDetailFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.VendorListFragmentController;

import java.util.ArrayList;

/**
 * Nearby sponsor shops where the selected SmartCookie coupon can be used (MainActivity,
 * ACTIVITY_NAME "VENDORLIST"). A copy of ui/controller/VendorListDashboarFragment: the list is
 * paged by VendorListFragmentController as it scrolls and can be filtered by name. Tapping a shop
 * opens the controller's shop-code dialog with that shop's code, which leads to its products.
 */
public class VendorListFragment extends Fragment {
    View view;
    EditText etxtsearchbox;
    ListView lstvendorlist;
    Button btnrefreshshoplist;
    /**
     * Scroll listener for paging and opener of the shop-code dialog; unregistered from notifiers
     * 10 and 1 in onDestroy.
     */
    VendorListFragmentController fragmentController;
    /**
     * Holds two lists: filterlist, the full copy, and data, the rows shown, which is what
     * onItemClick reads.
     */
    CustomVendorshopListAdapter vendorshopListAdapter;
    private RelativeLayout _rlProgressview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_redeem_at_vendor_shop, container, false);
        getActivity().setTitle(R.string.coupons_sponsors_nearby);
        _IntitUI();

        // Each visit lists the shops from the first page again, instead of appending to the shops
        // and offset an earlier visit left in the shared controller.
        ArrayList<NearBySponsor> sponsors = SponsorsDetailFeatureController.getInstance().getSponsors();
        // clearSponsorList is called only on an existing list; a null list needs no clearing.
        if (sponsors != null) {
            SponsorsDetailFeatureController.getInstance().clearSponsorList();
        }
        // Reset even when the list was null, so the first request here always starts at offset 0.
        SponsorsDetailFeatureController.getInstance().setlastOffsetIdSponser(0);

        // The controller is created before the adapter, because the adapter takes the controller.
        fragmentController = new VendorListFragmentController(this, view);
        vendorshopListAdapter = new CustomVendorshopListAdapter(getActivity(), fragmentController);
        // Replies grow the shared controller's list on another thread, so the list and its name
        // filter show a copy of it, made on this thread (here and in showMySponsors).
        vendorshopListAdapter.filterlist = vendorshopListAdapter.data = new ArrayList<NearBySponsor>();

        _registerUIListeners();
        return view;
    }

    public void _IntitUI() {
        etxtsearchbox = (EditText) view.findViewById(R.id.etxtsearch_vendorlist);
        lstvendorlist = (ListView) view.findViewById(R.id.lstvendorlist_redeem);
        btnrefreshshoplist = (Button) view.findViewById(R.id.btn_refresh_shoplist);
        _rlProgressview = (RelativeLayout) view.findViewById(R.id.rel_progrssview);
    }

    private void _registerUIListeners() {
        lstvendorlist.setAdapter(vendorshopListAdapter);
        // As scroll listener, the controller decides when to ask for the next page.
        lstvendorlist.setOnScrollListener(fragmentController);
        lstvendorlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View row, int position, long id) {
                ArrayList<NearBySponsor> shown = vendorshopListAdapter.data;
                // A tap is resolved against data, the filtered rows, so after filtering position 0
                // is the first match, not the first shop loaded.
                if (shown != null && position < shown.size()) {
                    // A shop code is "V" followed by the shop's id.
                    fragmentController.openGetCouponDialog("V" + shown.get(position).getSPONSOR_ID());
                }
            }
        });
        etxtsearchbox.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke, including when the box is cleared.
                _filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void _filter(CharSequence s) {
        // Until the first page arrives filterlist is empty, so typing does nothing; showMySponsors
        // applies the text once shops are loaded.
        if (vendorshopListAdapter.filterlist != null && vendorshopListAdapter.filterlist.size() >= 1) {
            vendorshopListAdapter.getFilter().filter(s);
        }
    }

    public void showOrHideLoadingSpinner(final boolean show) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE takes the overlay out of the layout while hidden.
                _rlProgressview.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The adapter shows a copy of the shared controller's list, which a page reply has already
     * grown; this redraws it, keeping the name filter typed so far.
     */
    public void showMySponsors(ArrayList<NearBySponsor> arrList) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Copies the singleton's whole list each time, so filterlist always holds every
                // shop loaded since onCreateView, not just the latest page.
                vendorshopListAdapter.filterlist = new ArrayList<NearBySponsor>(SponsorsDetailFeatureController.getInstance().getSponsors());
                // With text typed, the adapter's filter decides which rows are shown instead of
                // the full copy.
                if (etxtsearchbox.getText().length() > 0) {
                    _filter(etxtsearchbox.getText());
                } else {
                    vendorshopListAdapter.data = vendorshopListAdapter.filterlist;
                    vendorshopListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void showQrResponseIsAvailable(final boolean bFlag) {
        final Activity activity = getActivity();
        // Only a missing QR reply is reported; true returns at once.
        if (activity == null || bFlag) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, activity.getString(R.string.qr_response_is_not_avilable), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showCouponisRedeem(final boolean bFlag) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bFlag) {
                    Toast.makeText(activity, activity.getString(R.string.Coupon_is_Redeemed_avilable), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.Coupon_is_not_Redeemed_avilable), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void showsponsorsisavailable(final boolean bFlag) {
        final Activity activity = getActivity();
        // Only the no-sponsors case toasts; a reply with sponsors says nothing.
        if (activity == null || bFlag) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, activity.getString(R.string.sponsors_is_not_avilable), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void showNetworkMessage(final boolean bFlag) {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bFlag) {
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
                Toast.makeText(activity, activity.getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentController != null) {
            // Unregistered from both notifiers, so later notifications no longer reach this
            // controller.
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(fragmentController);
            NotifierFactory.getInstance().getNotifier(1).unRegisterListener(fragmentController);
        }
    }
}
