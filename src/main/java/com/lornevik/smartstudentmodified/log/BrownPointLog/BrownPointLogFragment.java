/*
 * Shows the selected student's brown point log in a list that loads page by page from the server
 * and can be pulled to refresh. onCreateView inflates the layout, wires the swipe and scroll
 * listeners, binds a BrownpointLogAdapter to the brownPointLogModels list and requests the first
 * page. getBrownPointLog sends an asynchronous request and appends the rows it returns. The scroll
 * listener calls it again when the last row comes into view, and onRefresh empties the list first
 * so the next request starts at offset 0. The PurpleLogFeatureController singleton is updated
 * alongside, holding the loaded list and a stored offset.
 */
package com.lornevik.smartstudentmodified.log.BrownPointLog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.PurplePointsLog.PurpleLogFeatureController;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrownPointLogFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private View view = null;
    private BrownpointLogAdapter adapter = null;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listst;
    private LinearLayoutManager layoutManager;
    private Student student;
    private boolean isScrolling = false;
    private int totalItemCount;
    private int visibleItemCount;
    private int firstVisibleItem;
    /**
     * Item count at which the last page request was triggered. The scroll listener requests again
     * only after the list grows past it, and onRefresh resets it to 0.
     */
    private int previousTotal = 0;
    private int lastItem = 0;
    private int lastOffsetId = 0;
    /**
     * Backing list shared by reference with the adapter, so rows appended here appear after
     * notifyDataSetChanged. Its size is the offset of the next request.
     */
    private ArrayList<BrownPointLogModel> brownPointLogModels=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_yellow_log, container, false);
        // getBrownPointLog reads the school id and PRN from this student, so a student must be
        // selected before this view is created.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        // Both listener registration and adapter setup use the views found in _initUI, so _initUI
        // must run first.
        _initUI();
        _registerUIListeners();
        adapter = new BrownpointLogAdapter(getActivity(), R.layout.brown_point_log_item,brownPointLogModels);
        listst.setAdapter(adapter);

        // If the controller already holds a stored offset or rows, its stored offset is set to the
        // number of rows it holds; for example, 30 held rows set it to 30. With offset 0 and no
        // rows it stays unchanged. The request below still takes its offset from this fragment's
        // own list.
        lastOffsetId = PurpleLogFeatureController.getInstance().getLastOffsetId();
        if (lastOffsetId != 0 || PurpleLogFeatureController.getInstance().getLog().size() != 0) {
            PurpleLogFeatureController.getInstance().setLastOffsetId(PurpleLogFeatureController.getInstance().getLog().size());
        }

        // The list is empty here, so the first request is sent with offset 0.
        getBrownPointLog();

        return view;
    }
    /**
     * Finds the swipe container and the list in the inflated view and gives the list a vertical
     * linear layout, which the scroll listener queries for positions.
     */
    private void _initUI() {

        refreshLayout = view.findViewById(R.id.refreshyellow_log);
        listst = view.findViewById(R.id.lstyellow_log);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listst.setLayoutManager(layoutManager);
    }
    /**
     * Each call sends school id, entity "105", the student's PRN and, as the offset, the rows
     * already shown, so a page loaded at the end of the list follows them.
     */
    private void getBrownPointLog() {
        BrownPointLogInput input = new BrownPointLogInput();
        input.setSchoolId(student.getSchoolId());
        input.setEntityId("105");
        input.setUserId(student.getS_PRN());
        input.setOffset(brownPointLogModels.size());
        Log.e("TAG", "Teacher List Input: " + new Gson().toJson(input));
        AuthenticationApi api = ApiClient.getClient().create(AuthenticationApi.class);
        Call<com.lornevik.smartstudentmodified.log.BrownPointLog.BrownpointLogOutPut> call = api.getBrownPointLog(input);
        call.enqueue(new Callback<BrownpointLogOutPut>() {
            @Override
            public void onResponse(Call<BrownpointLogOutPut> call, Response<BrownpointLogOutPut> response) {
                Log.e("TAG", "Teacher List Response : " + new Gson().toJson(response.body()));
                // The spinner is stopped on every response, before the status is checked.
                refreshLayout.setRefreshing(false);
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {

                        // On status 200 the page is appended, not swapped in, so rows accumulate
                        // across pages until onRefresh clears them.
                        ArrayList<BrownPointLogModel> e = (ArrayList<BrownPointLogModel>) response.body().getPosts();

                        brownPointLogModels.addAll(e);
                        // The controller receives the same list object on each call.
                        PurpleLogFeatureController.getInstance().setList(brownPointLogModels);
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getResponseStatus() == 224) {
                        if (brownPointLogModels.size() == 0 && PurpleLogFeatureController.getInstance().getLastOffsetId() != 0) {
                            PurpleLogFeatureController.getInstance().setLastOffsetId(0);
                            getBrownPointLog();
                        }

                    } else {
                        // Any other status shows the server's own message.
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<BrownpointLogOutPut> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
                refreshLayout.setRefreshing(false);
                CommonFunctions.showToast("Network Error");
            }
        });
    }
    private void _registerUIListeners() {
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
                // Index just past the last visible row; it equals the item count when the last row
                // is on screen. For example, first visible 12 with 8 children and 20 items gives
                // 20.
                lastItem = firstVisibleItem + visibleItemCount;
                // Load the next page once the end of the list is reached
                if (lastItem == totalItemCount) {
                    if (isScrolling && (totalItemCount > previousTotal)) {
                        isScrolling = false;
                    }
                    // Continuing the example: previousTotal 0 differs from 20 and 8 differs from
                    // 20, so previousTotal becomes 20 and a page at offset 20 is requested. Later
                    // scrolls with still 20 items are skipped because previousTotal equals
                    // lastItem, until the page arrives and the count grows. The visibleItemCount
                    // check skips loading when every row already fits on screen.
                    if (!isScrolling && previousTotal != lastItem && visibleItemCount != totalItemCount) {
                        previousTotal = totalItemCount;

                        // Only records the offset in the controller. The request takes its offset
                        // from the list size, which equals totalItemCount here.
                        PurpleLogFeatureController.getInstance().setLastOffsetId(totalItemCount);
                        getBrownPointLog();
                    }
                }
            }
        });
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == Activity.RESULT_OK) {
            String message = data.getStringExtra("MSG");
            if (message.equals("LOG")) {

            }
        }
    }
    @Override
    public void onRefresh() {
        // With no network the refresh does nothing except stop the spinner.
        if (NetworkManager.isNetworkAvailable()) {
            // Zeroing this lets the scroll trigger fire again for the reloaded pages.
            previousTotal = 0;
            // Clearing before the request makes its offset 0. The adapter is told at once so it
            // does not keep binding the removed rows.
            brownPointLogModels.clear();
            adapter.notifyDataSetChanged();
            // The controller is emptied and its offset zeroed to match the empty list.
            PurpleLogFeatureController.getInstance().clearLog();
            PurpleLogFeatureController.getInstance().setLastOffsetId(0);
            getBrownPointLog();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }
}
