/*
 * Shows the logged-in student's incoming accept requests in a pull-to-refresh list. onCreate binds
 * the views, sets up the toolbar and starts one Retrofit call built from the selected student's
 * PRN and school id. A successful reply is appended to the list the adapter already holds and is
 * also copied into the shared AcceptRequestListFeatureController list. A pull-to-refresh with a
 * network empties both lists and fetches again; without a network the rows stay as they are.
 */
package com.lornevik.smartstudentmodified.acceptrequest;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AcceptRequestListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Static, so it holds the toolbar of the most recently created instance of this activity.
     */
    public static Toolbar toolbar;
    ArrayList<AcceptListModel> listModelArrayList = new ArrayList<>();
    private SwipeRefreshLayout refresh_request_list;
    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_request_list);
        // init() must run before setSupportActionBar because it is what assigns the toolbar field.
        init();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Accept Requests");
        getAcceptRequestList();
    }

    private void init() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        refresh_request_list = (SwipeRefreshLayout) findViewById(R.id.refresh_request_list);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets this same ArrayList instance, so the later addAll plus
        // notifyDataSetChanged shows new rows without building a new adapter.
        recyclerView.setAdapter(new AcceptRequestListAdapter(listModelArrayList));
        refresh_request_list.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Without a network no reload happens, and the existing rows are kept rather than
        // cleared.
        if (NetworkManager.isNetworkAvailable()) {
            // Both lists are emptied first because onResponse appends with addAll; skipping this
            // would show every row twice after a refresh.
            listModelArrayList.clear();
            AcceptRequestListFeatureController.getInstance().clearList();
            getAcceptRequestList();
        } else {
            // Stops the spinner that the swipe gesture started, since no request will end it.
            refresh_request_list.setRefreshing(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Makes the toolbar's up arrow act like the back button.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /** Loads the logged-in student's pending requests from friends. */
    private void getAcceptRequestList() {
        // The selected student is dereferenced directly, so one must be set in
        // LoginFeatureController before this screen loads.
        Student student = LoginFeatureController.getInstance().getSeletedStudent();
        InputAcceptRequestList input = new InputAcceptRequestList();
        input.setStudId1(student.getS_PRN());
        input.setSchoolId(student.getSchoolId());
        // The spinner stays on until onResponse or onFailure turns it off.
        refresh_request_list.setRefreshing(true);
        ApiClient.getClient().create(AuthenticationApi.class).acceptRequestList(input).enqueue(new Callback<OutputAcceptRequestList>() {
            @Override
            public void onResponse(Call<OutputAcceptRequestList> call, Response<OutputAcceptRequestList> response) {
                refresh_request_list.setRefreshing(false);
                // Only a body whose status field is 200 counts as success; an empty body or any
                // other status leads to a toast.
                if (response.body() != null && response.body().getResponseStatus() == 200) {
                    listModelArrayList.addAll(response.body().getPosts());
                    // The shared list is cleared and refilled, so it always mirrors just the
                    // latest reply, while the activity's own list depends on onRefresh for
                    // clearing.
                    AcceptRequestListFeatureController.getInstance().clearList();
                    AcceptRequestListFeatureController.getInstance().getListModelArrayList().addAll(response.body().getPosts());
                    recyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    // Retrofit gives a null body for unsuccessful HTTP replies, so the fixed
                    // "Server Error" text is used then instead of the server's message.
                    CommonFunctions.showToast(response.body() != null ? response.body().getResponseMessage() : "Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputAcceptRequestList> call, Throwable t) {
                refresh_request_list.setRefreshing(false);
                // Reached when no reply arrives at all, such as a network error; the list is left
                // unchanged.
                CommonFunctions.showToast("Server Error");
            }
        });
    }

}
