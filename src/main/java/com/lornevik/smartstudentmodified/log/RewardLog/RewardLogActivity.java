/*
 * Shows a student's reward points log as a paged list, fetched with Retrofit and seeded from
 * rewards cached in the StudentRewardFeatureController singleton. onCreate binds the adapter to
 * rewardsModelArrayList, adds any cached rewards, sets the singleton offset to their count, then
 * requests the next page. The offset lives in the singleton, so each fetch sets it first and then
 * calls getRewardLog. Reaching the end of the list asks for more from the current item count, and
 * pull-to-refresh empties both lists and starts again from offset 0. After a successful response
 * the singleton keeps a reference to this activity's list.
 */
package com.lornevik.smartstudentmodified.log.RewardLog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.RewardsModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RewardLogActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener  {
    /**
     * Static, so it holds the Toolbar of whichever instance last ran _initUI.
     */
    public static Toolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listst;
    private Student student;
    private LinearLayoutManager layoutManager;
    private RewardLogAdapter adapter = null;
    /**
     * Recomputed from the layout manager on every scroll event.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Cleared on every scroll-state change and read by the end-of-list check in onScrolled.
     */
    private boolean isScrolling = false;
    /**
     * Item count at which the last page load fired; it stops the same end-of-list position from
     * loading twice, and refresh resets it to 0.
     */
    private int previousTotal = 0;
    private int lastItem = 0;
    /**
     * Local copy of the singleton offset, read once in onCreate to decide whether cached rewards
     * exist.
     */
    private int lastOffsetId=0;
    /**
     * Shared by reference with the adapter, so addAll or clear followed by notifyDataSetChanged
     * updates the list on screen.
     */
    private ArrayList<RewardsModel> rewardsModelArrayList = new ArrayList<RewardsModel>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_log);
        // Must run before setSupportActionBar and _registerUIListeners, because both use the views
        // it assigns.
        _initUI();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Reward Points Log");
        // Its id is sent with every page request in getRewardLog.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        _registerUIListeners();

        layoutManager = new LinearLayoutManager(this);
        listst.setLayoutManager(layoutManager);
        adapter = new RewardLogAdapter(this,rewardsModelArrayList);
        listst.setAdapter(adapter);
        lastOffsetId = StudentRewardFeatureController.getInstance().getLastOffsetId();
        // With cache, the offset becomes the cached count, e.g. 20 cached rewards give offset 20
        // and the next request starts after them.
        if (lastOffsetId != 0|| StudentRewardFeatureController.getInstance().getRewards().size()!=0){
            StudentRewardFeatureController.getInstance().setLastOffsetId(StudentRewardFeatureController.getInstance().getRewards().size());
            rewardsModelArrayList.addAll(StudentRewardFeatureController.getInstance().getRewards());
        }
        // The cached rewards are shown first; this call fetches what follows them.
        getRewardLog();

    }

    private void _initUI() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        refreshLayout = findViewById(R.id.refresh_reward_log);
        listst = findViewById(R.id.list);
    }


    /**
     * Builds the request from the student id and the singleton offset and enqueues it, so the
     * result arrives later in the callback and is appended; nothing removes duplicates.
     */
    private void getRewardLog() {
        InputRewardLog inputport = new InputRewardLog();
        inputport.setStudId(String.valueOf(student.getId()));
        inputport.setOffset(StudentRewardFeatureController.getInstance().getLastOffsetId());
        Log.e("TAG", "Reward Log Input: " + new Gson().toJson(inputport));

        Call<OutputRewardLog> call = ApiClient.getClient().create(AuthenticationApi.class).getRewardPointsLog(inputport);
        call.enqueue(new Callback<OutputRewardLog>() {
            @Override
            public void onResponse(Call<OutputRewardLog> call, Response<OutputRewardLog> response) {
                Log.e("TAG", "Reward Log Response : " + new Gson().toJson(response.body()));
                // The refresh spinner stops whatever the outcome.
                refreshLayout.setRefreshing(false);
                if (response.body() != null) {
                    // Status 200 appends the page and then hands the whole list to the singleton,
                    // so a later onCreate can show it again at once.
                    if (response.body().getResponseStatus() == 200) {
                        // The cast needs getPosts to return an ArrayList at runtime, or it throws
                        // ClassCastException.
                        ArrayList<RewardsModel> portModelArrayList = (ArrayList<RewardsModel>) response.body().getPosts();
                        rewardsModelArrayList.addAll(portModelArrayList);
                        StudentRewardFeatureController.getInstance().setArr_rewards(rewardsModelArrayList);
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getResponseStatus()==224)  {
                        if(rewardsModelArrayList.size()==0 && StudentRewardFeatureController.getInstance().getLastOffsetId()!=0){
                            StudentRewardFeatureController.getInstance().setLastOffsetId(0);
                            getRewardLog();
                        }
                    }else {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    // Retrofit leaves the body null for non-2xx HTTP responses, and those end up
                    // here.
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputRewardLog> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
                refreshLayout.setRefreshing(false);
                // Reached for transport failures such as no connection or a failed parse, not for
                // server status codes.
                CommonFunctions.showToast("Network Error");
            }
        });
    }

    private void _registerUIListeners() {
        refreshLayout.setOnRefreshListener(this);
        listst.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                isScrolling = false;

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx,  int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // lastItem is the index just past the last visible row. For example, first visible
                // 12 with 8 children gives 20, and a total of 20 means the end is on screen.
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                lastItem = firstVisibleItem + visibleItemCount;

                // load the next page once the end of the list is reached
                if (lastItem == totalItemCount) {
                    if (isScrolling && (totalItemCount > previousTotal)) {
                        isScrolling = false;
                    }

                    // Once a load fires at 20, previousTotal is 20. Later scroll events at the
                    // same end are skipped until new rows raise the total.
                    if (!isScrolling && previousTotal != lastItem) {
                        // A list that fits fully on screen, e.g. 5 rows with all 5 visible, never
                        // loads more from scrolling.
                        if (visibleItemCount != totalItemCount) {
                            previousTotal = totalItemCount;
                            // The next offset is the number of rows already shown.
                            StudentRewardFeatureController.getInstance().setLastOffsetId(totalItemCount);
                            getRewardLog();
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        // Without a network only the spinner stops, so the current list stays.
        if (NetworkManager.isNetworkAvailable()) {
            previousTotal = 0;

            rewardsModelArrayList.clear();
            // The adapter is told about the empty list before the async fetch, so it does not keep
            // stale positions while waiting.
            adapter.notifyDataSetChanged();
            StudentRewardFeatureController.getInstance().clearRewardsList();
            // Both resets must come before getRewardLog, which reads the offset from the
            // singleton.
            StudentRewardFeatureController.getInstance().setLastOffsetId(0);
            getRewardLog();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
