/*
 * Shows the paged list of points the student gave to teachers, fetched over Retrofit and kept in
 * step with BlueLogToTeacherFeatureController. On creation it restores what the controller already
 * cached, then requests the next page from the controller's offset. Each successful page is
 * appended to the adapter's list, and that same list is handed to the controller as its cache.
 * Scrolling to the bottom requests another page with the current item count as offset, and
 * pull-to-refresh clears everything and starts again from offset 0.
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

/**
 * A simple {@link Fragment} subclass.
 */
public class BluePointsLogFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    View view = null;
    RecyclerView listst;
    /**
     * Constructed in onCreateView over bluePointLogModelArrayList, so every change to that list
     * needs a notifyDataSetChanged on this adapter.
     */
    CustomBluePointLogRecyclerAdapter customBluePointLogAdapter = null;
    boolean isScrolling=false;
    private int visibleItemCount;
    private int totalItemCount;
    /**
     * The item count at which the last scroll-triggered page was requested; it keeps repeated
     * scroll events at the same bottom from sending the request again. Refresh resets it to 0.
     */
    private int previousTotal = 0;
    private int firstVisibleItem;
    private int lastItem=0;
    private Student student;
    SwipeRefreshLayout refreshLayout;
    LinearLayoutManager layoutManager;
    /**
     * Read once in onCreateView, only to decide whether cached entries should be restored.
     */
    private int lastOffsetId=0;

    /**
     * Shared with the adapter, and with the controller after the first successful page, so
     * clearing it empties all three views of the data.
     */
    private ArrayList<BluePointLogModel> bluePointLogModelArrayList = new ArrayList<>();
    private Button  btn_refresh;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        view = inflater.inflate(R.layout.fragment_blue_log_to_teacher, container, false);
        student = LoginFeatureController.getInstance().getSeletedStudent();
        _initUI();
        _registerUIListeners();
        customBluePointLogAdapter = new CustomBluePointLogRecyclerAdapter(getActivity(), R.layout.custom_blue_point_log, bluePointLogModelArrayList,"TO_TEACHER");
        listst.setAdapter(customBluePointLogAdapter);
        // With 20 cached entries the offset is set to 20, so the fetch below continues after the
        // restored rows instead of repeating them.
        this.lastOffsetId=BlueLogToTeacherFeatureController.getInstance().getLastOffsetId();
        if(this.lastOffsetId!=0 ||BlueLogToTeacherFeatureController.getInstance().getLog().size() !=0){
            BlueLogToTeacherFeatureController.getInstance().setLastOffsetId(BlueLogToTeacherFeatureController.getInstance().getLog().size());
            // Skips the copy when the controller already holds this fragment's own list, as when
            // the view is re-created for the same fragment, which would otherwise double every
            // entry.
            if (BlueLogToTeacherFeatureController.getInstance().getLog() != bluePointLogModelArrayList) {
                bluePointLogModelArrayList.addAll(BlueLogToTeacherFeatureController.getInstance().getLog());
            }
        }

       
        // Runs even after a restore, to load the page that follows the cached entries.
        getBluePointLog();
        return view;
    }


    private void _initUI() {
        btn_refresh = (Button)view.findViewById(R.id.btn_refresh_blue_log_to_techer);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshlogtoteacher);

        listst = (RecyclerView) view.findViewById(R.id.lstlogtoteacher_blue_point);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listst.setLayoutManager(layoutManager);


    }

    private void getBluePointLog(){
        InputBlueLog inputBlueLog = new InputBlueLog();
        inputBlueLog.setSchoolId(student.getSchoolId());
        inputBlueLog.setStdPRN(student.getS_PRN());
        inputBlueLog.setEntitiesId("105");
        // The offset comes from the controller rather than the local field, which is why scroll
        // and refresh call setLastOffsetId before fetching.
        inputBlueLog.setOffset(BlueLogToTeacherFeatureController.getInstance().getLastOffsetId());

        Log.e("TAG", "Teacher List Input: "+new Gson().toJson(inputBlueLog));
        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);

        Call<OutputBlueLog> call = authenticationApi.getBluePointLog(inputBlueLog);

        call.enqueue(new Callback<OutputBlueLog>() {
            @Override
            public void onResponse(Call<OutputBlueLog> call, Response<OutputBlueLog> response) {

                Log.e("TAG", "Teacher List Response : "+new Gson().toJson(response.body()));
                // Stops the refresh spinner on every response path, including error statuses and
                // an empty body.
                refreshLayout.setRefreshing(false);
                if (response.body() != null) {

                    if (response.body().getResponseStatus() == 200) {

                        ArrayList<BluePointLogModel> logModelArrayList = (ArrayList<BluePointLogModel>) response.body().getPosts();
                        bluePointLogModelArrayList.addAll(logModelArrayList);
                        // Hands over the adapter's own list, so the controller's cache and the
                        // screen stay one object.
                        BlueLogToTeacherFeatureController.getInstance().setArr_log(bluePointLogModelArrayList);
                        customBluePointLogAdapter.notifyDataSetChanged();

                    } else if (response.body().getResponseStatus() == 224) {
                        // With no rows and a saved offset, a 224 status triggers one retry from
                        // offset 0. Once the offset is 0 this condition fails, so the retry cannot
                        // repeat.
                        if (bluePointLogModelArrayList.size() == 0 && BlueLogToTeacherFeatureController.getInstance().getLastOffsetId() != 0){
                            BlueLogToTeacherFeatureController.getInstance().setLastOffsetId(0);
                            getBluePointLog();
                        }

                    } else {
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

    private void _registerUIListeners(){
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
                // This is one past the last visible position. With the first visible item at 12, 8
                // children and 20 items, it equals 20, which matches the total, so the last row is
                // on screen.
                lastItem=firstVisibleItem+visibleItemCount;

                if(lastItem==totalItemCount){

                    if (isScrolling && (totalItemCount > previousTotal)) {
                        isScrolling = false;

                    }

                    // Fetches only when this bottom differs from the one last requested and the
                    // list does not fit entirely on screen. For example, after a request at 20
                    // items, further scroll events at 20 are skipped until new rows arrive.
                    if (!isScrolling && (previousTotal != lastItem && visibleItemCount != totalItemCount)) {
                        previousTotal = totalItemCount;

                        // The offset becomes the number of loaded rows, so the next page starts
                        // right after them.
                        BlueLogToTeacherFeatureController.getInstance().setLastOffsetId(totalItemCount);
                        getBluePointLog();
                    }


                }

            }

        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        return false;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();

        if (resultCode == Activity.RESULT_OK) {

            String msg = data.getStringExtra("MSG");
            if (msg.equals("LOG")) {

            }
        }
    }

    @Override
    public void onRefresh() {
        // Without a network only the spinner is stopped; the rows and offset are kept.
        if (NetworkManager.isNetworkAvailable()) {
            previousTotal = 0;
            // The local list is cleared first. After a successful page the controller holds this
            // same list, so the later clearLog acts on an already empty list.
            bluePointLogModelArrayList.clear();
            customBluePointLogAdapter.notifyDataSetChanged();
            BlueLogToTeacherFeatureController.getInstance().clearLog();
            BlueLogToTeacherFeatureController.getInstance().setLastOffsetId(0);
            getBluePointLog();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }
}
