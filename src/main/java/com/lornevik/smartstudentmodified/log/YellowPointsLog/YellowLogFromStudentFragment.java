/*
 * Lists yellow points received from other students and pages them from the server over Retrofit.
 * On create it takes the logged-in student, binds the adapter in FROM_FRIEND mode to a local list,
 * restores rows cached in the controller, and asks for the next page from the controller's stored
 * offset. Each successful page is appended to the local list, and that list is then stored as the
 * controller's list so it outlives the view. Scrolling to the end asks for more rows using the
 * item count as the offset. Swipe-to-refresh clears both lists and starts again from offset 0.
 */
package com.lornevik.smartstudentmodified.log.YellowPointsLog;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class YellowLogFromStudentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private Button btn_refresh;
    View view = null;
    SwipeRefreshLayout refreshLayout;
    LinearLayoutManager layoutManager;
    RecyclerView listst;
    CustomYellowPointLogRecyclerAdapter adapter = null;
    boolean isScrolling = false;
    /**
     * previousTotal holds the item count at the last paging request. Reaching the same end again
     * does not send a repeat request until the list has grown.
     */
    private int visibleItemCount, totalItemCount, firstVisibleItem,previousTotal=0,lastItem=0,lastOffsetId=0;
     /**
      * The adapter's data list. After the first successful page, the controller holds this same
      * reference.
      */
     private ArrayList<YellowPointLogModel> yellowPointLogModelArrayList=new ArrayList<>();
     private Student student;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_yellow_log, container, false);
        // Must be non-null; each request reads its school id and PRN.
        student= LoginFeatureController.getInstance().getSeletedStudent();
        _initUI();
        _registerUIListeners();
        adapter = new CustomYellowPointLogRecyclerAdapter(getActivity(), R.layout.custom_blue_point_log, yellowPointLogModelArrayList,"FROM_FRIEND");
        listst.setAdapter(adapter);

        lastOffsetId=YellowLogFromStudentFeatureController.getInstance().getLastOffsetId();
        // On return with cached rows or a saved offset, the offset is set to the cached row count,
        // e.g. 20 cached rows means the next request asks from offset 20. The cached rows are
        // shown first.
        if(lastOffsetId!=0||YellowLogFromStudentFeatureController.getInstance().getLog().size()!=0){
            YellowLogFromStudentFeatureController.getInstance().setLastOffsetId(YellowLogFromStudentFeatureController.getInstance().getLog().size());
            // When the view is recreated on the same fragment, the controller already holds this
            // very list, and copying it into itself would duplicate every row.
            if (YellowLogFromStudentFeatureController.getInstance().getLog() != yellowPointLogModelArrayList) {
                yellowPointLogModelArrayList.addAll(YellowLogFromStudentFeatureController.getInstance().getLog());
            }
        }
        // Always sends a request, even when cached rows were restored. It appends the rows that
        // come after the stored offset.
        getYellowPointsLog();

        return view;
    }

    private void _initUI() {
        btn_refresh = (Button) view.findViewById(R.id.btn_refresh_yellow_log);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refreshyellow_log);
        listst = (RecyclerView) view.findViewById(R.id.lstyellow_log);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listst.setLayoutManager(layoutManager);
    }

    private void getYellowPointsLog() {
        // The offset is read from the controller, so callers set it there before calling this
        // method.
        InputYellowToStudentLog inNotInterestedScreen = new InputYellowToStudentLog();
        inNotInterestedScreen.setSchoolId(student.getSchoolId());
        inNotInterestedScreen.setStdPRN(student.getS_PRN());
        inNotInterestedScreen.setOffset(YellowLogFromStudentFeatureController.getInstance().getLastOffsetId());
        Log.e("TAG", "Teacher List Input: " + new Gson().toJson(inNotInterestedScreen));
        AuthenticationApi apiCall = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputYellowToStudent> loginResponse = apiCall.getYellowFromStudentLog(inNotInterestedScreen);
        // Retrofit runs the call in the background and delivers the callbacks on the main thread,
        // so the callbacks can touch the views and the adapter directly.
        loginResponse.enqueue(new Callback<OutputYellowToStudent>() {
            @Override
            public void onResponse(Call<OutputYellowToStudent> call, Response<OutputYellowToStudent> response) {
                Log.e("TAG", "Teacher List Response : " + new Gson().toJson(response.body()));
                // The spinner is stopped for every kind of reply before the status is checked.
                refreshLayout.setRefreshing(false);
                if (response.body() != null) {
                    OutputYellowToStudent outputYellowToStudent=response.body();
                    // 200 here is the status field inside the body, not the HTTP code.
                    if (outputYellowToStudent.getResponseStatus() == 200) {
                        ArrayList<YellowPointLogModel> yellowPointLogModelArrayList1 = (ArrayList<YellowPointLogModel>) outputYellowToStudent.getPosts();
                        yellowPointLogModelArrayList.addAll(yellowPointLogModelArrayList1);
                        // Storing the list reference makes the loaded rows survive the view, and
                        // onCreateView restores them from the controller.
                        YellowLogFromStudentFeatureController.getInstance().setArr_log(yellowPointLogModelArrayList);
                        adapter.notifyDataSetChanged();
                    } else if (outputYellowToStudent.getResponseStatus() == 224) {
                        // retry from the start only when a stale non-zero offset was used
                        if (yellowPointLogModelArrayList.size() == 0
                                && YellowLogFromStudentFeatureController.getInstance().getLastOffsetId() != 0) {
                            YellowLogFromStudentFeatureController.getInstance().setLastOffsetId(0);
                            getYellowPointsLog();

                        }
                    } else {
                        // Any other status shows the server's own message.
                        CommonFunctions.showToast(outputYellowToStudent.getResponseMessage());
                    }
                } else {
                    // Retrofit gives a null body for non-2xx HTTP replies or an empty body; either
                    // case shows a generic toast.
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputYellowToStudent> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
                refreshLayout.setRefreshing(false);
                CommonFunctions.showToast("Server Error");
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
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                visibleItemCount = layoutManager.getChildCount();
                totalItemCount = layoutManager.getItemCount();
                firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
                // One past the last visible position. For example, first visible 12 with 8 visible
                // gives 20, and a total of 20 means the end of the list is on screen.
                lastItem=firstVisibleItem + visibleItemCount;


                if (lastItem == totalItemCount) {
                    if (isScrolling && (totalItemCount > previousTotal)) {
                        isScrolling = false;
                    }

                    // Asks only when this total has not already been requested and the rows do not
                    // all fit on screen. At 20 items, previousTotal and the offset become 20, and
                    // further scrolls wait until a page arrives and the total grows.
                    if (!isScrolling && previousTotal!= lastItem&& visibleItemCount!=totalItemCount) {
                        previousTotal=totalItemCount;
                        YellowLogFromStudentFeatureController.getInstance().setLastOffsetId(totalItemCount);
                        getYellowPointsLog();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        // Returns false, so the menu selection is not consumed here.
        return false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        super.onActivityResult(requestCode, resultCode, data);

        FragmentActivity fActivity = getActivity();

        if (resultCode == FragmentActivity.RESULT_OK) {
            String result = data.getStringExtra("MSG");
            if (result.equals("LOG")) {

            }
        }
    }

    @Override
    public void onRefresh() {
        // Without a network nothing is cleared, so the old rows stay, and the spinner is stopped.
        if(NetworkManager.isNetworkAvailable()) {
            // previousTotal is reset so scroll paging can fire again. The local list is cleared
            // and the adapter notified before the new request, so the adapter never shows rows
            // that are no longer in its list.
            previousTotal=0;
            yellowPointLogModelArrayList.clear();
            adapter.notifyDataSetChanged();
            // Normally the same list as the local one. Resetting the offset to 0 makes the reload
            // start from the first row.
            YellowLogFromStudentFeatureController.getInstance().clearLog();
            YellowLogFromStudentFeatureController.getInstance().setLastOffsetId(0);
            getYellowPointsLog();
        } else {
            refreshLayout.setRefreshing(false);
        }
    }
}
