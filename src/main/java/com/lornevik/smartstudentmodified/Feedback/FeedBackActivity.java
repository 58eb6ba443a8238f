/*
 * Shows the rating questions for one subject and sends the student's ratings and comment to the
 * server. onCreate reads the logged-in student and the selected subject from their singleton
 * controllers, shows the subject and teacher, and starts an asynchronous question request; the
 * adapter is built only when that response arrives. Each user rating reaches onRatingBarChange,
 * which copies the adapter's list into feedbackRatingList. The submit button then checks the
 * comment and ratings before sendFeedback posts that list.
 */
package com.lornevik.smartstudentmodified.Feedback;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedBackActivity extends Activity implements OnRecordEventListener {

    private TextView txtSubject, teacherName;
    private String teacherId;
    private Student student;
    private StudentSubject selectedSubject;
    /**
     * Copy of the question list taken at the latest user rating. This is the list sendFeedback
     * sends, and it stays empty until a rating bar is touched.
     */
    private List<FeedbackRating> feedbackRatingList = new ArrayList();
    /**
     * Stays null until the questions response arrives. A submit tap before that skips the
     * loop below.
     */
    private List<FeedbackRating> feedbacklist;
    private RecyclerView recyclerView;
    private FeedBackAdapter feedBackAdapter;
    private Spinner spi_subject;
    private CustomSpinnerTypeAdapter customSpinnerTypeAdapter;

    private ArrayList<String> subjectNameList = new ArrayList();
    ArrayList<Teachers> subject;
    private String subjectCode, subjectName;

    private Button btn_submit;
    private EditText fComment;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_cookies_coupon_view);
        mToolbar.setTitle("Feedback Form");
        mToolbar.setTitleTextColor(Color.WHITE);

        init();

        // Both controller values must be set before this screen opens, because displaySubjectInfo
        // and sendFeedback dereference them.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        selectedSubject = SendFeedbackFeatureController.getInstance().getSelectedSubject();
        recyclerView.setLayoutManager(new LinearLayoutManager(FeedBackActivity.this));
        displaySubjectInfo();
        // Asynchronous: feedbacklist and the adapter exist only after the response.
        displayQuestionList();


        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean givefeedbackwarning=false;
                // An empty comment blocks submission with only a toast, and the rating checks
                // below then do not run.
                if(fComment.getText().toString().isEmpty()) {
                    CommonFunctions.showToast("Please Enter Comment");

                }else if (feedbacklist != null)
                for (int i=0;i<feedbacklist.size();i++)
                {

                    // A question counts as rated when its rating is anything other than the exact
                    // string "0.0", which is what the adapter stores for a cleared bar. The first
                    // rated question sends the feedback once and ends the loop.
                    if(!"0.0".equals(feedbacklist.get(i).getRating()))
                    {

                        if (!fComment.getText().toString().isEmpty()) {
                            givefeedbackwarning=false;
                            sendFeedback();
                            break;

                        } else {
                            CommonFunctions.showToast("Please Enter Comment");
                            givefeedbackwarning=false;
                        }

                    }else
                    {
                        // Set for each unrated question met before a rated one. Example: ratings
                        // "0.0", "0.0" end with the flag true and the warning toast, while "0.0",
                        // "4.0" sends and clears it.
                        givefeedbackwarning=true;
                    }
                }
                // A null or empty question list neither sends nor warns.
                if(givefeedbackwarning)
                {
                    Toast.makeText(getApplicationContext(),"Give Rating To At Least One Question",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds the request from the stored student, the selected subject, feedbackRatingList and the
     * comment. A "success" status shows the server message and closes the screen. Any other status
     * shows the message and keeps the screen open. A null body shows "Server Error", and a failed
     * call shows "Feedback Not Sent.".
     */
    private void sendFeedback() {

        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        InputParameterSendFeedback inputParameterSendFeedback = new InputParameterSendFeedback();
        inputParameterSendFeedback.setStuFeedStudentID(student.getId());
        inputParameterSendFeedback.setStuFeedSubject(selectedSubject.getSubjectName());
        inputParameterSendFeedback.setStuSubjectCode(selectedSubject.getSubjectCode());
        inputParameterSendFeedback.setStuSchoolID(student.getSchoolId());
        inputParameterSendFeedback.setTeacherId(selectedSubject.getTeacherId());
        inputParameterSendFeedback.setBranch(student.getBranch());
        inputParameterSendFeedback.setSemester(selectedSubject.getSemesterName());
        inputParameterSendFeedback.setCourseLevel(student.getCourcelevel());
        inputParameterSendFeedback.setDept(student.getDept());
        inputParameterSendFeedback.setYear(student.getYEAR());
        // Sends the copy made at the latest rating change, not feedbacklist.
        inputParameterSendFeedback.setStuFeedback(feedbackRatingList);
        inputParameterSendFeedback.setComment(fComment.getText().toString());

        Log.e("TAG", "Send Feedback Input: " + new Gson().toJson(inputParameterSendFeedback));

        Call<OutputSendFeedback> call = service.sendFeedback(inputParameterSendFeedback);
        call.enqueue(new Callback<OutputSendFeedback>() {
            @Override
            public void onResponse(Call<OutputSendFeedback> call, Response<OutputSendFeedback> response) {
                if (response.body() != null) {
                    if (response.body().getStatus().equals("success")) {
                        Log.e("TAG", "Send Feedback Response: " + new Gson().toJson(response.body()));

                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(FeedBackActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }

                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputSendFeedback> call, Throwable t) {
                Toast.makeText(FeedBackActivity.this, "Feedback Not Sent.", Toast.LENGTH_LONG).show();
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    private void displayQuestionList() {

        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);

        Call<OutputParameterFeedback> call = service.getquestions();

        call.enqueue(new Callback<OutputParameterFeedback>() {
            @Override
            public void onResponse(Call<OutputParameterFeedback> call, Response<OutputParameterFeedback> response) {
                Log.e("TAG", "Display Questions Response: " + new Gson().toJson(response.body()));
                // A null body leaves feedbacklist as it was. A failed request leaves
                // feedbacklist null.
                if (response.body() != null) {
                    feedbacklist = response.body().getList();
                    refeshlistview(feedbacklist);
                }
            }

            @Override
            public void onFailure(Call<OutputParameterFeedback> call, Throwable t) {
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });

    }

    /**
     * Builds a new adapter on each call and passes this activity as both context and rating
     * listener, so ratings flow back to onRatingBarChange.
     */
    private void refeshlistview(List<FeedbackRating> list) {
        feedBackAdapter = new FeedBackAdapter(list, FeedBackActivity.this, FeedBackActivity.this);
        recyclerView.setAdapter(feedBackAdapter);
        feedBackAdapter.notifyDataSetChanged();

    }

    private void displaySubjectInfo() {
        txtSubject.setText("Subject : " + selectedSubject.getSubjectName());
        teacherName.setText("Teacher Name : " + selectedSubject.getTeacherName());

    }

    public void init() {

        txtSubject = findViewById(R.id.subject);
        teacherName = findViewById(R.id.teacherName);
        recyclerView = findViewById(R.id.questionList);
        btn_submit = findViewById(R.id.btn_submit);
        fComment = findViewById(R.id.fComment);

    }


    /**
     * Copies the references to the adapter's items, so the ratings they hold are the ones
     * sendFeedback will send.
     */
    @Override
    public void onRatingBarChange(List<FeedbackRating> FeedBackModelList, float rating) {
        feedbackRatingList.clear();
        feedbackRatingList.addAll(FeedBackModelList);

        Log.i("FeedBackModelRating", String.valueOf(feedbackRatingList));

    }
}
