/*
 * Shows the selected student's soft reward log from the server in a pull-to-refresh list, with a
 * button that opens MainActivity on the soft reward list. onCreate binds the views and sets up the
 * toolbar, reads the student from LoginFeatureController, registers the refresh listener and
 * starts the first fetch. onRefresh and onResume both empty the current list and the list held by
 * SoftRewardFeatureController, then fetch again. A 200 response replaces the list, builds a new
 * adapter over it and shares it with SoftRewardFeatureController; other outcomes only show a
 * toast.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SoftRewardLogActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SoftRewardLogRecyclerViewAdapter adapter;
    Button btn_tap_to_refresh,btn_purchase_soft_reward;
    /**
     * Static and assigned in _initUI, so it points at the toolbar of the most recently created
     * instance of this activity.
     */
    public static Toolbar toolbar;
    private Student student;
    /**
     * Starts empty and is replaced by the server's list object on each 200 response, so clear() in
     * onRefresh and onResume empties whichever list the current adapter holds.
     */
    private ArrayList<SoftRewardLogModel> softRewardLogModels = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_soft_reward_log);
        // Must run before setSupportActionBar, because it is what assigns toolbar.
        _initUI();


        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Soft Reward Log");

        // getSoftRewardLog reads school id and PRN from this student, so it must be non-null
        // before the first fetch.
        student = LoginFeatureController.getInstance().getSeletedStudent();

        _initUI();
        _registerUIListeners();
        getSoftRewardLog();

        btn_purchase_soft_reward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the purchase list needs a connection; when offline only a toast is shown
                // and nothing starts.
                if (NetworkManager.isNetworkAvailable())
                {

                    Intent t= new Intent(SoftRewardLogActivity.this, MainActivity.class);
                    t.putExtra("ACTIVITY_NAME","SOFTREWARDLIST");
                    SoftRewardLogActivity.this.startActivity(t);
                }
                else
                    CommonFunctions.showToast("Please Check Internet Connection.");
            }
        });
    }

    /**
     * Each id must exist in activity_soft_reward_log, otherwise findViewById returns null and the
     * setVisibility call below throws.
     */
    private void _initUI() {

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_recycler_list);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_list_view);
        btn_tap_to_refresh=(Button) findViewById(R.id.btn_tap_to_refresh);
        btn_purchase_soft_reward=(Button) findViewById(R.id.btn_purchase_soft_reward);

        btn_purchase_soft_reward.setVisibility(View.VISIBLE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

    }
    /**
     * Builds the request from the student's school id and PRN with user type "Student", then sends
     * it asynchronously; Retrofit on Android delivers the callbacks on the main thread, so they
     * can touch views directly.
     */
    private void getSoftRewardLog()
    {
        InputSoftRewardLog softRewardLog = new InputSoftRewardLog();
        softRewardLog.setSchoolId(student.getSchoolId());
        softRewardLog.setStudPrn(student.getS_PRN());
        softRewardLog.setUserType("Student");

        Log.e("TAG", "Soft Reward Log Input: "+new Gson().toJson(softRewardLog) );

        Call<OutputSoftRewardLog> call=ApiClient.getClient().create(AuthenticationApi.class).getSoftRewardLog(softRewardLog);
        call.enqueue(new Callback<OutputSoftRewardLog>() {
            @Override
            public void onResponse(Call<OutputSoftRewardLog> call, Response<OutputSoftRewardLog> response) {

                Log.e("TAG", "Soft Reward Log Response : "+new Gson().toJson(response.body()) );
                // The spinner is stopped for every response, whatever its status.
                refreshLayout.setRefreshing(false);
                if(response.body() != null){
                    if(response.body().getResponseStatus() == 200){
                        // The cast holds only while getPosts returns an ArrayList at runtime; any
                        // other List type throws ClassCastException here.
                        softRewardLogModels = (ArrayList<SoftRewardLogModel>) response.body().getPosts();

                        // A fresh adapter is needed because the previous one still refers to the
                        // old list object, not to the one just received.
                        adapter = new SoftRewardLogRecyclerViewAdapter(SoftRewardLogActivity.this,softRewardLogModels);
                        recyclerView.setAdapter(adapter);
                        SoftRewardFeatureController.getInstance().setSoftRewardLogModelArrayList(softRewardLogModels);
                        adapter.notifyDataSetChanged();
                    }  else if(response.body().getResponseStatus() == 204){
                        CommonFunctions.showToast("No Record Found");
                    }
                    else{
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                }else{
                    CommonFunctions.showToast("Server Error");
                }

            }

            @Override
            public void onFailure(Call<OutputSoftRewardLog> call, Throwable t) {
                // Network failure stops the refresh spinner and shows a message.
                Log.d("myResponse:","MSG"+t.toString());
                refreshLayout.setRefreshing(false);
                CommonFunctions.showToast("Please Check Internet Connection.");
            }
        });
    }
    private void _registerUIListeners() {

        refreshLayout.setOnRefreshListener(this);

    }

    /**
     * SwipeRefreshLayout has already started its spinner when this runs, so the offline branch
     * must stop it itself.
     */
    @Override
    public void onRefresh() {

        if (NetworkManager.isNetworkAvailable()) {

            softRewardLogModels.clear();
            // adapter stays null until the first 200 response, so the check avoids a
            // NullPointerException on an early refresh.
            if (adapter != null)
                adapter.notifyDataSetChanged();
            SoftRewardFeatureController.getInstance().clearsoftRewardModelList();
            getSoftRewardLog();

        } else {
            refreshLayout.setRefreshing(false);
            CommonFunctions.showToast("Please Check Internet Connection.");
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Same reset and refetch as onRefresh, but no spinner is running here, so the offline
        // branch only shows a toast.
        if (NetworkManager.isNetworkAvailable()) {

            softRewardLogModels.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
            SoftRewardFeatureController.getInstance().clearsoftRewardModelList();
            getSoftRewardLog();

        } else {
            CommonFunctions.showToast("Please Check Internet Connection.");
        }
    }



}
