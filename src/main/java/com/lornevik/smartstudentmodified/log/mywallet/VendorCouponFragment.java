/*
 * Shows the signed-in student's unused vendor coupons in a paged list fetched through Retrofit.
 * The page offset lives in CouponCartFeatureController: creation sets it, scrolling to the last
 * row advances it to the row count, and pull-to-refresh resets it to 0 after clearing the rows.
 * Each getVendorCoupons call reads that offset, appends a successful page to arrayList, which the
 * adapter shares, and republishes the list to the controller. A 224 status on an empty list with a
 * non-zero offset triggers one restart from offset 0.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VendorCouponFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view = null;
    private VendorCouponAdapter vendorCouponAdapter = null;
    private SwipeRefreshLayout refreshLayout;
    private Student student;
    private RecyclerView listst;
    /**
     * Scroll metrics recomputed on every onScrolled call and read only there.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    private LinearLayoutManager layoutManager;
    private boolean isScrolling = false;
    /**
     * Row count at the moment the last paging request fired; a new request needs lastItem to
     * differ from it, and onRefresh resets it to 0 so paging can start over.
     */
    private int previousTotal = 0;
    private int lastItem = 0;
    /**
     * Holds the controller's offset only while onCreateView decides whether to overwrite it.
     */
    private int lastOffsetId = 0;
    /**
     * One list shared with the adapter and handed to the controller after each page, so appending
     * here and notifying is what shows new rows.
     */
    private ArrayList<VendorCouponModel> arrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_vendorcouponwallet, container, false);
        // Read before getVendorCoupons, which builds the request from the student's id.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        _initUI();
        _registerUIListeners();
        // The adapter is attached before the first request, so a response always has an adapter to
        // notify.
        vendorCouponAdapter = new VendorCouponAdapter(this, arrayList);
        listst.setAdapter(vendorCouponAdapter);
        // The offset follows the rows shown here: the controller's list is also replaced by the
        // cart (event 214), so a new fragment, whose list starts empty, loads from offset 0.
        lastOffsetId = CouponCartFeatureController.getInstance().getLastOffset();
        if (lastOffsetId != 0 || (CouponCartFeatureController.getInstance().getVendorCouponModelArrayList().size() != 0)) {
            // If this fragment instance has its view re-created, arrayList keeps its rows and the
            // offset becomes their count; for example 20 rows give offset 20, while a fresh
            // instance gives 0.
            CouponCartFeatureController.getInstance().setLastOffset(arrayList.size());
        }
        this.getVendorCoupons();
        return view;
    }

    private void _initUI() {
        refreshLayout = view.findViewById(R.id.refreshvendorcoupon);
        listst = view.findViewById(R.id.lstvendorcoupon_wallet);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listst.setLayoutManager(layoutManager);
    }

    private void getVendorCoupons() {

        // The spinner is switched on here, and every callback path switches it off again.
        refreshLayout.setRefreshing(true);
        InputVendorCoupon modal = new InputVendorCoupon();
        modal.setUserId(String.valueOf(student.getId()));
        modal.setCouponStatus("unused");
        modal.setEntity("3");
        // The offset is read from the controller at call time, so whatever the scroll listener or
        // onRefresh stored just before decides which page comes back.
        modal.setOffset(CouponCartFeatureController.getInstance().getLastOffset());
        Log.e("TAG", "Vendor Coupon Input: " + new Gson().toJson(modal));

        // A new API proxy is created for each request from the shared client.
        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputVendorCoupon> call = authenticationApi.getVendorCoupons(modal);
        // enqueue runs the call in the background, and Retrofit on Android delivers both callbacks
        // on the main thread, so views and arrayList are touched from one thread.
        call.enqueue(new Callback<OutputVendorCoupon>() {
            @Override
            public void onResponse(Call<OutputVendorCoupon> call,
                                   Response<OutputVendorCoupon> response) {
                Log.e("TAG", "Vendor Coupon Response : " + new Gson().toJson(response.body()));
                refreshLayout.setRefreshing(false);
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                         ArrayList<VendorCouponModel> list = (ArrayList<VendorCouponModel>) response.body().getPosts();
                        // Pages are appended, never merged, so the list order follows the offsets
                        // requested.
                        arrayList.addAll(list);
                        CouponCartFeatureController.getInstance().setVendorCouponModelArrayList(arrayList);
                        vendorCouponAdapter.notifyDataSetChanged();

                    } else  if (response.body().getResponseStatus() == 224) {

                       // Retry from the start only when a non-zero offset returned nothing
                       if(arrayList.size() == 0 && CouponCartFeatureController.getInstance().getLastOffset() != 0){
                           // The second call sees offset 0 with an empty list, so this cannot
                           // loop: offset 20 with no rows shown leads to exactly one retry from 0.
                           CouponCartFeatureController.getInstance().setLastOffset(0);
                           getVendorCoupons();
                       }

                    } else {
                        // Any other status shows the server's message and leaves the rows as they
                        // are.
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    // Retrofit gives a null body for non-2xx HTTP codes, so those responses also
                    // end here.
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputVendorCoupon> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                // A transport failure is only logged; the user sees the spinner stop with no
                // message.
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }


    private void _registerUIListeners() {
        // Pull-to-refresh calls this fragment's onRefresh.
        refreshLayout.setOnRefreshListener(this);
        listst.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                isScrolling = false;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // lastItem equals totalItemCount when the last row is on screen: with 10 rows,
                // first visible 6 and 4 visible, lastItem is 10.
                lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount) {
                    if (isScrolling && (totalItemCount > previousTotal)) {
                        isScrolling = false;

                    }
                    // In that example previousTotal 0 differs from 10, so it becomes 10 and offset
                    // 10 is requested. Further scrolling at the bottom sees lastItem 10 equal to
                    // previousTotal and waits for new rows, and a list that fits on screen never
                    // pages.
                    if (!isScrolling && previousTotal != lastItem && visibleItemCount != totalItemCount) {
                        previousTotal = totalItemCount;
                        // The next offset is the number of rows already loaded.
                        CouponCartFeatureController.getInstance().setLastOffset(totalItemCount);
                        getVendorCoupons();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Returning false leaves every menu item to the host activity or other handlers.
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            String valvue = data.getStringExtra("MSG");
            if (valvue.equals("LOG")) {

            }
        }
    }


    @Override
    public void onRefresh() {
        if (NetworkManager.isNetworkAvailable()) {
            // Order matters here: previousTotal and the rows are reset and the adapter is notified
            // before the request, and the offset is set to 0 so the request fetches the first
            // page.
            previousTotal = 0;
            arrayList.clear();
            vendorCouponAdapter.notifyDataSetChanged();
            CouponCartFeatureController.getInstance().clearVendorCouponList();
            // Refresh is skipped without a network, and the spinner is stopped in that case.
            CouponCartFeatureController.getInstance().setLastOffset(0);
            getVendorCoupons();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }
}
