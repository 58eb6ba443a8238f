/*
 * Screen that fetches the logged-in student's subjects and shows them in a list. On create, it
 * reads the selected student from LoginFeatureController, sends their school ID and PRN through
 * Retrofit, and when the body reports status 200, stores the returned list on
 * SendFeedbackFeatureController and binds it to a new SubjectAdapter. Other outcomes only show a
 * toast or write a log line.
 */
package com.lornevik.smartstudentmodified.Feedback;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectListActivity extends Activity {

    private RecyclerView recyclerView;
    private SubjectAdapter subjectAdapter;
    private List<StudentSubject> subjectList;
    private Student student;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before init(), because findViewById returns null until the
        // layout is inflated.
        setContentView(R.layout.subject_list);
        mToolbar = findViewById(R.id.toolbar_cookies_coupon_view);
        mToolbar.setTitle("Subject List");
        mToolbar.setTitleTextColor(Color.WHITE);
        init();

        // displaySubjectList reads this student, so it must be set before that call.
        student = LoginFeatureController.getInstance().getSeletedStudent();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        displaySubjectList();
    }

    /**
     * Each call builds a fresh adapter over the given list and replaces the previous adapter.
     */
    private void refeshlistview(List<StudentSubject> body) {
        subjectAdapter = new SubjectAdapter(body, this);
        recyclerView.setAdapter(subjectAdapter);
        subjectAdapter.notifyDataSetChanged();
    }

    public void init() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
    }

    private void displaySubjectList() {

        // The request pairs the student's school ID with their PRN; for example, it is serialized
        // as {"std_PRN":…, "school_id":…}.
        InputSubjectList inputSubjectList = new InputSubjectList();
        inputSubjectList.setSchoolId(student.getSchoolId());
        inputSubjectList.setStdPRN(student.getS_PRN());
        Log.e("TAG", "response 33: " + new Gson().toJson(inputSubjectList));
        AuthenticationApi fbapi = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputSubjectList> call = fbapi.getSubjectList(inputSubjectList);
        // enqueue runs the call off the main thread, and Retrofit on Android posts callbacks back
        // to the main thread, so the toasts and list updates below can touch views.
        call.enqueue(new Callback<OutputSubjectList>() {
            @Override
            public void onResponse(Call<OutputSubjectList> call, Response<OutputSubjectList> response) {
                Log.e("TAG", "response 33: " + new Gson().toJson(response.body()));
                // Retrofit leaves body() null for non-2xx HTTP responses, or when the body cannot
                // be parsed, and that case ends up at "Server Error".
                if (response.body() != null) {
                    // The status checked here is a code inside the response body, separate from
                    // the HTTP status. 200 means the subjects are present, and 204 means the
                    // server supplied its own message.
                    if (response.body().getResponseStatus() == 200) {
                        subjectList = response.body().getPosts();
                        // The list is stored on the singleton before the view shows it, so later
                        // screens can read the same list.
                        SendFeedbackFeatureController.getInstance().setSubjectList(subjectList);
                        refeshlistview(subjectList);
                    } else if (response.body().getResponseStatus() == 204) {
                        Toast.makeText(getApplicationContext(), response.body().getResponseMessage().toString(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Failure", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputSubjectList> call, Throwable t) {
                // A network or parse failure is only logged, and the list stays empty with no
                // message shown to the user.
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });

    }
}
