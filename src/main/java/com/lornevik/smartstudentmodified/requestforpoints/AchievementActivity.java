/*
 * Shows the achievements a student can claim for the chosen online-course activity and subject,
 * and sends a request for points for the one the student picks. onCreate wires the views and
 * builds an HTML-rendered breadcrumb from the selections held in OnlineCourseFeatureController. It
 * then starts getAchievementList, whose response fills a RecyclerView through
 * AchievementActivityListAdapter. Tapping a row makes the adapter call setTextToView and store the
 * chosen AchievementModel in the same controller, and insertAchievement later reads it together
 * with the logged-in student from LoginFeatureController. Both network calls show the progress bar
 * first and hide it in every response and failure branch.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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

public class AchievementActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    private AchievementActivityListAdapter activityListAdapter;
    /**
     * Achievements from the last list response whose message was "200", handed directly to the
     * adapter.
     */
    private List<AchievementModel> subActivityList;
    private Student student;
    private TextView activityName;
    private Button btnInsert;
    private Toolbar mToolbar;
    private ProgressBar progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        init();
        _IntiToolbar();
        // Read once here and used by getAchievementList, while insertAchievement fetches the
        // student from the controller again.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        activityName.setLineSpacing(0f, 1.3f);
        // Html.fromHtml interprets the text as HTML, so entities or tags in the activity or
        // subject names render as formatted text. setTextToView rebuilds this same path with the
        // chosen achievement appended.
        activityName.setText(Html.fromHtml("Online Course/" + OnlineCourseFeatureController.getInstance().getSelectedActivityList().getScList() + "/" +
                OnlineCourseFeatureController.getInstance().getSubActivityModel().getSubject()));

        // The list request is asynchronous and the Insert button is live right away.
        // insertAchievement only checks that the controller holds some achievement, and the
        // adapter clears that value once the list arrives.
        getAchievementList();

        btnInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                insertAchievement();
            }
        });

    }

    private void init() {
        recyclerView = findViewById(R.id.recyclerView);
        activityName = findViewById(R.id.activityName);
        btnInsert = findViewById(R.id.btnInsert);
        progressbar = findViewById(R.id.progressbar);
    }

    private void _IntiToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Request For Points");
    }

    /**
     * Sends the school, activity type, activity id and subject code from the current selections as
     * an InputAcheivement body. On a response whose getMessage() equals "200", it puts the list
     * returned by getStatus() into a new vertical adapter. Any other message shows "Record Not
     * Found", a missing body shows "Server Error", and a transport failure only logs.
     */
    private void getAchievementList() {
        progressbar.setVisibility(View.VISIBLE);
        AuthenticationApi api = ApiClient.getClient().create(AuthenticationApi.class);

        ActivityList selectedActivityList = OnlineCourseFeatureController.getInstance().getSelectedActivityList();
        SubActivityModel subActivityModel = OnlineCourseFeatureController.getInstance().getSubActivityModel();

        InputAcheivement acheivement = new InputAcheivement();
        acheivement.setSchoolId(student.getSchoolId());
        acheivement.setActivityType(selectedActivityList.getActivityType());
        acheivement.setScId(selectedActivityList.getScId());
        acheivement.setSubjectCode(subActivityModel.getSubjectCode());

        Log.e("TAG", "Achievement List Input : " + new Gson().toJson(acheivement));
        api.getAcheievementLIst(acheivement).enqueue(new Callback<OutputAchievement>() {
            @Override
            public void onResponse(Call<OutputAchievement> call, Response<OutputAchievement> response) {
                Log.e("TAG", "Achievement List Response : " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    if (response.body().getMessage().equals("200")) {
                        subActivityList = response.body().getStatus();
                        // The layout manager and adapter are replaced on each successful load, so
                        // the new adapter also resets the selected row and clears the stored
                        // achievement.
                        recyclerView.setLayoutManager(new LinearLayoutManager(AchievementActivity.this));
                        activityListAdapter = new AchievementActivityListAdapter(AchievementActivity.this, (ArrayList<AchievementModel>) subActivityList);
                        recyclerView.setAdapter(activityListAdapter);
                    } else {
                        CommonFunctions.showToast("Record Not Found");
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }

                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputAchievement> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());


            }
        });

    }

    /**
     * Builds an InputInsertAcheivement from the selected activity, the selected subject and the
     * chosen achievement's description and allocated points, plus the student's PRN, year and
     * first name. The numeric ids scId, courseLevelPID and deptId go through String.valueOf, so
     * scId 12 is sent as "12".
     */
    private void insertAchievement() {
        progressbar.setVisibility(View.VISIBLE);
        AuthenticationApi api = ApiClient.getClient().create(AuthenticationApi.class);

        ActivityList selectedActivityList = OnlineCourseFeatureController.getInstance().getSelectedActivityList();
        SubActivityModel subActivityModel = OnlineCourseFeatureController.getInstance().getSubActivityModel();
        AchievementModel achievementModel = OnlineCourseFeatureController.getInstance().getAchievementModel();
        // Refuses to send without a chosen achievement, and hides the progress bar shown just
        // above before returning so it does not stay visible.
        if (achievementModel == null) {
            progressbar.setVisibility(View.GONE);
            CommonFunctions.showToast("Please select an achievement.");
            return;
        }
        Student seletedStudent = LoginFeatureController.getInstance().getSeletedStudent();

        InputInsertAcheivement acheivement = new InputInsertAcheivement();
        acheivement.setSchoolId(seletedStudent.getSchoolId());
        acheivement.setScId(String.valueOf(selectedActivityList.getScId()));
        acheivement.setScList(selectedActivityList.getScList());
        acheivement.setActivityType(selectedActivityList.getActivityType());

        acheivement.setSubject(subActivityModel.getSubject());
        acheivement.setSubjectCode(subActivityModel.getSubjectCode());
        acheivement.setBranchID((subActivityModel.getBranchID()));
        acheivement.setScType(subActivityModel.getScType());
        acheivement.setCourseLevelPID(String.valueOf(subActivityModel.getCourseLevelPID()));
        acheivement.setDeptId(String.valueOf(subActivityModel.getDeptId()));
        acheivement.setSemesterId((subActivityModel.getSemesterId()));

        acheivement.setADesc(achievementModel.getADesc());
        acheivement.setAAllocPoints(achievementModel.getAAllocPoints());
        acheivement.setScStudId(seletedStudent.getS_PRN());
        acheivement.setYearID(seletedStudent.getYEAR());
        acheivement.setUploadedBy(seletedStudent.getFName());


        Log.e("TAG", "Insert Online Course Input: " + new Gson().toJson(acheivement));
        api.insertAchievement(acheivement).enqueue(new Callback<OutputInsertAchievement>() {
            @Override
            public void onResponse(Call<OutputInsertAchievement> call, Response<OutputInsertAchievement> response) {
                Log.e("TAG", "Insert Online Course Response : " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    // The insert reply carries its code in getStatus(), while the list reply uses
                    // getMessage(). "200" succeeds, "409" is shown as already sent, "204" as a
                    // failed insertion, and anything else as a generic failure.
                    if (response.body().getStatus().equals("200")) {
                        CommonFunctions.showToast("Request Sent Successfully.");
                        Intent intent = new Intent(AchievementActivity.this, RequestForPointsActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP makes Android, when RequestForPointsActivity is
                        // already in this task, finish the activities above it (this one included)
                        // instead of stacking another copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);

                    } else if (response.body().getStatus().equals("409")) {
                        CommonFunctions.showToast("Already Request Sent");
                    } else if (response.body().getStatus().equals("204")) {
                        CommonFunctions.showToast("Point Insertion Failed.");
                    } else {
                        CommonFunctions.showToast("failure");
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }

                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputInsertAchievement> call, Throwable t) {
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());


            }
        });

    }

    /**
     * Called by AchievementActivityListAdapter when a row is tapped; repeats the onCreate
     * breadcrumb and appends the chosen achievement's description as the last segment.
     */
    public void setTextToView(String description) {
        activityName.setText(Html.fromHtml("Online Course/" + OnlineCourseFeatureController.getInstance().getSelectedActivityList().getScList() + "/" +
                OnlineCourseFeatureController.getInstance().getSubActivityModel().getSubject() + "/" + description));
    }
}
