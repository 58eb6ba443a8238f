/*
 * Shows the yellow points the selected student has given, in a swipe-to-refresh list that pages
 * through a remote log. onCreateView seeds the list from entries cached in
 * YellowLogToStudentFeatureController and sets that controller's offset from the cache size.
 * getYellowPointsLog then requests the page at that offset and appends the result. Each successful
 * response is stored back into the controller as the same list object. The scroll listener asks
 * for the next page when the last row becomes visible. A refresh clears the list, the cache and
 * the offset before fetching again from zero.
 */
package com.lornevik.smartstudentmodified.log.YellowPointsLog;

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
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.YellowPointLogModel;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.YellowLogToStudentFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YellowLogToStudentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private Button btn_refresh;
    View view =null;

    private Student student;
    SwipeRefreshLayout refreshLayout;
    CustomYellowPointLogRecyclerAdapter adapter = null;
    RecyclerView listst;
    LinearLayoutManager layoutManager;

    boolean isScrolling = false;
    private int visibleItemCount, totalItemCount, firstVisibleItem;
    /**
     * Item count at which the last page request was made, so the same end-of-list position
     * triggers only one request until new rows arrive.
     */
    private int previousTotal = 0;
    private int lastItem = 0;
    private int lastOffsetId = 0;

    private ArrayList<YellowPointLogModel> yellowPointLogModelArrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yellow_log, container, false);

        student = LoginFeatureController.getInstance().getSeletedStudent();
        _initUI();
        _registerUIListeners();

        adapter = new CustomYellowPointLogRecyclerAdapter(getActivity(), R.layout.custom_blue_point_log, yellowPointLogModelArrayList, "TO_FRIEND");
        listst.setAdapter(adapter);

        // Fetch logs
        lastOffsetId = YellowLogToStudentFeatureController.getInstance().getLastOffsetId();

        // Nothing is cached and the offset is still 0, so the fetch below starts from the first
        // entry.
        if (lastOffsetId == 0 && YellowLogToStudentFeatureController.getInstance().getLog().size() == 0) {
            // Do Nothing
        } else {
            // The next request continues after the cached entries; for example, 20 cached entries
            // give an offset of 20.
            YellowLogToStudentFeatureController.getInstance().setLastOffsetId(YellowLogToStudentFeatureController.getInstance().getLog().size());
            // The controller can hold this very list object after setArr_log, and adding a list to
            // itself would duplicate every entry.
            if (YellowLogToStudentFeatureController.getInstance().getLog() != yellowPointLogModelArrayList) {
                yellowPointLogModelArrayList.addAll(YellowLogToStudentFeatureController.getInstance().getLog());
            }

        }
        getYellowPointsLog();
        return view;
    }

    private void _initUI()
    {
        btn_refresh = (Button) view.findViewById(R.id.btn_refresh_yellow_log);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshyellow_log);
        listst = (RecyclerView)view.findViewById(R.id.lstyellow_log);

        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listst.setLayoutManager(layoutManager);
    }

    private void getYellowPointsLog()
    {
        InputYellowToStudentLog input = new InputYellowToStudentLog();
        input.setSchoolId(student.getSchoolId());
        input.setStdPRN(student.getS_PRN());
        // The offset is read from the controller at call time, so callers set it there before
        // calling this method.
        input.setOffset(YellowLogToStudentFeatureController.getInstance().getLastOffsetId());

        Log.e("TAG", "Teacher List Input: "+ new Gson().toJson(input));

        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputYellowToStudent> call = authenticationApi.getYellowToStudentLog(input);
        call.enqueue(new Callback<OutputYellowToStudent>() {
            @Override
            public void onResponse(Call<OutputYellowToStudent> call, Response<OutputYellowToStudent> response) {
                Log.e("TAG", "Teacher List Response : "+ new Gson().toJson(response.body()));
                // The spinner is stopped on every response, whether or not it carries entries.
                refreshLayout.setRefreshing(false);

                if(response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        ArrayList<YellowPointLogModel> posts = (ArrayList<YellowPointLogModel>) response.body().getPosts();
                        yellowPointLogModelArrayList.addAll(posts);

                        // The controller keeps a reference to this list, so a recreated fragment
                        // can restore what was already loaded.
                        YellowLogToStudentFeatureController.getInstance().setArr_log(yellowPointLogModelArrayList);
                        adapter.notifyDataSetChanged();

                    } else if(response.body().getResponseStatus() == 224) {

                        // Retry from the start only if the request was not already at offset 0
                        if (yellowPointLogModelArrayList.size() == 0
                                && YellowLogToStudentFeatureController.getInstance().getLastOffsetId() != 0) {
                            YellowLogToStudentFeatureController.getInstance().setLastOffsetId(0);
                            getYellowPointsLog();
                        }

                    } else {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputYellowToStudent> call, Throwable t) {
                // Failures are only logged; the list stays as it was.
                Log.d("myResponse:", "MSG" + t.toString());
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void _registerUIListeners()
    {
        refreshLayout.setOnRefreshListener(this);

        // Load the next page when the end of the list is reached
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
                lastItem = firstVisibleItem + visibleItemCount;
                // The last row is on screen when the first visible position plus the visible count
                // equals the total; for example, 15 + 5 = 20 with 20 items.
                if (lastItem == totalItemCount) {
                    if (isScrolling && (totalItemCount > previousTotal)) {
                        isScrolling = false;
                    }

                    // With previousTotal = 20 and lastItem = 20, later scroll events do nothing
                    // until more rows arrive. A list that fits entirely on screen never requests
                    // another page.
                    if (!isScrolling && previousTotal != lastItem && visibleItemCount != totalItemCount) {
                        previousTotal = totalItemCount;
                        // The current item count becomes the offset of the next page.
                        YellowLogToStudentFeatureController.getInstance().setLastOffsetId(totalItemCount);
                        getYellowPointsLog();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {

            if (data.getStringExtra("MSG").equals("LOG")) {

            }
        }
    }

    @Override
    public void onRefresh() {

        if (NetworkManager.isNetworkAvailable()) {

            // previousTotal is reset so that the scroll check can request pages again for the new,
            // shorter list.
            previousTotal = 0;
            yellowPointLogModelArrayList.clear();
            adapter.notifyDataSetChanged();
            // The cache is cleared as well, otherwise onCreateView would restore the old entries.
            YellowLogToStudentFeatureController.getInstance().clearLog();
            YellowLogToStudentFeatureController.getInstance().setLastOffsetId(0);

            getYellowPointsLog();
        } else {
            // Without a network connection no request is made, and only the spinner is stopped.
            refreshLayout.setRefreshing(false);
        }
    }
}
