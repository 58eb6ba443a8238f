/*
 * A standalone screen that shows the selected student's brown point log under a toolbar whose up
 * arrow closes it. Like BrownPointLogFragment, it fetches pages asynchronously with the current
 * row count as the offset and appends status-200 pages to a list it shares with
 * BrownpointLogAdapter. It loads more when the last row becomes visible and starts again from
 * offset 0 on pull-to-refresh. It writes the loaded list and a stored offset to the
 * PurpleLogFeatureController singleton, which BrownPointLogFragment also uses, so both share that
 * state.
 */
package com.lornevik.smartstudentmodified.log.BrownPointLog;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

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

public class BrownpointLogActivitiy extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {


    private View view = null;
    private BrownpointLogAdapter adapter = null;
    private RecyclerView listst;
    private LinearLayoutManager layoutManager;
    private Student student;
    Toolbar toolbar;
    private SwipeRefreshLayout ref;
    private boolean isScrolling = false;
    private int totalItemCount;
    private int visibleItemCount;
    private int firstVisibleItem;
    /**
     * Item count at the last page request. A new request needs lastItem to differ from it, and
     * onRefresh sets it back to 0.
     */
    private int previousTotal = 0;
    private int lastItem = 0;
    private int lastOffsetId = 0;
    /**
     * Shared by reference with the adapter. Its size is sent as the offset of each request.
     */
    private ArrayList<BrownPointLogModel> brownPointLogModels=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brown_point_log);
        toolbar=findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar was just installed as the action bar, so getSupportActionBar returns it
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Brown Points Log");
        student = LoginFeatureController.getInstance().getSeletedStudent();
        // Views must be found before listeners and the adapter are attached to them.
        _initUI();
        _registerUIListeners();
        adapter = new BrownpointLogAdapter(BrownpointLogActivitiy.this, R.layout.brown_point_log_item,brownPointLogModels);
        listst.setAdapter(adapter);

        // A controller holding a stored offset or rows gets its stored offset set to its row
        // count. The first request below still uses this activity's empty list, so it goes out
        // with offset 0.
        lastOffsetId = PurpleLogFeatureController.getInstance().getLastOffsetId();
        if (lastOffsetId != 0 || PurpleLogFeatureController.getInstance().getLog().size() != 0) {
            PurpleLogFeatureController.getInstance().setLastOffsetId(PurpleLogFeatureController.getInstance().getLog().size());
        }

        getBrownPointLog();
    }
    /**
     * Finds the swipe container and list in the content view and gives the list the vertical
     * layout manager that the scroll listener reads positions from.
     */
    private void _initUI() {

        ref = findViewById(R.id.ref);
        listst = findViewById(R.id.list);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        listst.setLayoutManager(layoutManager);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen, and the item is still passed to the superclass.
        if(item.getItemId()== android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the request from the selected student, with the current row count as the offset, and
     * handles the reply on the callback.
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
                // The spinner stops on any response, whatever its status.
                ref.setRefreshing(false);
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {

                        // Each 200 page is appended, so the list grows until a refresh clears it.
                        ArrayList<BrownPointLogModel> e = (ArrayList<BrownPointLogModel>) response.body().getPosts();

                        brownPointLogModels.addAll(e);
                        PurpleLogFeatureController.getInstance().setList(brownPointLogModels);
                        adapter.notifyDataSetChanged();
                    } else if (response.body().getResponseStatus() == 224) {
                        if (brownPointLogModels.size() == 0 && PurpleLogFeatureController.getInstance().getLastOffsetId() != 0) {
                            PurpleLogFeatureController.getInstance().setLastOffsetId(0);
                            getBrownPointLog();
                        }

                    } else {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<BrownpointLogOutPut> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
                ref.setRefreshing(false);
                CommonFunctions.showToast("Network Error");
            }
        });
    }
    private void _registerUIListeners() {
        ref.setOnRefreshListener(this);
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
                // Equals the item count when the last row is visible: first visible 12 plus 8
                // children gives 20 of 20.
                lastItem = firstVisibleItem + visibleItemCount;
                // Load the next page once the end of the list is reached
                if (lastItem == totalItemCount) {
                    if (isScrolling && (totalItemCount > previousTotal)) {
                        isScrolling = false;
                    }
                    // The first time the bottom is reached with 20 items, previousTotal becomes 20
                    // and a page at offset 20 is fetched. Repeat scrolls with still 20 items are
                    // skipped until more rows arrive. Nothing loads when all rows fit on screen.
                    if (!isScrolling && previousTotal != lastItem && visibleItemCount != totalItemCount) {
                        previousTotal = totalItemCount;

                        // Stored for the controller only. getBrownPointLog computes its own offset
                        // from the list size.
                        PurpleLogFeatureController.getInstance().setLastOffsetId(totalItemCount);
                        getBrownPointLog();
                    }
                }
            }
        });
    }
    @Override
    public void onRefresh() {
        // Offline refreshes are ignored and the spinner is stopped.
        if (NetworkManager.isNetworkAvailable()) {
            // Reset so reaching the bottom of the reloaded list can trigger paging again.
            previousTotal = 0;
            // Emptying the list first makes the following request use offset 0.
            brownPointLogModels.clear();
            adapter.notifyDataSetChanged();
            PurpleLogFeatureController.getInstance().clearLog();
            PurpleLogFeatureController.getInstance().setLastOffsetId(0);
            getBrownPointLog();
        } else {
            ref.setRefreshing(false);
        }
    }

    /**
     * Pointer capture changes are ignored.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
