/*
 * Lists the subjects under the online-course activity the user picked earlier and shows a chosen
 * subject in the header. onCreate reads the selected student and the selected activity from two
 * shared controllers, so both must be set before this screen opens. getSubjectList then sends a
 * request built from those values, and its callback fills the RecyclerView through
 * SubActivityListAdapter. The adapter calls setTextToView back on this activity when a row is
 * chosen.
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
import retrofit2.Callback;
import retrofit2.Response;

public class SubActivity extends AppCompatActivity {
    private List<SubActivityModel> subActivityList;
    private SubActivityListAdapter activityListAdapter;
    private Student student;
    private Toolbar mToolbar;
    private RecyclerView recyclerView;
    private TextView activityName;
    private ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);
        init();
        _IntiToolbar();

        student = LoginFeatureController.getInstance().getSeletedStudent();
        // If the selected activity is null, getScList throws a NullPointerException before any
        // request is sent. For a selected list "Math", the header starts as "Online Course/Math".
        activityName.setText("Online Course/" + OnlineCourseFeatureController.getInstance().getSelectedActivityList().getScList());

        getSubjectList();
    }

    private void init() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        activityName = (TextView) findViewById(R.id.activityName);
        progressbar = (ProgressBar) findViewById(R.id.progressbar);
    }

    private void _IntiToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Request For Points");
    }

    private void getSubjectList() {
        // The spinner is shown here and hidden again in both callbacks once the call completes.
        progressbar.setVisibility(View.VISIBLE);

        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);

        ActivityList selectedActivity = OnlineCourseFeatureController.getInstance().getSelectedActivityList();

        // The request carries only the school id of the selected student, plus the activity type
        // and sc id of the selected activity.
        InputSubActivity inputSubActivity = new InputSubActivity();
        inputSubActivity.setSchoolId(student.getSchoolId());
        inputSubActivity.setActivityType(selectedActivity.getActivityType());
        inputSubActivity.setScId(selectedActivity.getScId());

        Log.e("TAG", "Get Subject List Input : " + new Gson().toJson(inputSubActivity));

        Call<OutputSubActivity> call = service.getSubActivityLIst(inputSubActivity);

        // enqueue runs the call off the main thread, and Retrofit on Android delivers both
        // callbacks on the main thread, which is why they can touch views directly.
        call.enqueue(new Callback<OutputSubActivity>() {
            @Override
            public void onResponse(Call<OutputSubActivity> call, Response<OutputSubActivity> response) {
                Log.e("TAG", "Get Subject List Response : " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    // The branch rests on exact, case-sensitive message text: only "online subject
                    // list" shows rows, "failed" means no records, and anything else is reported
                    // as a generic failure.
                    if (response.body().getMessage().equals("online subject list")) {
                        // The subject rows arrive under getStatus; the cast to ArrayList below
                        // holds because Gson builds List fields as ArrayList.
                        subActivityList = response.body().getStatus();
                        // A new layout manager and adapter are created on each successful
                        // response, replacing any earlier list.
                        recyclerView.setLayoutManager(new LinearLayoutManager(SubActivity.this));
                        activityListAdapter = new SubActivityListAdapter(SubActivity.this, (ArrayList<SubActivityModel>) subActivityList);
                        recyclerView.setAdapter(activityListAdapter);
                    } else if (response.body().getMessage().equals("failed")) {
                        CommonFunctions.showToast("Record Not Found.");
                    } else {
                        CommonFunctions.showToast("Failure");
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputSubActivity> call, Throwable t) {
                // A network or parsing failure only hides the spinner and logs, so the user sees
                // an empty list with no message.
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Called by SubActivityListAdapter when a row is chosen. For list "Math" and subject
     * "Algebra", the header becomes "Online Course/Math/Algebra". The text goes through
     * Html.fromHtml, so markup characters in either name are read as HTML rather than shown
     * literally.
     */
    public void setTextToView(String selectedActivtyName) {
        String scList = OnlineCourseFeatureController.getInstance().getSelectedActivityList().getScList();
        activityName.setText(Html.fromHtml("Online Course/" + scList+ "/" + selectedActivtyName));
    }
}
