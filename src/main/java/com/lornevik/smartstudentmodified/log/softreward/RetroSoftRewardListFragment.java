/*
 * Shows the soft rewards a student can buy in a two-column grid and lets the student buy one.
 * onCreateView wires the views and the swipe listener, then starts a load. getSoftRewardList posts
 * the request through Retrofit and, on status 200, binds a new adapter to the returned list and
 * hands that same list to SoftRewardListFeatureController. Pull-to-refresh empties the list and
 * reloads it, and the adapter calls back into purchaseSoftRewards, which closes the host activity
 * after a successful purchase.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RetroSoftRewardListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private View view = null;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Replaced by each successful load, after which the adapter and
     * SoftRewardListFeatureController hold this same object, so clearing it empties their data
     * too.
     */
    private ArrayList<SoftRewardListModel> softRewardListModels = new ArrayList<>();
    private RelativeLayout _rlProgressview;
    /**
     * Rebuilt on every successful load rather than updated in place.
     */
    private SoftRewardListAdapter adapter;
    private Toolbar mToolbar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recycler_list_view, container, false);
        _initUI();
        _registerUIListeners();
        // Span count 2 puts two rewards on each row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        getSoftRewardList();
        return view;
    }

    private void _initUI() {
        _rlProgressview = (RelativeLayout) view.findViewById(R.id.rel_progrssview);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_recycler_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_list_view);

    }


    private void getSoftRewardList() {
        // Hidden again as soon as any response arrives, whatever its status.
        _rlProgressview.setVisibility(View.VISIBLE);
        Retrofit retrofit = ApiClient.getClient();
        AuthenticationApi authenticationApi = retrofit.create(AuthenticationApi.class);
        InputSoftRewardList inputSoftRewardList = new InputSoftRewardList();
        // The list request carries only the user type, with no school or student id.
        inputSoftRewardList.setUserType("Student");

        Log.e("TAG", "Soft Reward List Input: " + new Gson().toJson(inputSoftRewardList));
        Call<OutputSoftRewardList> outputSoftRewardListCall = authenticationApi.getSoftRewardList(inputSoftRewardList);
        // On Android, Retrofit delivers these callbacks on the main thread, which is why they
        // update views directly.
        outputSoftRewardListCall.enqueue(new Callback<OutputSoftRewardList>() {
            @Override
            public void onResponse(Call<OutputSoftRewardList> call, Response<OutputSoftRewardList> response) {
                Log.e("TAG", "Soft Reward List Response : " + new Gson().toJson(response.body()));
                refreshLayout.setRefreshing(false);
                _rlProgressview.setVisibility(View.GONE);

                // Retrofit leaves body() null when the HTTP status is not successful, so that case
                // is reported as a server error.
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        // The cast succeeds only if getPosts returns an ArrayList at runtime.
                        softRewardListModels = (ArrayList<SoftRewardListModel>) response.body().getPosts();
                        adapter = new SoftRewardListAdapter(RetroSoftRewardListFragment.this, softRewardListModels);
                        recyclerView.setAdapter(adapter);
                        // Publishes the list for other screens; it is the same object the adapter
                        // shows.
                        SoftRewardListFeatureController.getInstance().setSoftRewardListModelArrayList(softRewardListModels);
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
            public void onFailure(Call<OutputSoftRewardList> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
                refreshLayout.setRefreshing(false);
                CommonFunctions.showToast("Network Error");
            }
        });


    }

    private void _registerUIListeners() {
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // When offline, the spinner is stopped at once and the grid is left as it is.
        if (NetworkManager.isNetworkAvailable()) {
            // Clears in place the list the adapter is bound to, so the grid empties before the
            // reload.
            softRewardListModels.clear();
            // The adapter only exists after a successful first load
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // This empties the controller's SoftRewardModel list; its SoftRewardListModel list,
            // when set, is the object just cleared above.
            SoftRewardListFeatureController.getInstance().clearsoftRewardModelList();
            getSoftRewardList();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Buys the given reward for the student selected in LoginFeatureController, taking only the
     * softrewardId from mItem.
     */
    public void purchaseSoftRewards(SoftRewardListModel mItem) {
        Retrofit retrofit = ApiClient.getClient();
        AuthenticationApi authenticationApi = retrofit.create(AuthenticationApi.class);
        InputPurchaseSoftReward inputSoftRewardList = new InputPurchaseSoftReward();
        inputSoftRewardList.setSchoolId(LoginFeatureController.getInstance().getSeletedStudent().getSchoolId());
        inputSoftRewardList.setStudPrn(LoginFeatureController.getInstance().getSeletedStudent().getS_PRN());
        inputSoftRewardList.setSoftrewardId(mItem.getSoftrewardId());

        Log.e("TAG", "Soft Reward List Input: " + new Gson().toJson(inputSoftRewardList));
        Call<OutputPurchaseSoftReward> outputSoftRewardListCall = authenticationApi.purchaseSoftRewards(inputSoftRewardList);
        outputSoftRewardListCall.enqueue(new Callback<OutputPurchaseSoftReward>() {
            @Override
            public void onResponse(Call<OutputPurchaseSoftReward> call, Response<OutputPurchaseSoftReward> response) {
                Log.e("TAG", "Soft Reward List Response : " + new Gson().toJson(response.body()));

                if (response.body() != null) {
                    // Only status 200 counts as a purchase, and finishing the activity closes this
                    // screen.
                    if (response.body().getResponseStatus() == 200) {
                        CommonFunctions.showToast("Soft Reward Purchased Successfully");
                        getActivity().finish();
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
            public void onFailure(Call<OutputPurchaseSoftReward> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });

    }
}
