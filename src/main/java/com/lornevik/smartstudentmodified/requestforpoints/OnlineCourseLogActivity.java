/*
 * Loads the logged-in student's online-course point log and lists it. onCreate reads the selected
 * student before anything else, binds the views and toolbar, then sends the school id, PRN and
 * type "Online Course" through Retrofit. The reply is judged by its message field. "200" fills the
 * RecyclerView with an OnlineCourseLogAdapter over the returned list. "404" and any other value
 * each show a toast, and a missing body shows "Server Error". A network failure hides the spinner
 * and only logs.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Response;

public class OnlineCourseLogActivity extends AppCompatActivity {
    private OnlineCourseLogAdapter adapter;
    /**
     * Starts empty and is replaced by the server's list on success, so it holds data only after a
     * 200 reply.
     */
    private ArrayList<OnlineCourseLogModel> onlineCourseLogModels = new ArrayList<>();
    private RecyclerView recyclerView;
    private ProgressBar progressbar;
    private Student student;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_course_log);
        // Read first because getOnlineLog dereferences student for the school id and PRN.
        student=LoginFeatureController.getInstance().getSeletedStudent();
        init();
        _IntiToolbar();
        getOnlineLog();
    }
    private void init() {
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);
        progressbar=(ProgressBar)findViewById(R.id.progressbar);
    }
    private void _IntiToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Online Course Log");
    }
    private void getOnlineLog(){
        progressbar.setVisibility(View.VISIBLE);
        Call<OutputOnlineCourseLog> call;
        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        InputOnlineCourseLog inputOnlineCourseLog=new InputOnlineCourseLog();
        inputOnlineCourseLog.setSchoolId(student.getSchoolId());
        // The PRN is what identifies the student in this request.
        inputOnlineCourseLog.setScStudId(student.getS_PRN());
        // Same type string OnlineCourseActivity uses for its activity list.
        inputOnlineCourseLog.setScType("Online Course");
        Log.e("TAG","response : "+new Gson().toJson(inputOnlineCourseLog));
        call=service.getOnlineCourseLog(inputOnlineCourseLog);
        call.enqueue(new retrofit2.Callback<OutputOnlineCourseLog>() {
            @Override
            public void onResponse(Call<OutputOnlineCourseLog> call, Response<OutputOnlineCourseLog> response) {
                Log.e("TAG","response : "+new Gson().toJson(response.body()));
                if(response.body()!=null){
                    // Here the status arrives as text in the message field, compared as the string
                    // "200". The list itself comes from getStatus. This differs from
                    // OnlineCourseActivity, which reads an int status.
                    if(response.body().getMessage().equals("200")){
                        // The cast relies on Gson building the list as an ArrayList, its default
                        // for List fields.
                        onlineCourseLogModels=(ArrayList<OnlineCourseLogModel>) response.body().getStatus();
                        recyclerView.setLayoutManager(new LinearLayoutManager(OnlineCourseLogActivity.this));
                        adapter =new OnlineCourseLogAdapter(OnlineCourseLogActivity.this, onlineCourseLogModels);
                        recyclerView.setAdapter(adapter);
                    }else if(response.body().getMessage().equals("404")){
                        CommonFunctions.showToast("Record Not Found.");
                    }else{
                        CommonFunctions.showToast("Failure");
                    }
                }else{
                    CommonFunctions.showToast("Server Error");
                }
                // Hides the spinner after every onResponse branch.
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputOnlineCourseLog> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }
}
