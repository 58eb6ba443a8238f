/*
 * Second step of the Innovation Cell request flow. It fetches the achievements for the activity
 * stored in InnovationCellFeatureController and shows them through InnovationAchievementAdapter.
 * The insert button sends the selected achievement, combined with the chosen ActivityList and the
 * student from LoginFeatureController, as a request for points. Both server calls are enqueued
 * through Retrofit, and the progress bar stays visible until their callbacks run. The fragment
 * also rewrites the host activity's slash-separated header, adding an achievement name on a tap
 * and trimming it on resume.
 */
package com.lornevik.smartstudentmodified.InnovationCellSelf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.requestforpoints.AchievementModel;
import com.lornevik.smartstudentmodified.requestforpoints.ActivityList;
import com.lornevik.smartstudentmodified.requestforpoints.InputAcheivement;
import com.lornevik.smartstudentmodified.requestforpoints.InputInsertAcheivement;
import com.lornevik.smartstudentmodified.requestforpoints.OutputAchievement;
import com.lornevik.smartstudentmodified.requestforpoints.OutputInsertAchievement;
import com.lornevik.smartstudentmodified.requestforpoints.RequestForPointsActivity;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InnovationAchievementFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; init finds the fragment's own widgets through it, so
     * init must run after inflation.
     */
    private View _view;
    private ProgressBar progressbar;
    private RelativeLayout rl_progressBar;
    private Student student;
    private TextView activityName;
    private RecyclerView recyclerView;
    private List<AchievementModel> subActivityList;
    private InnovationAchievementAdapter activityListAdapter;
    private Button btnInsert;
    private Toolbar mToolbar;

    public InnovationAchievementFragment() {
        // Required empty public constructor
    }


    /**
     * Neither parameter is stored; the fragment gets an empty arguments bundle and reads its input
     * from InnovationCellFeatureController instead.
     */
    public static InnovationAchievementFragment newInstance(String param1, String param2) {
        InnovationAchievementFragment fragment = new InnovationAchievementFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.fragment_achievement, container, false);
        // init must come before the fetch and the listener setup, because both use progressbar and
        // btnInsert.
        init();
        getActivityLIst();

        btnInsert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insertAchievement();
            }
        });
        return _view;
    }

    private void init() {
        recyclerView = (RecyclerView) _view.findViewById(R.id.recyclerView);
        // Looked up in the host activity's layout, not in _view, so the fragment relies on a host
        // such as InnovationCellActivity that has a subjectActivity view.
        activityName = (TextView) getActivity().findViewById(R.id.subjectActivity);
        btnInsert = (Button) _view.findViewById(R.id.btnInsert);
        progressbar = (ProgressBar) _view.findViewById(R.id.progressbar);
    }

    /**
     * Asks for the achievements of the selected activity id. In this response the code "200" comes
     * from getMessage and the list from getStatus, while OutputInsertAchievement carries its code
     * in getStatus.
     */
    private void getActivityLIst() {
        progressbar.setVisibility(View.VISIBLE);
        final AuthenticationApi apiService = ApiClient.getClient().create(AuthenticationApi.class);
        InputAcheivement inputAcheivement = new InputAcheivement();
        inputAcheivement.setScId(InnovationCellFeatureController.getInstance().getSelectedActivityId());
        String res = new Gson().toJson(inputAcheivement);
        Log.e("TAG", "response : " + res);
        Call<OutputAchievement> call = apiService.getAcheievementLIst(inputAcheivement);
        call.enqueue(new Callback<OutputAchievement>() {
            @Override
            public void onResponse(Call<OutputAchievement> call, Response<OutputAchievement> response) {
                String res = new Gson().toJson(response.body());
                Log.e("TAG", "response : " + res);
                // Retrofit leaves body null for unsuccessful HTTP responses, and those land in the
                // "Server Error" branch.
                if (response.body() != null) {

                    if (response.body().getMessage().equals("200")) {
                        btnInsert.setEnabled(true);
                        subActivityList = response.body().getStatus();
                        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                        // Each successful load creates a new adapter, whose constructor clears any
                        // achievement left in the controller, so an earlier pick cannot be
                        // submitted against this list.
                        activityListAdapter = new InnovationAchievementAdapter(InnovationAchievementFragment.this, (ArrayList) subActivityList);
                        recyclerView.setAdapter(activityListAdapter);
                    } else {
                        CommonFunctions.showToast(("Record Not Found"));
                    }
                } else {
                    CommonFunctions.showToast(("Server Error"));
                }

                progressbar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OutputAchievement> call, Throwable t) {
                // A network or parsing failure only hides the progress bar and logs the throwable;
                // no message is shown.
                progressbar.setVisibility(View.GONE);
                Log.d("myResponse:", "MSG" + t.toString());

            }
        });
    }

    /**
     * Sends a request for the achievement selected in the adapter; without a selection the
     * controller model may be null and the user is asked to choose one.
     */
    private void insertAchievement() {
        progressbar.setVisibility(View.VISIBLE);
        final AuthenticationApi apiService = ApiClient.getClient().create(AuthenticationApi.class);
        // Stored by InnovationCellActivityAdapter before it loaded this fragment. The check below
        // does not cover it, so it must be non-null here.
        ActivityList selectedActivityList = InnovationCellFeatureController.getInstance().getSelectedActivityList();
        AchievementModel achievementModel = InnovationCellFeatureController.getInstance().getAchievementModel();
        // With no row picked, the controller model is still the null set by the adapter's
        // constructor, so the request stops here and the progress bar shown above is hidden again.
        if (achievementModel == null) {
            progressbar.setVisibility(View.GONE);
            CommonFunctions.showToast(("Please select an achievement."));
            return;
        }
        // The logged-in student supplies the school id, PRN, year and uploader name, and must be
        // non-null.
        Student seletedStudent = LoginFeatureController.getInstance().getSeletedStudent();

        InputInsertAcheivement inputMapAcheievTostud = new InputInsertAcheivement();
        inputMapAcheievTostud.setSchoolId(seletedStudent.getSchoolId());
        inputMapAcheievTostud.setScId(String.valueOf(selectedActivityList.getScId()));
        inputMapAcheievTostud.setScList(selectedActivityList.getScList());
        inputMapAcheievTostud.setActivityType(selectedActivityList.getActivityType());
        inputMapAcheievTostud.setADesc(achievementModel.getADesc());
        inputMapAcheievTostud.setAAllocPoints(achievementModel.getAAllocPoints());
        inputMapAcheievTostud.setScStudId(seletedStudent.getS_PRN());
        inputMapAcheievTostud.setYearID(seletedStudent.getYEAR());
        inputMapAcheievTostud.setUploadedBy(seletedStudent.getFName());

        String res = new Gson().toJson(inputMapAcheievTostud);
        Log.e("TAG", "response : " + res);
        Call<OutputInsertAchievement> call = apiService.insertAchievement(inputMapAcheievTostud);
        call.enqueue(new Callback<OutputInsertAchievement>() {
            @Override
            public void onResponse(Call<OutputInsertAchievement> call, Response<OutputInsertAchievement> response) {
                String res = new Gson().toJson(response.body());
                Log.e("TAG", "response : " + res);
                if (response.body() != null) {

                    // The status is compared against strings: "200" means sent, "409" a repeated
                    // request and "204" a failed insert; anything else gets a generic failure
                    // toast.
                    if (response.body().getStatus().equals("200")) {

                        CommonFunctions.showToast(("Request Sent Successfully."));
                        Intent activityIntent = new Intent(getActivity(), RequestForPointsActivity.class);
                        // If a RequestForPointsActivity is already in the task, CLEAR_TOP finishes
                        // the activities above it, this flow's host among them, and brings it to
                        // the front.
                        activityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(activityIntent);

                    } else if (response.body().getStatus().equals("409")) {
                        CommonFunctions.showToast(("Already Request Sent"));
                    } else if (response.body().getStatus().equals("204")) {
                        CommonFunctions.showToast(("Point Insertion Failed."));
                    } else {
                        CommonFunctions.showToast(("failure"));
                    }
                } else {
                    CommonFunctions.showToast(("Server Error"));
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
     * Puts the picked achievement in the header as the third segment. Example: "Innovation
     * Cell/Hackathon" splits into two parts, so "Winner" is appended, giving "Innovation
     * Cell/Hackathon/Winner"; a later pick of "Finalist" finds three parts and replaces the last
     * one. A description that itself contains "/" makes the next split longer than three, so the
     * new text is appended instead.
     */
    public void setTextToView(String text) {
        String values = activityName.getText().toString();
        String[] separated = values.split("/");
        if (separated.length == 3) {
            activityName.setText(Html.fromHtml(separated[0] + "/" + separated[1] + "/" + text));
        } else {
            activityName.setText(Html.fromHtml(activityName.getText().toString() + "/" + text));
        }
    }


    /**
     * Cuts the header back to its first two segments, dropping any achievement added earlier:
     * "Innovation Cell/Hackathon/Winner" becomes "Innovation Cell/Hackathon". The header must
     * contain at least one "/" here, or separated[1] throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void onResume() {
        super.onResume();
        String values = activityName.getText().toString();
        String[] separated = values.split("/");
        activityName.setText(separated[0] + "/" + separated[1]);
    }

    /**
     * true shows the bar; false hides it with GONE, which also removes it from layout.
     */
    public void showOrHideProgressBar(boolean isShow) {
        if (isShow)
            progressbar.setVisibility(View.VISIBLE);
        else
            progressbar.setVisibility(View.GONE);
    }
}
