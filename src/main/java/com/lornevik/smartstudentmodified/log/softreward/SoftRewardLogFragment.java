/*
 * Fragment version of the soft reward log: it fetches the selected student's soft reward entries
 * and shows them in a pull-to-refresh RecyclerView. onCreateView inflates the layout, binds views,
 * registers the refresh listener, attaches an adapter over the empty list and starts the first
 * fetch. onRefresh and onResume clear the list and the SoftRewardFeatureController copy before
 * fetching again, and a 200 response swaps in a new list and adapter. onClick handles the purchase
 * and tap-to-refresh buttons, and init_toolbar installs this fragment's toolbar as the host
 * activity's action bar.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

public class SoftRewardLogFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    /**
     * Set in onCreateView; _initUI and init_toolbar look views up inside it, so both need
     * onCreateView to have run first.
     */
    private View view = null;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SoftRewardLogRecyclerViewAdapter adapter;
    Button btn_tap_to_refresh,btn_purchase_soft_reward;
    private Toolbar mToolbar;
    private Student student;
    private ArrayList<SoftRewardLogModel> softRewardLogModels = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_recycler_list_view, container, false);
        student = LoginFeatureController.getInstance().getSeletedStudent();
        _initUI();
        _registerUIListeners();
        // Creating the adapter up front over the empty list keeps adapter non-null, so onRefresh
        // and onResume call notifyDataSetChanged without a null check.
        adapter = new SoftRewardLogRecyclerViewAdapter(SoftRewardLogFragment.this, softRewardLogModels);
        recyclerView.setAdapter(adapter);
        getSoftRewardLog();

        return view;
    }

    private void _initUI() {

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_recycler_list);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_list_view);
        btn_tap_to_refresh= (Button) view.findViewById(R.id.btn_tap_to_refresh);
        // The purchase button id here differs from the activity's, because this fragment inflates
        // fragment_recycler_list_view instead.
        btn_purchase_soft_reward=(Button) view.findViewById(R.id.btn_purchase_softreward);

        btn_purchase_soft_reward.setVisibility(View.VISIBLE);


    }

    /**
     * The host must be an AppCompatActivity, because the casts below fail for any other activity
     * type.
     */
    public void init_toolbar(String screen_name) {

        mToolbar = (Toolbar) view.findViewById(R.id.toolbar_water_points);
        ((AppCompatActivity)  getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity)  getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)  getActivity()).getSupportActionBar().setTitle(screen_name);
    }

    /**
     * Same request as the activity's fetch: school id, PRN and user type "Student" taken from
     * student, which must be non-null.
     */
    private void getSoftRewardLog()
    {
        InputSoftRewardLog softRewardLog = new InputSoftRewardLog();
        softRewardLog.setSchoolId(student.getSchoolId());
        softRewardLog.setStudPrn(student.getS_PRN());
        softRewardLog.setUserType("Student");

        Log.e("TAG", "Water Points Log Input: "+new Gson().toJson(softRewardLog) );

        Call<OutputSoftRewardLog> call=ApiClient.getClient().create(AuthenticationApi.class).getSoftRewardLog(softRewardLog);
        call.enqueue(new Callback<OutputSoftRewardLog>() {
            @Override
            public void onResponse(Call<OutputSoftRewardLog> call, Response<OutputSoftRewardLog> response) {

                Log.e("TAG", "Water Points Log Response : "+new Gson().toJson(response.body()) );
                // The spinner is stopped before the status is checked, so it also stops for 204,
                // other statuses and a null body.
                refreshLayout.setRefreshing(false);
                if(response.body() != null){
                    if(response.body().getResponseStatus() == 200){
                        // The cast holds only while getPosts returns an ArrayList at runtime.
                        softRewardLogModels = (ArrayList<SoftRewardLogModel>) response.body().getPosts();
                        // The adapter still holds the old list, so hand it the new one
                        adapter = new SoftRewardLogRecyclerViewAdapter(SoftRewardLogFragment.this, softRewardLogModels);
                        recyclerView.setAdapter(adapter);
                        // The controller gets the same list object this fragment and its adapter
                        // now hold.
                        SoftRewardFeatureController.getInstance().setSoftRewardLogModelArrayList(softRewardLogModels);
                        adapter.notifyDataSetChanged();
                    }  else if(response.body().getResponseStatus() == 204){
                        CommonFunctions.showToast("No Record Found");
                    }
                    else{
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                }else{
                    // A null body covers non-2xx HTTP codes, for which Retrofit gives no parsed
                    // body.
                    CommonFunctions.showToast("Server Error");
                }

            }

            @Override
            public void onFailure(Call<OutputSoftRewardLog> call, Throwable t) {
                Log.d("myResponse:","MSG"+t.toString());
                refreshLayout.setRefreshing(false);
                // Unlike the activity, a failed call reports "Network Error".
                CommonFunctions.showToast("Network Error");
            }
        });
    }
    private void _registerUIListeners() {

        refreshLayout.setOnRefreshListener(this);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false lets the host activity and other fragments handle the item as usual.
        item.getItemId();

        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();

        switch (resultCode) {
            case Activity.RESULT_OK: {

                String msg = data.getStringExtra("MSG");
                if(msg.equals("LOG"))
                {

                }

            }
            break;

        }
    }

    /**
     * Clearing the list in place and notifying makes the current adapter show nothing until the
     * new response arrives; offline, only the spinner is stopped and no toast is shown.
     */
    @Override
    public void onRefresh() {

        if (NetworkManager.isNetworkAvailable()) {

            softRewardLogModels.clear();
            adapter.notifyDataSetChanged();
            SoftRewardFeatureController.getInstance().clearsoftRewardModelList();
            getSoftRewardLog();

        } else {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId())
        {
            case R.id.btn_purchase_softreward:

                // Offline, the purchase click does nothing and shows no message.
                if (NetworkManager.isNetworkAvailable())
                {

                    Intent t= new Intent(getActivity(), MainActivity.class);
                    t.putExtra("ACTIVITY_NAME","SOFTREWARDLIST");
                    getActivity().startActivity(t);
                }
                break;


            case R.id.btn_tap_to_refresh:

                // Fetches again without clearing, so rows stay visible until a 200 response
                // replaces the list.
                getSoftRewardLog();

                break;



        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Offline, onResume keeps whatever list is shown and gives no feedback.
        if (NetworkManager.isNetworkAvailable()) {

            softRewardLogModels.clear();
            adapter.notifyDataSetChanged();
            SoftRewardFeatureController.getInstance().clearsoftRewardModelList();
            getSoftRewardLog();

        }
    }



}
