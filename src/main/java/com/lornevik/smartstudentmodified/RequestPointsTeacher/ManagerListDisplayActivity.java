/*
 * Shows the school's managers in a paged, pull-to-refresh list and lets the user pick one through
 * ManagerListAdapter. onCreate records the logged-in student as sender in
 * RequestPointsManagerFeatureController, resets its offset and loads the first page; the scroll
 * listener asks for the next page, with the offset set to the row count, when the last row comes
 * into view. getManagerList posts an InputStudentTeacherList through Retrofit and appends returned
 * rows to modelArrayList, the list the adapter shares, and onRefresh clears everything and starts
 * again at offset 0. The offset lives in the controller, so it must be set before getManagerList
 * runs, which reads it once per call.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ProgressBar;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ManagerListDisplayActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private ManagerListAdapter adapter;
    private Toolbar mToolbar;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeLayout;
    private ProgressBar progressbar;
    private Student employeeModel;
    /**
     * Backing list handed to the adapter; responses append to it and refresh clears it, so it
     * holds every page loaded since the last reset.
     */
    private ArrayList<ManagerListModel> modelArrayList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    boolean isScrolling = false;
    /**
     * Row count at which the last next-page request was made; it keeps the bottom-of-list check
     * from firing again until the count grows, and refresh sets it back to 0.
     */
    private int previousTotal = 0;
    private int lastItem = 0;
    private int lastOffsetId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_list_display);
        init();
        _IntiToolbar();
        setTitle("Teacher List");

        employeeModel = LoginFeatureController.getInstance().getSeletedStudent();
        // The fixed entity value "105", the student's S_PRN and school id are stored before the
        // first fetch; employeeModel must be non-null here, since getS_PRN is called on it.
        RequestPointsManagerFeatureController.getInstance().setSenderEntity("105");
        RequestPointsManagerFeatureController.getInstance().setSenderId(employeeModel.getS_PRN());
        RequestPointsManagerFeatureController.getInstance().setSchoolId(employeeModel.getSchoolId());

        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new ManagerListAdapter(this, modelArrayList);
        recyclerView.setAdapter(adapter);

        // If the controller already holds loaded managers, the offset is reset to 0, since
        // modelArrayList starts empty and this fetch must load the list from the first row.
        if (RequestPointsManagerFeatureController.getInstance().getLastOffsetId() != 0 ||
                RequestPointsManagerFeatureController.getInstance().getManagerListModelArrayList().size() != 0) {
            RequestPointsManagerFeatureController.getInstance().setLastOffsetId(0);
        }

        getManagerList("All");

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The AbsListView constant has the same value as RecyclerView's dragging state, so
                // this marks the start of a touch drag.
                if (newState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    isScrolling = true;
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // lastItem is one past the last visible position; e.g. first visible 4 with 6
                // children gives 10, equal to a total of 10, so the list is at its end.
                lastItem = firstVisibleItem + visibleItemCount;
                if (lastItem == totalItemCount) {
                    // A drag that reached the bottom after new rows arrived (total above
                    // previousTotal) clears the flag so the fetch below may run.
                    if (isScrolling && (totalItemCount > previousTotal)) {
                        isScrolling = false;
                    }

                    // Continuing with 10 rows: previousTotal 0 differs from 10 and 6 visible
                    // differs from 10, so previousTotal becomes 10 and offset 10 is requested;
                    // another scroll at 10 rows does nothing, and a list that fits on screen never
                    // pages.
                    if (!isScrolling && (previousTotal != lastItem) && (visibleItemCount != totalItemCount)) {
                        previousTotal = totalItemCount;
                        RequestPointsManagerFeatureController.getInstance().setLastOffsetId(totalItemCount);
                        getManagerList("All");
                    }
                }
            }
        });
    }


    private void getManagerList(String selectedType) {
        progressbar.setVisibility(View.VISIBLE);

        final String selected = selectedType;
        // The offset is read once when the call starts, so a later change in the controller does
        // not alter this request.
        final int lastOffsetID = RequestPointsManagerFeatureController.getInstance().getLastOffsetId();
        AuthenticationApi api = ApiClient.getClient().create(AuthenticationApi.class);

        InputStudentTeacherList inputStudentTeacherList = new InputStudentTeacherList();

        inputStudentTeacherList.setKey("Manager");
        inputStudentTeacherList.setSchoolId(employeeModel.getSchoolId());
        inputStudentTeacherList.setStdDept(selectedType);
        inputStudentTeacherList.setOffset(String.valueOf(lastOffsetID));
        Log.e("TAG n ", "response : " + new Gson().toJson(inputStudentTeacherList));

        Call<OutputManagerList> call = api.getAllManagerList(inputStudentTeacherList);
        call.enqueue(new Callback<OutputManagerList>() {
            @Override
            public void onResponse(Call<OutputManagerList> call, Response<OutputManagerList> response) {

                Log.e("TAG", "response : " + new Gson().toJson(response.body()));
                progressbar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);

                // Retrofit leaves the body null for non-2xx replies or an empty body, so those
                // cases end in the Server Error toast.
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {

                        List<ManagerListModel> posts = (List<ManagerListModel>) response.body().getPosts();
                        // Rows are appended, not replaced, so each page lands below the ones
                        // already loaded.
                        modelArrayList.addAll((List<ManagerListModel>) posts);
                        RequestPointsManagerFeatureController.getInstance().setManagerListModelArrayList(modelArrayList);
                        adapter.notifyDataSetChanged();

                    } else if (response.body().getResponseStatus() == 224) {

                        // Status 224 with nothing loaded at a nonzero offset restarts from offset
                        // 0 once; at offset 0 the condition fails, so the retry cannot repeat
                        // forever.
                        if (modelArrayList.size() == 0 && RequestPointsManagerFeatureController.getInstance().getLastOffsetId() != 0) {
                            RequestPointsManagerFeatureController.getInstance().setLastOffsetId(0);
                            getManagerList(selected);
                        }


                    } else if (response.body().getResponseStatus() == 204) {

                        // On 204 the rows already loaded stay in place; statuses other than 200,
                        // 224 and 204 produce no message at all.
                        adapter.notifyDataSetChanged();
                        CommonFunctions.showToast("No Record Found");
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputManagerList> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                swipeLayout.setRefreshing(false);
                // SocketTimeoutException is not a SocketException, so both are tested; neither
                // shows a toast, while every failure is logged.
                if (!((t instanceof SocketException) || (t instanceof SocketTimeoutException))) {
                    CommonFunctions.showToast("In Student List ");
                }
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    private void init() {
        mToolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recyclerView);
        swipeLayout = findViewById(R.id.swipeLayout);
        progressbar = findViewById(R.id.progressbar);
        // The activity itself handles pull-to-refresh through onRefresh.
        swipeLayout.setOnRefreshListener(this);
    }

    private void _IntiToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come first; without it getSupportActionBar would return null on
        // the next line.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Teacher List");
    }

    @Override
    public void onRefresh() {
        if (NetworkManager.isNetworkAvailable()) {

            // The offset and previousTotal go back to 0 before getManagerList, which reads the
            // offset at call time, so the fetch starts at the first row and scrolling can page
            // again.
            RequestPointsManagerFeatureController.getInstance().clearManagerList();
            RequestPointsManagerFeatureController.getInstance().setLastOffsetId(0);
            previousTotal = 0;
            modelArrayList.clear();
            adapter.notifyDataSetChanged();
            getManagerList("All");

        } else {
            // Without a network the spinner is stopped so the pull gesture does not stay active,
            // and the list is left as it was.
            swipeLayout.setRefreshing(false);
            progressbar.setVisibility(View.GONE);

            CommonFunctions.showNetworkMsg(this);
        }
    }
}
