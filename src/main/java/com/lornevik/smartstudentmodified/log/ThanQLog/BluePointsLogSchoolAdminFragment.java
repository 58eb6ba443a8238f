/*
 * Shows a paged, pull-to-refresh list of blue point log entries for the student held by
 * LoginFeatureController, fetched through Retrofit. onCreateView sets up the views and listeners,
 * attaches an adapter to the fragment's own list, and seeds that list from the cache in
 * BlueLogToTeacherFeatureController. It then requests the next page. The request offset lives in
 * that controller: callers set it before each getBluePointLog call, and a 200 response appends the
 * page and hands the list back to the controller. Reaching the end of the list sets the offset to
 * the current item count and loads again, while a swipe refresh clears the list, the cache and the
 * offset first.
 */
package com.lornevik.smartstudentmodified.log.ThanQLog;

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
import android.widget.Button;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.BluePointLogModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BluePointsLogSchoolAdminFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private Student student;
    View view = null;
    BluePointLogFromSchoolRecyclerAdapter customBluePointLogAdapter = null;
    boolean isScrolling = false;
    /**
     * Item count at which the last scroll-triggered request fired, so the same bottom position
     * does not request the same page twice.
     */
    private int previousTotal = 0;
    private int lastItem = 0;
    /**
     * Read only in onCreateView, to decide whether the controller already holds cached entries.
     */
    private int lastOffsetId = 0;
    private int totalItemCount;
    private int visibleItemCount;
    private int firstVisibleItem;
    private ArrayList<BluePointLogModel> bluePointLogModelArrayList;
    private Button btn_refresh;
    SwipeRefreshLayout refreshLayout;
    RecyclerView listst;
    LinearLayoutManager layoutManager;
    /**
     * The list is created once per instance, and the adapter keeps this same object, so addAll and
     * clear show up after notifyDataSetChanged.
     */
    public BluePointsLogSchoolAdminFragment() {
        bluePointLogModelArrayList=new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_blue_log_to_teacher, container, false);
        // student must be set before getBluePointLog, which reads its school id and PRN.
        student= LoginFeatureController.getInstance().getSeletedStudent();
        _initUI();
        _registerUIListeners();
        customBluePointLogAdapter = new BluePointLogFromSchoolRecyclerAdapter(getActivity(), R.layout.custom_blue_point_log, bluePointLogModelArrayList,"FROM_SCHOOL");
        listst.setAdapter(customBluePointLogAdapter);
        // With 20 cached entries the offset becomes 20, so the request below asks for entries
        // after the ones restored from the cache.
        lastOffsetId = BlueLogToTeacherFeatureController.getInstance().getSchoolAdminOffset();
        if (lastOffsetId != 0 || BlueLogToTeacherFeatureController.getInstance().getSchoolAdminLogList().size() != 0) {
            BlueLogToTeacherFeatureController.getInstance().setSchoolAdminOffset(BlueLogToTeacherFeatureController.getInstance().getSchoolAdminLogList().size());
            // Guards against adding the cached list to itself if the controller holds this very
            // object.
            if (bluePointLogModelArrayList != BlueLogToTeacherFeatureController.getInstance().getSchoolAdminLogList()) {
                bluePointLogModelArrayList.addAll(BlueLogToTeacherFeatureController.getInstance().getSchoolAdminLogList());
            }
        }
        // Runs even when the cache was restored, which fetches the page following the cached
        // entries.
        getBluePointLog();
        return view;
    }

    private void _initUI() {
        btn_refresh = (Button) view.findViewById(R.id.btn_refresh_blue_log_to_techer);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlogtoteacher);
        listst = (RecyclerView) view.findViewById(R.id.lstlogtoteacher_blue_point);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listst.setLayoutManager(layoutManager);
    }

    private void getBluePointLog() {
        InputBlueLog inputBlueLog = new InputBlueLog();
        inputBlueLog.setSchoolId(student.getSchoolId());
        inputBlueLog.setStdPRN(student.getS_PRN());
        inputBlueLog.setEntitiesId("102");
        // The offset comes from the controller, not a field, so scroll paging and refresh change
        // it there before calling.
        inputBlueLog.setOffset(BlueLogToTeacherFeatureController.getInstance().getSchoolAdminOffset());
        Log.e("TAG", "blue point log: "+new Gson().toJson(inputBlueLog));
        Retrofit retrofit = ApiClient.getClient();
        AuthenticationApi apiInterface = retrofit.create(AuthenticationApi.class);
        Call<OutputBlueLog> responseCall = apiInterface.getBluePointLog(inputBlueLog);
        responseCall.enqueue(new Callback<OutputBlueLog>() {
            @Override
            public void onResponse(Call<OutputBlueLog> call, Response<OutputBlueLog> response) {
                Log.e("TAG", "Teacher List Response : "+new Gson().toJson(response.body()));
                // Every response branch stops the refresh spinner, as does onFailure.
                refreshLayout.setRefreshing(false);
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        ArrayList<BluePointLogModel> arrayList = (ArrayList<BluePointLogModel>) response.body().getPosts();
                        bluePointLogModelArrayList.addAll(arrayList);
                        // Stores a reference to the fragment's list, which is what onCreateView
                        // later reads as the cache.
                        BlueLogToTeacherFeatureController.getInstance().setSchoolAdminLogList(bluePointLogModelArrayList);
                        customBluePointLogAdapter.notifyDataSetChanged();
                    } else if (response.body().getResponseStatus() == 224) {
                        // Nothing loaded yet from a nonzero offset: reset the offset and request again
                        if (bluePointLogModelArrayList.size() == 0 && BlueLogToTeacherFeatureController.getInstance().getSchoolAdminOffset() != 0) {
                            BlueLogToTeacherFeatureController.getInstance().setSchoolAdminOffset(0);
                            // This repeats the request only while nothing has been loaded and the
                            // offset was nonzero. Otherwise status 224 is ignored.
                            getBluePointLog();
                        }
                    } else {
                        // Any status other than 200 or 224 shows the message the server sent.
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputBlueLog> call, Throwable t) {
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
                // Any scroll state change clears isScrolling, so only the total and position
                // checks below gate loading.
                isScrolling = false;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // Position just past the last visible row: first visible 15 with 5 rows on screen
                // gives 20, which equals a total of 20 at the bottom.
                lastItem = firstVisibleItem + visibleItemCount;
                // Load the next page once the end of the list is reached
                if (lastItem == totalItemCount) {
                    if (isScrolling && (totalItemCount > previousTotal)) {
                        isScrolling = false;
                    }
                    // previousTotal != lastItem stops a repeat request for the same total.
                    // visibleItemCount != totalItemCount skips paging when the whole list fits on
                    // screen.
                    if (isScrolling == false && previousTotal != lastItem && (visibleItemCount != totalItemCount)) {
                        previousTotal = totalItemCount;
                        // With 20 items loaded the next request uses offset 20.
                        BlueLogToTeacherFeatureController.getInstance().setSchoolAdminOffset(totalItemCount);
                        getBluePointLog();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestcode, int resultCode, Intent data) {
        super.onActivityResult(requestcode, resultCode, data);
        Activity activity = getActivity();
        if ((resultCode) == (activity.RESULT_OK)) {
            String msg = data.getStringExtra("MSG");
            if (msg.equals("LOG")) {

            }
        }
    }

    /**
     * The list is cleared and the adapter told before the cache and offset are reset, so the
     * request restarts at offset 0. Resetting previousTotal lets scroll paging fire again at
     * totals already seen.
     */
    @Override
    public void onRefresh() {
        if (NetworkManager.isNetworkAvailable()) {
            previousTotal = 0;
            bluePointLogModelArrayList.clear();
            customBluePointLogAdapter.notifyDataSetChanged();
            BlueLogToTeacherFeatureController.getInstance().clearAdminList();
            BlueLogToTeacherFeatureController.getInstance().setSchoolAdminOffset(0);
            getBluePointLog();
        } else {
            // Offline, the data is left as it is and only the spinner stops.
            refreshLayout.setRefreshing(false);
        }
    }
}
