/*
 * Lets the user give points to the student passed in the intent. The screen shows that student's
 * name, takes a point value from a seek bar, and switches one shared grid between a subject list
 * and an activity list fetched from the server. onCreate wires the views and loads the subject
 * list first, and each tab label refetches its own list on every tap. The submit button sends the
 * points together with SelectedReasonName through SubmitAssignPoint. All three server calls run
 * asynchronously through Retrofit and report their status codes with toasts.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.ActivitiesModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AssignPoints_SC extends AppCompatActivity implements View.OnClickListener {
    /**
     * These fields are public static, so other classes can reach these views and
     * SelectedReasonName without an instance; each onCreate reassigns the views to the newest
     * screen.
     */
    public static RelativeLayout _rlProgressview,rel_lay_thanqreason;
    public static TextView txtoptionselected;
    /**
     * Sent as the subject of the assignment. This class only reads it, so any value other than the
     * empty default is written elsewhere.
     */
    public static String SelectedReasonName ="";
    public TextView txtteacherName, txtassignedpoints;
    SeekBar seekpointsbar;
    Toolbar mToolbar;
    /**
     * This field is static and is refilled in every onCreate from LoginFeatureController. It
     * supplies the school ID, member ID and S_PRN that all three requests use.
     */
    static Student student;
    Button btnSubmitPoints;
    public static GridView gridView;


    ImageView imgSelectedOption;
    Gallery gallery;
    private String flag;
    private StudentListModel studentListModel;
    /**
     * False while the subject tab is shown and true on the activity tab. Only the false state lets
     * the submit button send a request.
     */
    private boolean activitytype_flag=false;
    private ArrayList<ActivitiesModel> activitiesModels;
    LinearLayout layout_for_request;
    ScImageSliderAdaper imagesliderAdapter=null;
    TextView txt_activities,txt_subjects;
    ScActivityAdapter activitiesAdapter;
    ScSubjectAdapter scSubjectAdapter;
    private List<SCSubjectLlistModel> scSubjectLlistModel;

    /**
     * Kept as text because the Points request field is a String; it stays "0" until the seek bar
     * first reports a change.
     */
    String requestedpoints = "0";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activitysc_assignpoints);

        // The toolbar and view lookups must run before the listeners below are set, because those
        // calls read the fields that _initUI assigns.
        init_toolbar("Assign Points");
        _initUI();
        btnSubmitPoints.setOnClickListener(this);

        txt_activities.setOnClickListener(this);
        txt_subjects.setOnClickListener(this);
        rel_lay_thanqreason.setOnClickListener(this);

        // The student and the "Studentlist" extra must both be present before the first request,
        // which reads from each of them.
        student = LoginFeatureController.getInstance().getSeletedStudent();

        // The extra must be a StudentListModel, or this cast throws ClassCastException.
        studentListModel = (StudentListModel) getIntent().getSerializableExtra("Studentlist");

        // Starts on the subject tab (activitytype_flag false), so its subjects are loaded.
        GetSubjectList(student.getS_PRN(), student.getSchoolId(), String.valueOf(student.getId()), studentListModel.getStd_PRN());


        txtteacherName.setText(studentListModel.getStd_complete_name());

        // Fires on every progress change, so requestedpoints always matches the bar: dragging it
        // to 40 stores "40" and shows "40 Points".
        seekpointsbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int seekpoint=seekBar.getProgress();
                requestedpoints = String.valueOf(seekpoint);
                txtassignedpoints.setText(requestedpoints + " Points");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnsubmitassignpoints:

                Log.d("Subject selectyed",SelectedReasonName);
               // Only the subject tab submits.
               if (activitytype_flag==false){

                   // Sends the number of points from the seek bar, such as "25".
                   SubmitAssignPoint(student.getSchoolId(), String.valueOf(student.getId()), student.getS_PRN(), studentListModel.getStd_PRN(),
                           requestedpoints,SelectedReasonName);}


                break;

            // GONE removes the reason panel and frees its space, and the grid is shown so that a
            // new choice can be made.
            case R.id.rel_lay_thanq_reason:
                gridView.setVisibility(View.VISIBLE);
                rel_lay_thanqreason.setVisibility(View.GONE);
                break;

            // Each tap on a tab refetches its list, and the reply replaces whatever adapter the
            // grid held.
            case R.id.txt_subject_tab_selector:
                activitytype_flag = false;
                showSubjectTab();
                GetSubjectList(student.getS_PRN(), student.getSchoolId(), String.valueOf(student.getId()), studentListModel.getStd_PRN());
                break;

            case R.id.txt_activity_tab_selector:
                activitytype_flag = true;
                showActivityTab();
                GetActvitieList(student.getSchoolId());
                break;
        }
    }

    /**
     * Builds the request from its arguments, logs it as JSON and enqueues it, then returns at
     * once. The outcome arrives later in the callback, which Retrofit delivers on the Android main
     * thread, so the toasts can be shown directly. The argument order here is schoolid,
     * scMemberId, scprn, stdPrn.
     */
    private void SubmitAssignPoint(String schoolid, String scMemberId, String scprn, String stdPrn, String points,String subject) {
        InputParameterAssign assign = new InputParameterAssign();
        assign.setSchoolID(schoolid);
        assign.setSTD_PRN(scprn);
        assign.setSC_MemberID(scMemberId);
        assign.setSC_PRN(stdPrn);
        assign.setSubject(subject);
        assign.setPoints(points);
        Log.e("TAG", "response 33: " + new Gson().toJson(assign));

        final AuthenticationApi authenticationServices = ApiClient.getClient().create(AuthenticationApi.class);

        Call<OutputParameterAssign> call = authenticationServices.getAssign(assign);
        call.enqueue(new Callback<OutputParameterAssign>() {
            @Override
            public void onResponse(@NonNull Call<OutputParameterAssign> call, @NonNull Response<OutputParameterAssign> response) {
                Log.e("TAG", "response 33: " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    // A status of 200 confirms the assignment. 204 is reported as no record and
                    // 1000 as invalid input, and any other status as not assigned.
                    switch (response.body().getResponseStatus()) {
                        case 200:
                            ShowProgress(false);
                            Toast.makeText(getApplicationContext(), "Assigned Point successfully ", Toast.LENGTH_LONG).show();
                            break;
                        case 204:
                            Toast.makeText(getApplicationContext(), "No Record Found.", Toast.LENGTH_LONG).show();
                            break;
                        case 1000:
                            Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            ShowProgress(false);
                            Toast.makeText(getApplicationContext(), "Points Not Assigned ", Toast.LENGTH_LONG).show();
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(@NonNull Call<OutputParameterAssign> call, @NonNull Throwable t) {
                Log.e("Activiti Error", t.toString());
            }
        });
    }

    /**
     * Fetches the school's activities and, on status 200, shows them in the shared grid in place
     * of the subject list.
     */
    private void GetActvitieList(String schoolid) {
        InputParameterActivity activity = new InputParameterActivity();
        activity.setSchoolID(schoolid);
        Log.i("Input Parameters:", activity.getSchoolID());
        Log.e("TAG", "Input Parameters:: " + new Gson().toJson(activity));

        final AuthenticationApi authenticationServices = ApiClient.getClient().create(AuthenticationApi.class);

        Call<OutputParameterActivity> call = authenticationServices.getActiviti(activity);
        call.enqueue(new Callback<OutputParameterActivity>() {
            @Override
            public void onResponse(@NonNull Call<OutputParameterActivity> call, @NonNull Response<OutputParameterActivity> response) {
                Log.e("TAG", "response 33: " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    switch (response.body().getResponseStatus()) {
                        case 200:
                            activitiesModels = (ArrayList<ActivitiesModel>) response.body().getResultsActivite();
                            gridView.setVisibility(View.VISIBLE);
                            // INVISIBLE keeps the panel's space in the layout, unlike the GONE
                            // used in onClick.
                            rel_lay_thanqreason.setVisibility(View.INVISIBLE);
                            // A new adapter is built for each reply, and activitiesModels keeps
                            // the latest list.
                            activitiesAdapter = new ScActivityAdapter(AssignPoints_SC.this, activitiesModels);
                            gridView.setAdapter(activitiesAdapter);
                            ShowProgress(false);
                            Toast.makeText(getApplicationContext(), "Activity  list displayed successfully ", Toast.LENGTH_LONG).show();
                            break;
                        case 204:
                            Toast.makeText(getApplicationContext(), "No Record Found.", Toast.LENGTH_LONG).show();
                            break;
                        case 1000:
                            Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_LONG).show();
                            break;
                        default:
                            ShowProgress(false);
                            Toast.makeText(getApplicationContext(), "List Not Displayed ", Toast.LENGTH_LONG).show();
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(@NonNull Call<OutputParameterActivity> call, @NonNull Throwable t) {
                Log.e("Activiti Error", t.toString());
            }
        });
    }

    /**
     * The parameter order is scprn, schoolID, memberId, stud_prn, so callers pass
     * student.getS_PRN() before the school ID, unlike SubmitAssignPoint.
     */
    private void GetSubjectList(String scprn, String schoolID, String memberId, String stud_prn) {
        InputParameterSubject subject = new InputParameterSubject();
        subject.setSC_PRN(scprn);
        subject.setSchoolID(schoolID);
        subject.setSC_MemberID(memberId);
        subject.setSTD_PRN(stud_prn);
        Log.e("TAG", "request 33: " + new Gson().toJson(subject));

        final AuthenticationApi authenticationServices = ApiClient.getClient().create(AuthenticationApi.class);

        Call<OutputParameterSubject> call = authenticationServices.getSubject(subject);
        call.enqueue(new Callback<OutputParameterSubject>() {
            @Override
            public void onResponse(@NonNull Call<OutputParameterSubject> call, @NonNull Response<OutputParameterSubject> response) {
                Log.e("TAG", "response 33: " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    switch (response.body().getResponseStatus()) {
                        case 200:
                            // Stored in scSubjectLlistModel and handed to a new ScSubjectAdapter,
                            // which replaces the grid's current adapter.
                            scSubjectLlistModel = response.body().getResultsSubjectlist();

                            gridView.setVisibility(View.VISIBLE);
                            rel_lay_thanqreason.setVisibility(View.INVISIBLE);

                            scSubjectAdapter = new ScSubjectAdapter(AssignPoints_SC.this, scSubjectLlistModel);
                            gridView.setAdapter(scSubjectAdapter);
                            ShowProgress(false);
                            Toast.makeText(getApplicationContext(), "Subject  list displayed successfully ", Toast.LENGTH_LONG).show();
                            break;

                        case 204:
                            Toast.makeText(getApplicationContext(), "No Record Found.", Toast.LENGTH_LONG).show();
                            break;
                        case 1000:
                            Toast.makeText(getApplicationContext(), "Invalid input", Toast.LENGTH_LONG).show();
                            break;

                        default:
                            ShowProgress(false);
                            Toast.makeText(getApplicationContext(), "List Not Displayed ", Toast.LENGTH_LONG).show();


                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(@NonNull Call<OutputParameterSubject> call, @NonNull Throwable t) {
                Log.e("Subject Error", t.toString());
            }
        });
    }


    /**
     * Looks up every view this screen uses, and forces layout_for_request and the activity tab
     * label visible whatever the layout XML sets.
     */
    private void _initUI() {
        _rlProgressview = (RelativeLayout) findViewById(R.id.rel_progrssview);
        rel_lay_thanqreason = (RelativeLayout) findViewById(R.id.rel_lay_thanq_reason);
        txtteacherName = (TextView) findViewById(R.id.txtteachername_AssignPoints);
        seekpointsbar = (SeekBar) findViewById(R.id.seekassigpoints);
        txtassignedpoints = (TextView) findViewById(R.id.txtassignedPoints);
        btnSubmitPoints = (Button) findViewById(R.id.btnsubmitassignpoints);

        txtoptionselected = (TextView) findViewById(R.id.txtoptionselected);
        imgSelectedOption = (ImageView) findViewById(R.id.imgSelectedOption);
        gallery = (Gallery) findViewById(R.id.galleryslider);


        gridView = (GridView) findViewById(R.id.grid_activity_list);
        layout_for_request = (LinearLayout) findViewById(R.id.layout_for_request);
        layout_for_request.setVisibility(View.VISIBLE);

        txt_subjects =(TextView) findViewById(R.id.txt_subject_tab_selector);

        txt_activities =(TextView) findViewById(R.id.txt_activity_tab_selector);
        txt_activities.setVisibility(View.VISIBLE);

    }

    public void init_toolbar(String name) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar_assign_points);
        // setSupportActionBar installs the toolbar, so getSupportActionBar returns it for the Up
        // button and title settings below.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(name);
    }

    public void ShowProgress(final boolean status) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    /**
     * Colors the subject label as selected (primary background, white text) and the activity label
     * as unselected; showActivityTab does the reverse.
     */
    public void showSubjectTab() {
        txt_subjects.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        txt_subjects.setTextColor(getResources().getColor(R.color.cl_white));

        txt_activities.setBackgroundColor(getResources().getColor(R.color.cl_white));
        txt_activities.setTextColor(getResources().getColor(R.color.colorPrimary));
    }

    public void showActivityTab() {
        txt_activities.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        txt_activities.setTextColor(getResources().getColor(R.color.cl_white));

        txt_subjects.setBackgroundColor(getResources().getColor(R.color.cl_white));
        txt_subjects.setTextColor(getResources().getColor(R.color.colorPrimary));
    }
}
