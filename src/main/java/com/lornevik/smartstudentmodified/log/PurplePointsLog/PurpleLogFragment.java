/*
 * Fragment form of the same paged purple points log. It restores entries cached in
 * PurpleLogFeatureController and requests the page at the controller's offset. Each successful
 * page is appended to a list shared with the adapter and the cache. It loads the next page when
 * the end of the list is reached and restarts from offset 0 on swipe-to-refresh. Its cache restore
 * skips the copy when the cache is already this fragment's own list, as happens when the view is
 * rebuilt on the same fragment instance.
 */
package com.lornevik.smartstudentmodified.log.PurplePointsLog;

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

public class PurpleLogFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private Button btn_refresh;

    private RecyclerView listst;
    private SwipeRefreshLayout refreshLayout;
    private CustomPurplePointLogRecyclerAdapter adapter = null;
    private LinearLayoutManager layoutManager;
    private int visibleItemCount,totalItemCount, firstVisibleItem;
    private boolean isScrolling = false;
    private int previousTotal = 0,lastItem = 0, lastOffsetId = 0;

    private Student student;
    /**
     * This list belongs to the fragment object, not its view, so it keeps its entries when the
     * view is destroyed and recreated.
     */
    private ArrayList<PurplePointLogModel> purplePointLogModelArrayList = new ArrayList<>();
    private View view = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // view is assigned before _initUI because every lookup there goes through
        // view.findViewById.
        view = inflater.inflate(R.layout.fragment_yellow_log, container, false);

        student = LoginFeatureController.getInstance().getSeletedStudent();
        _initUI();
        _registerUIListeners();
        adapter = new CustomPurplePointLogRecyclerAdapter(getActivity(), R.layout.custom_blue_point_log, purplePointLogModelArrayList);
        listst.setAdapter(adapter);

        lastOffsetId = PurpleLogFeatureController.getInstance().getLastOffsetId();
        // With a cache present the offset becomes its size, so 15 cached entries give offset 15; a
        // nonzero offset with an empty cache is set back to 0.
        if (lastOffsetId != 0 || PurpleLogFeatureController.getInstance().getLog().size() != 0) {
            PurpleLogFeatureController.getInstance().setLastOffsetId(PurpleLogFeatureController.getInstance().getLog().size());
            // After a successful page the cache is this very list, so copying it into itself would
            // double every entry; 10 shown entries would become 20.
            if (PurpleLogFeatureController.getInstance().getLog() != purplePointLogModelArrayList) {
                purplePointLogModelArrayList.addAll(PurpleLogFeatureController.getInstance().getLog());
            }
        }

        // Requested even after a restore, starting from the offset just set.
        getPurplePointsLog();

        return view;
    }

    private void _initUI() {
        btn_refresh = (Button) view.findViewById(R.id.btn_refresh_yellow_log);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshyellow_log);
        listst = (RecyclerView) view.findViewById(R.id.lstyellow_log);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listst.setLayoutManager(layoutManager);

    }

    private void getPurplePointsLog() {

        InputYellowToStudentLog inputYellowToStudentLog = new InputYellowToStudentLog();
        inputYellowToStudentLog.setSchoolId(student.getSchoolId());
        inputYellowToStudentLog.setStdPRN(student.getS_PRN());
        // Offset comes from the controller, which the restore, scroll and refresh code keep
        // updated.
        inputYellowToStudentLog.setOffset(PurpleLogFeatureController.getInstance().getLastOffsetId());

        Log.e("TAG", "Teacher List Input: " + new Gson().toJson(inputYellowToStudentLog));

        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputPurplePointLog> call = authenticationApi.getPurplePointsLog(inputYellowToStudentLog);
        call.enqueue(new Callback<OutputPurplePointLog>() {
            @Override
            public void onResponse(Call<OutputPurplePointLog> call, Response<OutputPurplePointLog> response) {
                Log.e("TAG", "Teacher List Response : " + new Gson().toJson(response.body()));
                // Stopped for any response, so the spinner never stays on after a reply.
                refreshLayout.setRefreshing(false);
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {

                        ArrayList<PurplePointLogModel> data = (ArrayList<PurplePointLogModel>) response.body().getPosts();
                        purplePointLogModelArrayList.addAll(data);
                        // The cache becomes this same list object, which the identity check in
                        // onCreateView relies on.
                        PurpleLogFeatureController.getInstance().setArr_log(purplePointLogModelArrayList);
                        adapter.notifyDataSetChanged();

                    } else if (response.body().getResponseStatus() == 224) {
                        //No more Data set
                        if(purplePointLogModelArrayList.size() == 0 && PurpleLogFeatureController.getInstance().getLastOffsetId() != 0) {
                            // A 224 status while nothing is shown and the offset is nonzero resets
                            // the offset to 0 and retries once. A second 224 ends the loop,
                            // because the offset is then 0.
                            PurpleLogFeatureController.getInstance().setLastOffsetId(0);
                            getPurplePointsLog();
                        }
                    } else {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    // Retrofit gives a null body for unsuccessful HTTP responses.
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputPurplePointLog> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
                // The spinner is stopped on failure too, so a new pull can start.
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
                // lastItem is one past the last visible row; first visible 5 with 10 rows shown
                // gives 15, which matches a total of 15 at the end.
                lastItem = firstVisibleItem + visibleItemCount;

                if (lastItem == totalItemCount) {
                    if (isScrolling && (totalItemCount > previousTotal)) {
                        isScrolling = false;
                    }
                    // The request is skipped when previousTotal already equals this end position
                    // or when all items fit on screen, so each new total triggers one page load.
                    if (!isScrolling && previousTotal != lastItem && visibleItemCount != totalItemCount) {
                        previousTotal = totalItemCount;
                        // The loaded item count is the offset of the next page.
                        PurpleLogFeatureController.getInstance().setLastOffsetId(totalItemCount);
                        getPurplePointsLog();
                    }
                }
            }

        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        getActivity();
        // -1 is Activity.RESULT_OK, so only successful results are read.
        if (resultCode == -1) {
            String message = intent.getStringExtra("MSG");
            if (message.equals("LOG")) {

            }

        }
    }

    @Override
    public void onRefresh() {

        boolean netAvailable = NetworkManager.isNetworkAvailable();
        if (netAvailable) {
            // previousTotal is reset so paging can trigger again after the list refills.
            previousTotal = 0;
            purplePointLogModelArrayList.clear();
            adapter.notifyDataSetChanged();
            // The cache may be this same list, already emptied above; clearing it keeps the next
            // restore from bringing back old entries.
            PurpleLogFeatureController.getInstance().clearLog();
            PurpleLogFeatureController.getInstance().setLastOffsetId(0);
            getPurplePointsLog();
        } else {
            refreshLayout.setRefreshing(false);
        }

    }
}
