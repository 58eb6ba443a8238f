/*
 * Shows a two-column grid of tiles for the selected manager: a "Subjects" tile first, then one
 * tile per activity type the server returns for the school. onCreateView starts two requests that
 * run independently. One fetches the selected manager's subjects, which are only stored in
 * RequestPointsManagerFeatureController; the other fetches the school's activity list, which is
 * stored there too and fills the tiles. Both requests share one progress overlay, so whichever
 * answers first hides it while the other may still be pending. loadFragment writes the breadcrumb,
 * records the chosen flags and activity list in the controller and swaps in
 * ActivitySubjectListFragment.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.requestforpoints.ActivityList;
import com.lornevik.smartstudentmodified.requestforpoints.ActivityTypeModel;
import com.lornevik.smartstudentmodified.requestforpoints.InputParameterACtivityList;
import com.lornevik.smartstudentmodified.requestforpoints.OutputActivityList;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectActivityPieFragment extends Fragment {


    /**
     * Holds the posts from the last successful activity-list response, the same object handed to
     * the controller.
     */
    private List<ActivityList> activityList;
    private ProgressBar progressbar;
    private RelativeLayout rl_progressBar;
    private TextView subjectActivity;
    private RecyclerView recyclerView;
    private RecyclerViewAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Tile labels; the adapter is built on this same list, so adding to it and calling
     * notifyDataSetChanged shows new tiles.
     */
    private ArrayList<String> arrayList = new ArrayList<String>();
    /**
     * Both parameters are ignored; the arguments bundle stays empty.
     */
    public static SubjectActivityPieFragment newInstance(String param1, String param2) {
        SubjectActivityPieFragment fragment = new SubjectActivityPieFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public SubjectActivityPieFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    private View _view;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         _view =  inflater.inflate(R.layout.fragment_dynamic_activity, container, false);
         init();
        // Tells RecyclerView that its own size does not depend on the adapter's contents.
        recyclerView.setHasFixedSize(true);
        // Two tiles per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // A view made again (back from the list screen) starts without the earlier view's tiles.
        arrayList.clear();
        adapter = new RecyclerViewAdapter(this ,arrayList);
        recyclerView.setAdapter(adapter);
        // Both calls return at once; their responses arrive later through callbacks, in either
        // order.
        getSubjectList();
        getActivityLIstDynamic();

         return _view;
    }

    private void init() {
        // The breadcrumb lives in the host activity's layout, not in this fragment's view, so it
        // is looked up through getActivity.
        subjectActivity = getActivity().findViewById(R.id.subjectActivity);
        recyclerView = _view.findViewById(R.id.recyclerView);
        rl_progressBar = _view.findViewById(R.id.rl_progressBar);
        progressbar = _view.findViewById(R.id.progressbar);

    }

    private void getSubjectList() {
        // A manager must already be selected: a null here fails at getTeacherId below.
        ManagerListModel selectedManager = RequestPointsManagerFeatureController.getInstance().getSelectedManager();

        showOrHideProgressBar(true);
        AuthenticationApi apiService =
                ApiClient.getClient().create(AuthenticationApi.class);

        InputTeacherSubject inputModel = new InputTeacherSubject();
        inputModel.setTeacherId(selectedManager.getTeacherId());
        inputModel.setSchoolId(RequestPointsManagerFeatureController.getInstance().getSchoolId());
        // The offset is always "0" here; no further pages are requested.
        inputModel.setOffset("0");

        Log.e("TAG fffdff", "Get Subject list: " + new Gson().toJson(inputModel));
        Call<OutputTeacherSubject> call = apiService.getTeacherSubjects(inputModel);
        // Runs asynchronously; Retrofit on Android delivers the callbacks on the main thread, so
        // views can be touched inside them.
        call.enqueue(new Callback<OutputTeacherSubject>() {
            @Override
            public void onResponse(Call<OutputTeacherSubject> call, Response<OutputTeacherSubject> response) {
                Log.e("TAG ", "Get Subject list response: " + new Gson().toJson(response.body()));
                // A null body shows "Server Error"; status 200 stores the subjects, 204 shows
                // "Subject Not Found." and any other status shows "Failure". Every branch then
                // hides the progress overlay.
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        // The cast needs getPosts to return an ArrayList at runtime; another List
                        // type would throw ClassCastException.
                        ArrayList<TeacherSubjectModel> subjectList = (ArrayList<TeacherSubjectModel>) response.body().getPosts();
                        RequestPointsManagerFeatureController.getInstance().setSubjectList(subjectList);
                    }
                    else if (response.body().getResponseStatus() == 204) {
                        CommonFunctions.showToast("Subject Not Found.");

                    }
                    else {

                        CommonFunctions.showToast("Failure");
                    }

                }
                else {
                    CommonFunctions.showToast("Server Error");
                }
                showOrHideProgressBar(false);
            }

            @Override
            public void onFailure(Call<OutputTeacherSubject> call, Throwable t) {
                // Network or parsing errors are only logged; the user sees the overlay disappear
                // without a message.
                showOrHideProgressBar(false);
                Log.d("myResponse:", "MSG" + t.toString());

            }
        });
    }


    private void getActivityLIstDynamic() {
        showOrHideProgressBar(true);
        AuthenticationApi apiService =
                ApiClient.getClient().create(AuthenticationApi.class);
        InputParameterACtivityList inputModel = new InputParameterACtivityList();
        inputModel.setSchoolId(RequestPointsManagerFeatureController.getInstance().getSchoolId());
        Log.e("TAG listdynamic", "response : " + new Gson().toJson(inputModel));
        Call<OutputActivityList> call = apiService.getActivityLIst(inputModel);
        call.enqueue(new Callback<OutputActivityList>() {
            @Override
            public void onResponse(Call<OutputActivityList> call, Response<OutputActivityList> response) {
                Log.e("TAG dssds", "response : " + new Gson().toJson(response.body()));
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        // The same list object is stored both in this field and in the controller.
                        activityList = response.body().getPosts();
                        RequestPointsManagerFeatureController.getInstance().setActivityList(activityList);
                        List<ActivityTypeModel> activityTypes = response.body().getActivityType();
                        // Added at index 0 so "Subjects" stays the first tile. onCreateView
                        // clears arrayList, so no duplicates remain from an earlier view.
                        arrayList.add(0,"Subjects");
                        // For activity types "A" and "B" the labels become ["Subjects", "A", "B"];
                        // the adapter is notified after each add.
                        for(int i=0;i<activityTypes.size();i++){
                            arrayList.add(activityTypes.get(i).getActivityType());
                            adapter.notifyDataSetChanged();
                        }
                    }
                    else if (response.body().getResponseStatus() == 204) {
                        // Any status other than 200 adds no tiles, so the grid stays empty.
                        CommonFunctions.showToast("Record Not Found.");
                    }
                    else {

                        CommonFunctions.showToast("Failure");
                    }

                }
                else {
                    CommonFunctions.showToast("Server Error");
                }
                showOrHideProgressBar(false);
            }

            @Override
            public void onFailure(Call<OutputActivityList> call, Throwable t) {
                showOrHideProgressBar(false);

                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Shows or hides both the overlay container and the bar itself; called from both requests and
     * their response handlers.
     */
    public void showOrHideProgressBar(boolean value) {
        if (value) {
            rl_progressBar.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.VISIBLE);
        } else {
            rl_progressBar.setVisibility(View.GONE);
            progressbar.setVisibility(View.GONE);
        }
    }
    /**
     * For name "Math" the breadcrumb reads "Activity/Math". The controller's activity list is
     * cleared and refilled in place rather than replaced, so anyone holding that list sees the new
     * entries. The list screen is then loaded into fragmentContainer under the tag
     * "SubjectActivityPieFragment".
     */
    public void loadFragment(boolean isSubjectCliked,boolean isActivityCliked,List<ActivityList> activityLists,String name){
        subjectActivity.setText("Activity/"+name);
        RequestPointsManagerFeatureController.getInstance().setSelectedSubject(isSubjectCliked);
        RequestPointsManagerFeatureController.getInstance().setSelectedActivity(isActivityCliked);
        RequestPointsManagerFeatureController.getInstance().getActivityList().clear();
        RequestPointsManagerFeatureController.getInstance().getActivityList().addAll(activityLists);
        ActivitySubjectListFragment activityList = new ActivitySubjectListFragment();
        CommonFunctions._loadFragment((AppCompatActivity) getActivity(), R.id.fragmentContainer, activityList, "SubjectActivityPieFragment");
    }


    @Override
    public void onResume() {
        super.onResume();
        // Empties the breadcrumb each time the fragment comes back to the front; the tiles stay.
        subjectActivity.setText("");
    }
}
