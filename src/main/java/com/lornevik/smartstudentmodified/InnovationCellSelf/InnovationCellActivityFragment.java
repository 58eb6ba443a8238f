/*
 * Loads the school's activities of one fixed type and lists them. onCreateView wires the views and
 * the host's breadcrumb, reads the logged-in student and starts an asynchronous Retrofit call. The
 * call's callback builds InnovationCellActivityAdapter from the returned posts. The adapter calls
 * back into setTextToView when a row is picked, and onResume trims the breadcrumb back to the type
 * alone.
 */
package com.lornevik.smartstudentmodified.InnovationCellSelf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.requestforpoints.ActivityList;
import com.lornevik.smartstudentmodified.requestforpoints.InputParameterACtivityList;
import com.lornevik.smartstudentmodified.requestforpoints.OutputActivityList;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * First step of the innovation-cell flow, shown in InnovationCellActivity: lists the school's
 * activities of type "Innovation Cell". Picking one (InnovationCellActivityAdapter) stores it in
 * InnovationCellFeatureController and opens InnovationAchievementFragment.
 */
public class InnovationCellActivityFragment extends Fragment {

    /**
     * The activity type the server filters on, also the first part of the breadcrumb.
     */
    private static final String ACTIVITY_TYPE = "Innovation Cell";

    private View _view;
    private RecyclerView recyclerView;
    private ProgressBar progressbar;
    /**
     * The breadcrumb lives in the host activity's layout (R.id.subjectActivity).
     */
    private TextView activityName;
    private InnovationCellActivityAdapter activityListAdapter;
    private Student student;

    /**
     * Android recreates fragments through this no-argument constructor, so the fragment gets its
     * input elsewhere; the student, for example, comes from LoginFeatureController.
     */
    public InnovationCellActivityFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _view = inflater.inflate(R.layout.fragment_request_activity_list, container, false);
        // init must run before anything touches recyclerView, progressbar or activityName, since
        // init is what assigns them.
        init();
        student = LoginFeatureController.getInstance().getSeletedStudent();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getActivityList();
        return _view;
    }

    private void init() {
        recyclerView = (RecyclerView) _view.findViewById(R.id.recyclerView);
        progressbar = (ProgressBar) _view.findViewById(R.id.progressbar);
        // This view is looked up in the host activity, not in _view. The host layout must contain
        // R.id.subjectActivity; otherwise activityName stays null and setTextToView and onResume
        // throw.
        activityName = (TextView) getActivity().findViewById(R.id.subjectActivity);
    }

    private void getActivityList() {
        // Without a logged-in student there is no school ID to send, so the call is skipped.
        if (student == null) {
            CommonFunctions.showToast("Please login again.");
            return;
        }
        progressbar.setVisibility(View.VISIBLE);
        // Asking ApiClient on every call picks up a rebuilt client if the base URL has changed.
        AuthenticationApi service = ApiClient.getClient().create(AuthenticationApi.class);
        InputParameterACtivityList input = new InputParameterACtivityList();
        input.setSchoolId(student.getSchoolId());
        input.setActivityType(ACTIVITY_TYPE);
        Log.e("TAG", "Innovation Cell Activity List Input : " + new Gson().toJson(input));
        service.getActivityLIst(input).enqueue(new Callback<OutputActivityList>() {
            @Override
            public void onResponse(Call<OutputActivityList> call, Response<OutputActivityList> response) {
                Log.e("TAG", "Innovation Cell Activity List Response : " + new Gson().toJson(response.body()));
                // The reply can arrive after the fragment has left its activity. Returning here
                // keeps the callback from touching views or showing results for a screen that is
                // gone.
                if (!isAdded()) {
                    return;
                }
                progressbar.setVisibility(View.GONE);
                // Retrofit leaves body null for a non-2xx HTTP code, which lands in the Server
                // Error branch.
                if (response.body() != null) {
                    // Status 200 with a null posts list falls through to the final Failure branch,
                    // not to 204. An empty list still installs an adapter with no rows.
                    if (response.body().getResponseStatus() == 200 && response.body().getPosts() != null) {
                        List<ActivityList> activityList = response.body().getPosts();
                        activityListAdapter = new InnovationCellActivityAdapter(InnovationCellActivityFragment.this, activityList);
                        recyclerView.setAdapter(activityListAdapter);
                    } else if (response.body().getResponseStatus() == 204) {
                        CommonFunctions.showToast("Record Not Found.");
                    } else {
                        CommonFunctions.showToast("Failure");
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputActivityList> call, Throwable t) {
                // Network or conversion failures only hide the spinner and log; the user sees no
                // message.
                if (isAdded()) {
                    progressbar.setVisibility(View.GONE);
                }
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Called by the adapter when an activity is picked: the breadcrumb becomes
     * "Innovation Cell/<activity>". It is set, not appended, so picking again after coming back
     * replaces the activity name; InnovationAchievementFragment relies on exactly two parts.
     */
    public void setTextToView(String name) {
        // Html.fromHtml parses the text, so tags or entities inside an activity name are rendered
        // as markup rather than shown literally.
        activityName.setText(Html.fromHtml(ACTIVITY_TYPE + "/" + name));
    }

    /**
     * onResume also runs on first display, after onCreateView, so the breadcrumb starts as the
     * type alone before any pick.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Back from the achievement list: drop the activity part of the breadcrumb.
        activityName.setText(ACTIVITY_TYPE);
    }
}
