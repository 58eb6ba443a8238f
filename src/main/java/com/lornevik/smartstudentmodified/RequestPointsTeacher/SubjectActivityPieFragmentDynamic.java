/*
 * Builds a screen listing the school's activity types for the teacher flow. onCreateView stretches
 * the inflated layout's inner LinearLayout to fill its parent and stack vertically, looks up its
 * views and hides the host's breadcrumb. getActivityLIstDynamic then fetches the activity list,
 * stores it in RequestPointsManagerFeatureController and adds one horizontal row with a text label
 * per activity type. getActivityLIst fetches the same list but draws it as a pie chart with equal
 * slices plus a trailing "Subjects" slice; onCreateView starts only the row-building request.
 * loadFragment records the selection in the controller and opens ActivitySubjectListFragment, as
 * in the sibling pie fragment.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubjectActivityPieFragmentDynamic extends Fragment {

    /**
     * Slices for the chart; cleared before each rebuild so a second response does not stack slices
     * onto the first.
     */
    private List<SliceValue> pieData = new ArrayList<>();
    private ProgressBar _progressbar;
    private RelativeLayout _rlProgressbar;
    private PieChartData pieChartData;
    private PieChartView pieChartView;
    private List<ActivityList> activityList;
    private TextView subjectActivity;
    private LinearLayout parent;
    private RecyclerView recyclerView;
    List<ActivityList> listOfActivityList = new ArrayList<>();

    /**
     * Both parameters are ignored; the arguments bundle stays empty.
     */
    public static SubjectActivityPieFragmentDynamic newInstance(String param1, String param2) {
        SubjectActivityPieFragmentDynamic fragment = new SubjectActivityPieFragmentDynamic();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    public SubjectActivityPieFragmentDynamic() {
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
        // Container that receives one row per activity type; it is set to fill its parent and
        // stack children top to bottom.
        parent = (LinearLayout)_view.findViewById(R.id.layout);
         parent.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                 LinearLayout.LayoutParams.MATCH_PARENT));
         parent.setOrientation(LinearLayout.VERTICAL);

        // init() looks up the progress views, the chart and the breadcrumb that loadFragment sets.
        init();
        getActivityLIstDynamic();

         return _view;
    }

    private void init() {
        pieChartView = _view.findViewById(R.id.chart);
        _rlProgressbar = _view.findViewById(R.id.rl_progressBar);
        _progressbar = _view.findViewById(R.id.progressbar);
        // Looked up in the host activity's layout and hidden while this screen shows; loadFragment
        // still writes its text.
        subjectActivity = getActivity().findViewById(R.id.subjectActivity);
        subjectActivity.setVisibility(View.GONE);
    }

    /**
     * Shows the overlay and fetches the school's activity list. On status 200 it stores the posts
     * in the controller and rebuilds the pie chart; 204 or any other status hides the chart and
     * shows a toast.
     */
    private void getActivityLIst() {
        showOrHideProgressBar(true);
        AuthenticationApi apiService =
                ApiClient.getClient().create(AuthenticationApi.class);
        InputParameterACtivityList inputModel = new InputParameterACtivityList();
        inputModel.setSchoolId(RequestPointsManagerFeatureController.getInstance().getSchoolId());
        Log.e("TAG dddd", "response : " + new Gson().toJson(inputModel));
        Call<OutputActivityList> call = apiService.getActivityLIst(inputModel);
        call.enqueue(new Callback<OutputActivityList>() {
            @Override
            public void onResponse(Call<OutputActivityList> call, Response<OutputActivityList> response) {
                Log.e("TAG dddd", "response : " + new Gson().toJson(response.body()));
                if (response.body() != null) {

                    if (response.body().getResponseStatus() == 200) {
                        // Made visible again here because an earlier 204 or other non-200 status
                        // hides the chart.
                        pieChartView.setVisibility(View.VISIBLE);
                        activityList = response.body().getPosts();
                        RequestPointsManagerFeatureController.getInstance().setActivityList(activityList);
                        // Slice size comes from the server's total count, not from the number of
                        // activity types.
                        int totalCount = response.body().getTotalCount();
                        List<ActivityTypeModel> activityTypes = response.body().getActivityType();

                    // There are only five colors; they repeat when there are more than five
                    // activity types.
                    int[] chartColors = {Color.GREEN,Color.BLUE,Color.YELLOW,Color.CYAN,Color.LTGRAY};
                    pieData.clear();
                    for(int i = 0;i<activityTypes.size();i++){
                        // Every slice gets the same size; for example, totalCount 3 gives
                        // 100/4 = 25. The +1 avoids dividing by zero when the
                        // count is 0.
                        SliceValue sliceValue =new SliceValue(100f/(totalCount+1),chartColors[i % chartColors.length]);
                        sliceValue.setLabel(activityTypes.get(i).getActivityType());
                        pieData.add(sliceValue);
                    }
                        // A light gray "Subjects" slice of the same size always ends the list, so
                        // three activity types give four slices and an empty type list still gives
                        // one.
                        SliceValue sliceValue =new SliceValue(100f/(totalCount+1),Color.LTGRAY);
                        sliceValue.setLabel("Subjects");
                        pieData.add(sliceValue);

                    pieChartData = new PieChartData(pieData);
                    pieChartData.setHasLabels(true).setValueLabelTextSize(14);
                    pieChartData.setValueLabelBackgroundEnabled(false);
                    pieChartData.setValueLabelsTextColor(Color.BLACK);
                    pieChartData.setSlicesSpacing(10);
                    pieChartData.setValueLabelBackgroundEnabled(false);
                    pieChartData.setHasCenterCircle(true);
                    // Rotation is picked by slice count: for example, two activity types plus
                    // "Subjects" make three slices and a rotation of -90. With five or more
                    // slices, no rotation is set here.
                    if(pieData.size() == 1){
                      pieChartView.setChartRotation(90,false);
                    }else if(pieData.size() == 2){
                        pieChartView.setChartRotation(180,false);
                    }else if(pieData.size() == 3){
                        pieChartView.setChartRotation(-90,false);
                    }else if(pieData.size() == 4){
                        pieChartView.setChartRotation(135,false);
                    }
                    // Lets the user spin the chart by touch.
                    pieChartView.setChartRotationEnabled(true);
                    pieChartView.setPieChartData(pieChartData);
                    }
                    else if (response.body().getResponseStatus() == 204) {
                        // 204 and other statuses hide the chart; a null body leaves its visibility
                        // unchanged and only shows a toast.
                        pieChartView.setVisibility(View.GONE);
                        CommonFunctions.showToast("Record Not Found.");
                    }
                    else {
                        pieChartView.setVisibility(View.GONE);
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
     * Unlike getActivityLIst, this shows no progress overlay, so neither callback needs to hide
     * it.
     */
    private void getActivityLIstDynamic() {
        AuthenticationApi apiService =
                ApiClient.getClient().create(AuthenticationApi.class);
        InputParameterACtivityList inputModel = new InputParameterACtivityList();
        inputModel.setSchoolId(RequestPointsManagerFeatureController.getInstance().getSchoolId());
        Log.e("TAG dfddfff", "response : " + new Gson().toJson(inputModel));
        Call<OutputActivityList> call = apiService.getActivityLIst(inputModel);
        call.enqueue(new Callback<OutputActivityList>() {
            @Override
            public void onResponse(Call<OutputActivityList> call, Response<OutputActivityList> response) {
                Log.e("TAG", "response : " + new Gson().toJson(response.body()));
                // The fragment may be detached by the time the response arrives; without this
                // check getActivity() would be null when the rows below are built.
                if (getActivity() == null) {
                    return;
                }
                if (response.body() != null) {

                    if (response.body().getResponseStatus() == 200) {
                        // Stores the posts both here and in the controller, replacing any earlier
                        // list.
                        activityList = response.body().getPosts();
                        RequestPointsManagerFeatureController.getInstance().setActivityList(activityList);
                        response.body().getTotalCount();
                        List<ActivityTypeModel> activityTypes = response.body().getActivityType();

                        // One params object is shared by every row and label, and setMargins below
                        // changes that shared object, so all of them end up with margins of 20, 5,
                        // 20, 5 pixels.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // one horizontal row with a label per activity type
                        for(int i = 0;i<activityTypes.size();i++) {
                            final LinearLayout childLayout = new LinearLayout(getActivity());
                            childLayout.setLayoutParams(params);
                            // The row background comes from the app's backcolor resource.
                            childLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.backcolor));
                            childLayout.setOrientation(LinearLayout.HORIZONTAL);

                            TextView label1 = new TextView(getActivity());
                            label1.setText(activityTypes.get(i).getActivityType());
                            label1.setGravity(4);
                            params.setMargins(20,5,20,5);
                            label1.setPadding(5,5,5,5);

                            label1.setLayoutParams(params);

                            childLayout.addView(label1);
                            // Rows are only appended; parent is never cleared here, so each
                            // response adds its rows after any already present.
                            parent.addView(childLayout);

                        }
                    }
                    else if (response.body().getResponseStatus() == 204) {
                        // A 204 status adds no rows, only the toast.
                        CommonFunctions.showToast("Record Not Found.");
                    }
                    else {
                        CommonFunctions.showToast("Failure");
                    }

                }
                else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputActivityList> call, Throwable t) {
                // Errors are only logged; no rows are added and no message is shown.
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }


    /**
     * Toggles both the overlay container and the bar; only getActivityLIst calls it.
     */
    public void showOrHideProgressBar(boolean value) {
        if (value) {
            _rlProgressbar.setVisibility(View.VISIBLE);
            _progressbar.setVisibility(View.VISIBLE);
        } else {
            _rlProgressbar.setVisibility(View.GONE);
            _progressbar.setVisibility(View.GONE);
        }
    }
    /**
     * Same flow as in SubjectActivityPieFragment.
     */
    public void loadFragment(boolean isSubjectCliked,boolean isActivityCliked,List<ActivityList> activityLists,String name){
        // For name "Math" the hidden breadcrumb's text becomes "Activity/Math". The controller's
        // activity list is then cleared and refilled in place before the list screen is loaded.
        subjectActivity.setText("Activity/"+name);
        RequestPointsManagerFeatureController.getInstance().setSelectedSubject(isSubjectCliked);
        RequestPointsManagerFeatureController.getInstance().setSelectedActivity(isActivityCliked);
        RequestPointsManagerFeatureController.getInstance().getActivityList().clear();
        RequestPointsManagerFeatureController.getInstance().getActivityList().addAll(activityLists);
        ActivitySubjectListFragment activityList = new ActivitySubjectListFragment();
        CommonFunctions._loadFragment((AppCompatActivity) getActivity(), R.id.fragmentContainer, activityList, "SubjectActivityPieFragment");
    }


}
