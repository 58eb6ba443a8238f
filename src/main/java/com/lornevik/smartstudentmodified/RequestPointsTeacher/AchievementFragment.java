/*
 * Each time its view is made, the fragment requests the achievement list for the school id and
 * activity id held in RequestPointsManagerFeatureController, with the activity type fixed, and
 * fills the RecyclerView with the result. The adapter calls setTextToView to add the picked
 * achievement to a breadcrumb TextView owned by the host activity. onResume resets that TextView
 * to baseText. The controller must already hold the selected activity id, which
 * ActivitySubjectListFragment sets before it opens this step.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.requestforpoints.AchievementActivityListAdapter;
import com.lornevik.smartstudentmodified.requestforpoints.AchievementModel;
import com.lornevik.smartstudentmodified.requestforpoints.InputAcheivement;
import com.lornevik.smartstudentmodified.requestforpoints.OutputAchievement;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Achievement step of the request to a teacher, for innovation-cell activities: lists the
 * achievements of the activity picked before (RequestPointsManagerFeatureController's selected
 * activity id). Picking one (AchievementActivityListAdapter) stores it in the controller and opens
 * RequestPointsFragment. Same shape as InnovationAchievementFragment, without its insert button.
 */
public class AchievementFragment extends Fragment {

    private View _view;
    private RecyclerView recyclerView;
    private ProgressBar progressbar;
    private TextView activityName;
    /**
     * Breadcrumb of this step without the picked achievement. Taken once, when the view is first
     * made; the fragment instance is kept on the back stack, so a view made again on Back keeps it.
     */
    private String baseText = null;

    public AchievementFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.fragment_achievement, container, false);
        recyclerView = (RecyclerView) _view.findViewById(R.id.recyclerView);
        progressbar = (ProgressBar) _view.findViewById(R.id.progressbar);
        // The pick itself opens the request form, so the insert button of this layout is not used.
        Button btnInsert = (Button) _view.findViewById(R.id.btnInsert);
        btnInsert.setVisibility(View.GONE);
        // The breadcrumb lives in the host activity's layout, not this fragment's, so it is found
        // through getActivity and outlives this fragment's view.
        activityName = (TextView) getActivity().findViewById(R.id.subjectActivity);
        // Only the first view records the base, so coming back here does not capture a breadcrumb
        // that already includes a picked achievement.
        if (baseText == null) {
            baseText = activityName.getText().toString();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The list is fetched again each time the view is made, including after Back.
        getAchievementList();
        return _view;
    }

    private void getAchievementList() {
        progressbar.setVisibility(View.VISIBLE);
        RequestPointsManagerFeatureController controller = RequestPointsManagerFeatureController.getInstance();
        InputAcheivement input = new InputAcheivement();
        input.setSchoolId(controller.getSchoolId());
        input.setScId(controller.getSelectedActivityId());
        // The type is fixed, so this step only ever lists innovation-cell achievements.
        input.setActivityType("Innovation Cell");
        Log.e("TAG", "Achievement List Input : " + new Gson().toJson(input));
        AuthenticationApi api = ApiClient.getClient().create(AuthenticationApi.class);
        api.getAcheievementLIst(input).enqueue(new Callback<OutputAchievement>() {
            @Override
            public void onResponse(Call<OutputAchievement> call, Response<OutputAchievement> response) {
                Log.e("TAG", "Achievement List Response : " + new Gson().toJson(response.body()));
                // The reply can arrive after the user has left this step; the check keeps the
                // callback from updating views of a fragment that is no longer attached.
                if (!isAdded()) {
                    return;
                }
                progressbar.setVisibility(View.GONE);
                if (response.body() != null) {
                    List<AchievementModel> achievements = response.body().getStatus();
                    // The status code arrives in the message field as the string "200", while the
                    // list arrives in the status field; a 200 with a null list counts as no
                    // record.
                    if ("200".equals(response.body().getMessage()) && achievements != null) {
                        recyclerView.setAdapter(new AchievementActivityListAdapter(AchievementFragment.this, achievements));
                    } else {
                        CommonFunctions.showToast("Record Not Found");
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputAchievement> call, Throwable t) {
                // A failure only hides the spinner and logs; the list stays empty and no toast is
                // shown.
                if (isAdded()) {
                    progressbar.setVisibility(View.GONE);
                }
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Shows the picked achievement after this step's breadcrumb.
     */
    public void setTextToView(String text) {
        // An empty base gives just the text, with no leading slash. Otherwise base
        // "Activity/Sports" and text "Gold" give "Activity/Sports/Gold". Both go through
        // Html.fromHtml, so any markup in the names is rendered.
        if (baseText.isEmpty()) {
            activityName.setText(Html.fromHtml(text));
        } else {
            activityName.setText(Html.fromHtml(baseText + "/" + text));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on Back from the request form, and drops the achievement name
        // that setTextToView added.
        activityName.setText(Html.fromHtml(baseText));
    }
}
