/*
 * Shows a chosen manager's photo, name and employee ID, then loads the list of reasons for which
 * points can be given and opens it in the fragment container. onCreate reads the selected manager
 * and the logged-in student from their singleton controllers. It copies the student's school ID
 * and PRN, plus a fixed entity value, into EmpAssignPointsFeatureController, where the fragments
 * later read them to build requests. The fetched reason list is stored in that same controller
 * before its fragment is created, so the fragment can read it in onCreateView.
 */
package com.lornevik.smartstudentmodified.empAssignPoints;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.ManagerListModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpAssignPointsActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ImageView studentImage;
    private TextView studentName;
    private TextView studentDepartment;
    private TextView subjectActivity;
    private FrameLayout fragmentContainer;
    private ManagerListModel managerListModel;
    private Student student;

    private RelativeLayout _rlProgressbar;
    private ProgressBar _progressbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emp_assign_points);

        // init must run first because it assigns toolbar, which setSupportActionBar then installs
        // as the action bar that setTitle writes to.
        init();
        setSupportActionBar(toolbar);

        // Both selections must already be set by whatever opens this activity; a null manager
        // fails inside setManagerInfo and a null student fails at its first getter call.
        managerListModel = RetrofitStudentFeatureController.getInstance().getSelectedManager();
        student = LoginFeatureController.getInstance().getSeletedStudent();

        EmpAssignPointsFeatureController.getInstance().setSchoolId(student.getSchoolId());
        EmpAssignPointsFeatureController.getInstance().setSenderId(student.getS_PRN());
        // The entity is a fixed code that the assign-points request sends unchanged.
        EmpAssignPointsFeatureController.getInstance().setEntity("105");

        setManagerInfo(managerListModel);

        // Starts the asynchronous fetch; the reason-list fragment is added only once the reply
        // succeeds, so the container stays empty until then.
        getThanQReasonList();

    }

    private void init(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        studentImage = (ImageView) findViewById(R.id.studentImage);
        studentName = (TextView) findViewById(R.id.studentName);
        studentDepartment = (TextView) findViewById(R.id.studentDepartment);
        subjectActivity = (TextView) findViewById(R.id.subjectActivity);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragmentContainer);
        _rlProgressbar = (RelativeLayout) findViewById(R.id.rl_progressBar);
        _progressbar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Every title, including those set by the fragments, is wrapped in a font tag and parsed
        // as HTML so it renders white; any characters in the title that form markup are
        // interpreted rather than shown.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#ffffff'>"+title+"</font>"));
    }

    public void setManagerInfo(ManagerListModel model){

        // Clearing Glide's memory cache first keeps a bitmap held in memory for an earlier manager
        // from being shown in place of a fresh load.
        Glide.get(getApplicationContext()).clearMemory();
        CommonFunctions.showImage(this,model.getTeacherImage(),studentImage, R.drawable.logo );
        studentName.setText(model.getTeacherName());
        // The student-named views hold the manager's data: for a teacher ID of 42 this line shows
        // "Employee ID: 42".
        studentDepartment.setText("Employee ID: "+model.getTeacherId());
    }

    @Override
    public void onBackPressed() {

        // The test compares the top fragment's simple class name as a string, so it depends on
        // that class keeping its name. On the reason list, which is the first screen here, back
        // closes the activity; otherwise the default handling runs and pops the back stack if it
        // has entries.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (fragment != null && fragment.getClass().getSimpleName().equals("EmpThanQReasonListDisplayFragment")){
            finish();
        }else{
            getTopFragment();
            super.onBackPressed();
        }
    }

    /**
     * Returns the fragment whose tag equals the name of the newest back-stack entry, or null when
     * the stack is empty; a fragment is found only if its transaction was added under a name
     * matching its tag.
     */
    public Fragment getTopFragment() {
        //check if there are any fragments in back stack, if not we can return and exit normally.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0)
            return null;
        String tag_name = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return getSupportFragmentManager().findFragmentByTag(tag_name);
    }

    /**
     * Shows or hides the overlay and the spinner together; unlike the fragment's version, it does
     * not block touches.
     */
    public void showProgress(boolean isShow){
        if (isShow == true){
            _rlProgressbar.setVisibility(View.VISIBLE);
            _progressbar.setVisibility(View.VISIBLE);
        }else{
            _rlProgressbar.setVisibility(View.GONE);
            _progressbar.setVisibility(View.GONE);
        }
    }

    // Get Thank Q Reason list
    private void getThanQReasonList() {
        showProgress(true);
        AuthenticationApi api = ApiClient.getClient().create(AuthenticationApi.class);
        InputThanQReasonList _InputThanQReasonList = new InputThanQReasonList();
        _InputThanQReasonList.setSchoolId(student.getSchoolId());
        Log.e("TAG", "response : " + new Gson().toJson(_InputThanQReasonList));

        // On Android, Retrofit delivers this callback on the main thread, so views can be changed
        // directly inside it.
        api.getThanQReasonList(_InputThanQReasonList).enqueue(new Callback<OutputThankQResonList>() {
            @Override
            public void onResponse(Call<OutputThankQResonList> call, Response<OutputThankQResonList> response) {

                Log.e("TAG", "response : " + new Gson().toJson(response.body()));

                if (response.body()!=null){
                    if (response.body().getResponseStatus()==200) {
                        List<ThanQReasonModel > _thanQReasonList = response.body().getPosts();
                        // The list is stored before the fragment is loaded because
                        // EmpThanQReasonListDisplayFragment reads it from the controller when it
                        // builds its view.
                        EmpAssignPointsFeatureController.getInstance().setThanQReasonModelList(_thanQReasonList);
                        CommonFunctions._loadFragment(EmpAssignPointsActivity.this, R.id.fragmentContainer, new EmpThanQReasonListDisplayFragment());
                        CommonFunctions.showToast("Success");
                    } else {
                        CommonFunctions.showToast("Failure");
                    }
                }else {
                    CommonFunctions.showToast("Server Error");
                }
                showProgress(false);
            }

            @Override
            public void onFailure(Call<OutputThankQResonList> call, Throwable t) {
                // A transport failure only hides the progress and logs; the user gets no toast and
                // the container stays empty.
                showProgress(false);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }
}
