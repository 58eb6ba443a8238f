/*
 * Shows the list of activities of type "Online Course" for the student's school. onCreate binds
 * the views and toolbar first, then takes the selected student from the LoginFeatureController
 * singleton, then starts the request. The request therefore depends on both the progress bar and
 * the student being set. Retrofit runs the call in the background. On a 200 status the callback
 * fills the RecyclerView with an ActivityListAdapter that holds a reference to this screen. 204,
 * other statuses and an empty body each show a toast. A transport failure is only logged.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class OnlineCourseActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private List<ActivityList> activityList;
    private ActivityListAdapter activityListAdapter;
    private Student student;
    private TextView activityName;
    private Toolbar mToolbar;
    private ProgressBar progressbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_course);
        init();
        _IntiToolbar();
        // Must run before getActivityLIst, which reads student.getSchoolId() straight away. A null
        // selected student would throw there.
        student= LoginFeatureController.getInstance().getSeletedStudent();
        getActivityLIst();

    }

    private void init() {
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        activityName=(TextView)findViewById(R.id.activityName);
        progressbar=(ProgressBar)findViewById(R.id.progressbar);
    }
    private void _IntiToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Request For Points");
    }
    private void getActivityLIst(){
        progressbar.setVisibility(View.VISIBLE);
        retrofit2.Call<OutputActivityList> call;
        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        // The school id and the fixed type "Online Course" are the only filters sent.
        InputParameterACtivityList inputParameterACtivityList=new InputParameterACtivityList();
        inputParameterACtivityList.setSchoolId(student.getSchoolId());
        inputParameterACtivityList.setActivityType("Online Course");
        Log.e("TAG","Activity List Input : "+new Gson().toJson(inputParameterACtivityList));
        call=service.getActivityLIst(inputParameterACtivityList);
        // Retrofit on Android delivers these callbacks on the main thread, which is why they can
        // touch views directly.
        call.enqueue(new retrofit2.Callback<OutputActivityList>() {
            @Override
            public void onResponse(Call<OutputActivityList> call, Response<OutputActivityList> response) {
                Log.e("TAG","Activity List Response : "+new Gson().toJson(response.body()));
                if(response.body()!=null){
                    // Success is read from the status field in the body, not from the HTTP code.
                    // 200 means data and 204 means no records.
                    if(response.body().getResponseStatus()==200){
                        activityList=response.body().getPosts();
                        recyclerView.setLayoutManager(new LinearLayoutManager(OnlineCourseActivity.this));
                        // The cast relies on Gson building an ArrayList for a List field, which is
                        // its default.
                        activityListAdapter=new ActivityListAdapter(OnlineCourseActivity.this,(ArrayList<ActivityList>) activityList);
                        recyclerView.setAdapter(activityListAdapter);

                    }else if(response.body().getResponseStatus()==204){
                        CommonFunctions.showToast("Record Not Found.");
                    }else{
                        CommonFunctions.showToast("Failure");
                    }
                }else{
                    CommonFunctions.showToast("Server Error");
                }
                // Reached on every branch of onResponse, so the spinner hides whether or not data
                // arrived.
                progressbar.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<OutputActivityList> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }
    /**
     * Public so code holding this activity can set the heading. For example, name "Swayam" shows
     * "Online Course/Swayam". Html.fromHtml treats the text as markup, so tags in name are
     * rendered or dropped rather than shown.
     */
    public void setTextToView(String name) {
        activityName.setText(Html.fromHtml("Online Course"+"/"+name));
    }

}
