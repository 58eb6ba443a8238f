/*
 * Shows a paged log of purple points for the student selected at login. On creation it restores
 * entries cached in the PurpleLogFeatureController singleton, then asks the server for the page
 * that starts at the controller's offset. Each successful page is appended to the local list,
 * which the adapter shows, and that same list is handed back to the controller as its cache.
 * Reaching the end of the list requests the next page, using the item count as the offset.
 * Swipe-to-refresh empties both the list and the cache and starts again from offset 0.
 */
package com.lornevik.smartstudentmodified.log.PurplePointsLog;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Button;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.YellowPointsLog.InputYellowToStudentLog;
import com.lornevik.smartstudentmodified.models.PurplePointLogModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FamilyPointsLogActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    public static Toolbar toolbar;
    private Button  btn_refresh;
    private RecyclerView listst;
    private SwipeRefreshLayout refreshLayout;
    private CustomPurplePointLogRecyclerAdapter adapter = null;
    private LinearLayoutManager layoutManager;
        private int visibleItemCount,totalItemCount, firstVisibleItem;
    private boolean isScrolling = false;
    /**
     * previousTotal holds the item count at which the last page request was made, so reaching the
     * end again without new items does not repeat the request.
     */
    private int previousTotal = 0,lastItem = 0, lastOffsetId = 0;

    private Student student;
    private ArrayList<PurplePointLogModel> purplePointLogModelArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_points_log);
        // Must be set before getPurplePointsLog runs, because every request reads the student's
        // school id and PRN.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        _initUI();
        _registerUIListeners();

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Family Points Log");
        // The adapter holds this same list object, so appending to it and notifying is enough to
        // show new entries.
        adapter = new CustomPurplePointLogRecyclerAdapter(this, R.layout.custom_blue_point_log, purplePointLogModelArrayList);
        listst.setAdapter(adapter);

        lastOffsetId = PurpleLogFeatureController.getInstance().getLastOffsetId();
        // When a cache exists the offset becomes its size, so the next request fetches only
        // entries after those restored; 20 cached entries give offset 20. If the offset was
        // nonzero but the cache is empty, this sets the offset back to 0.
        if (lastOffsetId != 0 || PurpleLogFeatureController.getInstance().getLog().size() != 0) {
            PurpleLogFeatureController.getInstance().setLastOffsetId(PurpleLogFeatureController.getInstance().getLog().size());
            purplePointLogModelArrayList.addAll(PurpleLogFeatureController.getInstance().getLog());
        }
        // The request runs even when cached entries were restored, so the screen also gets the
        // page beyond them.
        getPurplePointsLog();
    }

    private void _initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        btn_refresh = (Button) findViewById(R.id.btn_refresh_yellow_log);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refreshyellow_log);
        listst = (RecyclerView) findViewById(R.id.lstyellow_log);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listst.setLayoutManager(layoutManager);
    }

    private void getPurplePointsLog() {
        InputYellowToStudentLog inputYellowToStudentLog = new InputYellowToStudentLog();
        inputYellowToStudentLog.setSchoolId(student.getSchoolId());
        inputYellowToStudentLog.setStdPRN(student.getS_PRN());
        // The offset comes from the controller, not the local lastOffsetId field, so it follows
        // whatever the restore, scroll and refresh code last stored.
        inputYellowToStudentLog.setOffset(PurpleLogFeatureController.getInstance().getLastOffsetId());

        Log.e("TAG", "Teacher List Input: " + new Gson().toJson(inputYellowToStudentLog));

        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputPurplePointLog> call = authenticationApi.getPurplePointsLog(inputYellowToStudentLog);
        call.enqueue(new Callback<OutputPurplePointLog>() {
            @Override
            public void onResponse(Call<OutputPurplePointLog> call, Response<OutputPurplePointLog> response) {
                Log.e("TAG", "Teacher List Response : " + new Gson().toJson(response.body()));
                // The refresh spinner is stopped for every response, whatever its status.
                refreshLayout.setRefreshing(false);
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {

                        ArrayList<PurplePointLogModel> data = (ArrayList<PurplePointLogModel>) response.body().getPosts();
                        purplePointLogModelArrayList.addAll(data);
                        // The controller's cache now points to this same list, so later appends or
                        // clears here also change the cache.
                        PurpleLogFeatureController.getInstance().setArr_log(purplePointLogModelArrayList);
                        adapter.notifyDataSetChanged();

                    } else if (response.body().getResponseStatus() == 224) {
                        //No more Data set
                        if(purplePointLogModelArrayList.size() == 0 && PurpleLogFeatureController.getInstance().getLastOffsetId() != 0) {
                            // If status 224 arrives while nothing is shown and the offset was not
                            // already 0, the offset is reset to 0 and the request is retried once
                            // from the start.
                            PurpleLogFeatureController.getInstance().setLastOffsetId(0);
                            getPurplePointsLog();
                        }
                    } else {
                        // Any other status shows the server's own message.
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    // Retrofit gives a null body for unsuccessful HTTP responses, which ends up
                    // here.
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputPurplePointLog> call, Throwable t) {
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
                // lastItem is the position just past the last visible row. With the first visible
                // row at 12 and 8 rows on screen it is 20, which equals a total of 20 at the end
                // of the list.
                lastItem = firstVisibleItem + visibleItemCount;

                if (lastItem == totalItemCount) {
                    if (isScrolling && (totalItemCount > previousTotal)) {
                        isScrolling = false;
                    }
                    // A page is requested only once per total, and not when every item already
                    // fits on screen. After loading at total 20, previousTotal is 20, so stopping
                    // at the end again does nothing until a new page raises the total to, say, 30.
                    if (!isScrolling && previousTotal != lastItem && visibleItemCount != totalItemCount) {
                        previousTotal = totalItemCount;
                        // The current item count is the offset of the next page, since entries 0
                        // to totalItemCount - 1 are already loaded.
                        PurpleLogFeatureController.getInstance().setLastOffsetId(totalItemCount);
                        getPurplePointsLog();
                    }
                }
            }

        });

    }
    @Override
    public void onRefresh() {
        boolean netAvailable = NetworkManager.isNetworkAvailable();
        if (netAvailable) {
            // Resetting previousTotal lets the end-of-list check request pages again once the list
            // refills.
            previousTotal = 0;
            purplePointLogModelArrayList.clear();
            adapter.notifyDataSetChanged();
            // The cache may be this same list, already emptied above; clearing it keeps a later
            // screen from restoring stale entries.
            PurpleLogFeatureController.getInstance().clearLog();
            PurpleLogFeatureController.getInstance().setLastOffsetId(0);
            getPurplePointsLog();
        } else {
            // Without network nothing is reloaded and only the spinner is stopped.
            refreshLayout.setRefreshing(false);
        }

    }
}
