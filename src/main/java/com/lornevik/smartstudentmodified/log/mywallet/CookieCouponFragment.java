/*
 * Shows a student's cookie coupons in two tabs, unused and partial, loaded from the server with
 * Retrofit. The fragment owns cookieCouponList, which the adapter reads directly and which is
 * handed by reference to GenerateCouponFeatureController after each successful load. Each load
 * appends to that list. For that reason every reload, whether from a tab click or a swipe refresh,
 * first clears the list, refreshes the adapter and clears the controller's list. It then sets the
 * tab colours and requests status "yes" for unused coupons or "p" for partial ones.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class CookieCouponFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {
    private View view = null;
    private TextView txt_partial_coupon, txt_unused_coupon;
    private Student student;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayoutManager layoutManager;
    private RecyclerView listst;
    private CookieCouponAdapter adapter;
    private ArrayList<Post_> list = new ArrayList<Post_>();
    /**
     * Single list shared with the adapter and, after a load, with the controller; every clear is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<CookieCouponModel> cookieCouponList = new ArrayList<CookieCouponModel>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_cookiescouponwallet, container, false);


        // The student comes from the login singleton and supplies the school id, PRN and member id
        // for every request.
        student = LoginFeatureController.getInstance().getSeletedStudent();

        // Views must be found before listeners are registered and before the RecyclerView gets its
        // layout manager and adapter.
        _initUI();
        _registerUIListeners();
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listst.setLayoutManager(layoutManager);
        adapter= new CookieCouponAdapter(getActivity(),cookieCouponList);
        listst.setAdapter(adapter);
        // The first load is the unused tab, but no tab colours are set here; they stay as the
        // layout defines them until a tab is clicked or a refresh runs.
        getCookieCoupon("yes");
        return view;
    }

    private void _initUI() {

        refreshLayout=view.findViewById(R.id.refreshcookiescoupon_wallet);
        txt_unused_coupon=view.findViewById(R.id.txt_unused_coupon_tab_selector);
        txt_partial_coupon=view.findViewById(R.id.txt_partial_coupons_tab_selector);
        listst=view.findViewById(R.id.lstcookiescoupon_wallet);


    }
    /**
     * Starts an asynchronous request for coupons with the given status and shows the refresh
     * spinner until the callback runs. Results are appended to cookieCouponList rather than
     * replacing it.
     */
    private void getCookieCoupon(final String status) {
        refreshLayout.setRefreshing(true);
        InputCookiesCoupon inputCookiesCoupon = new InputCookiesCoupon();
        inputCookiesCoupon.setSchoolId(student.getSchoolId());
        inputCookiesCoupon.setCpStudId(student.getS_PRN());
        inputCookiesCoupon.setStatus(status);

        // The numeric student id is sent as text, for example 42 becomes "42".
        inputCookiesCoupon.setStudMemId(String.valueOf(student.getId()));

        Log.e("TAG", "Water Points Log Input: " + new Gson().toJson(inputCookiesCoupon));

        ApiClient.getClient().create(AuthenticationApi.class).getCookieCoupons(inputCookiesCoupon).enqueue(new Callback<OutputCookiesCoupon>() {
            @Override
            public void onResponse(Call<OutputCookiesCoupon> call, Response<OutputCookiesCoupon> response) {
                Log.e("TAG", "Water Points Log Response : " + new Gson().toJson(response.body()));

                // The spinner is stopped on a received response and on failure.
                refreshLayout.setRefreshing(false);
                // A null body, as Retrofit gives for a non-2xx HTTP reply, only shows a generic
                // error.
                if (response.body() != null) {
                    // The status is read from inside the JSON body: 200 means posts are present,
                    // 204 means an empty result, and any other value shows the server's own
                    // message.
                    if (response.body().getResponseStatus() == 200) {

                        list = (ArrayList<Post_>) response.body().getPosts();

                        // Each Post_ wraps one coupon under the "post" key, so the loop unwraps
                        // them. Because it appends, every caller clears the list before
                        // requesting.
                        for(int i=0;i<list.size();i++){

                            cookieCouponList.add(list.get(i).getPost());
                        }
                        // Passes the same list object, so the controller and the adapter both see
                        // later clears and additions.
                        GenerateCouponFeatureController.getInstance().setCookieCouponModelArrayList((ArrayList<CookieCouponModel>) cookieCouponList);
                        adapter.notifyDataSetChanged();

                    } else if (response.body().getResponseStatus() == 204) {
                        CommonFunctions.showToast("No Record Found");
                    } else {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputCookiesCoupon> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
                refreshLayout.setRefreshing(false);
                CommonFunctions.showToast("Server Error");
            }
        });


    }

    private void _registerUIListeners() {
        refreshLayout.setOnRefreshListener(this);
        txt_partial_coupon.setOnClickListener(this);
        txt_unused_coupon.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        // With no network, the spinner started by the swipe is stopped and the current list is
        // kept.
        if (NetworkManager.isNetworkAvailable()) {

            cookieCouponList.clear();
            adapter.notifyDataSetChanged();
            GenerateCouponFeatureController.getInstance().clearCookieCoupon();

            // The active tab is inferred from colour. showUnusedCouponsTab paints the partial
            // tab's text cl_blue_200, so that colour means unused is active and it is reloaded
            // with "yes"; any other colour reloads partial with "p".
            if (txt_partial_coupon.getCurrentTextColor() == getActivity().getResources().getColor(R.color.cl_blue_200)) {
                showUnusedCouponsTab();
                getCookieCoupon("yes");
            } else{
                showPartialCouponsTab();
                getCookieCoupon("p");
            }

        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {

        // Both tab clicks reset the list, the adapter and the controller before switching colours
        // and loading, in the same order onRefresh uses.
        switch (v.getId()) {
            case R.id.txt_partial_coupons_tab_selector:
                cookieCouponList.clear();
                adapter.notifyDataSetChanged();
                GenerateCouponFeatureController.getInstance().clearCookieCoupon();
                showPartialCouponsTab();
                getCookieCoupon("p");
                break;

            case R.id.txt_unused_coupon_tab_selector:
                cookieCouponList.clear();
                adapter.notifyDataSetChanged();
                GenerateCouponFeatureController.getInstance().clearCookieCoupon();
                showUnusedCouponsTab();
                getCookieCoupon("yes");
                break;

            default:
                break;
        }
    }

    /**
     * The selected tab gets a blue background and white text, and the other tab the reverse;
     * onRefresh relies on these exact colours.
     */
    public void showUnusedCouponsTab() {
        txt_unused_coupon.setBackgroundColor(getResources().getColor(R.color.cl_blue_200));
        txt_unused_coupon.setTextColor(getResources().getColor(R.color.cl_white));

        txt_partial_coupon.setBackgroundColor(getResources().getColor(R.color.cl_white));
        txt_partial_coupon.setTextColor(getResources().getColor(R.color.cl_blue_200));

    }

    public void showPartialCouponsTab() {
        txt_partial_coupon.setBackgroundColor(getResources().getColor(R.color.cl_blue_200));
        txt_partial_coupon.setTextColor(getResources().getColor(R.color.cl_white));

        txt_unused_coupon.setBackgroundColor(getResources().getColor(R.color.cl_white));
        txt_unused_coupon.setTextColor(getResources().getColor(R.color.cl_blue_200));
    }


}
