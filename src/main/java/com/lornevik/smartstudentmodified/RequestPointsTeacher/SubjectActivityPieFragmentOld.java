/*
 * Fetches the school's activity list and shows it as a pie chart with one slice per activity type
 * plus a "Subjects" slice. Tapping a slice records the choice in the
 * RequestPointsManagerFeatureController singleton and swaps in ActivitySubjectListFragment.
 * onCreateView inflates the layout, then init binds the views, then getActivityLIst shows the
 * progress bar and enqueues the Retrofit call. Its callback fills activityList and pieData and
 * draws the chart. The tap handler either marks subject mode, or filters activityList by the
 * tapped type into listOfActivityList and hands that to loadFragment.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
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

import lecho.lib.hellocharts.listener.PieChartOnValueSelectListener;
import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every selection ends in the same container swap, under the tag "SubjectActivityPieFragment".
 */
public class SubjectActivityPieFragmentOld extends Fragment {

    private PieChartView pieChartView;
    /**
     * The slice list is reused, and each chart build clears it first, so slices from an earlier
     * build never pile up.
     */
    private List<SliceValue> pieData = new ArrayList<>();
    private PieChartData pieChartData;
    private View _view;
    private LinearLayout layout;
    private TextView subjectActivity;
    /**
     * Assigned only when the server answers with status 200; until then it stays null.
     */
    private List<ActivityList> activityList;
    private RelativeLayout _rlProgressbar;
    private ProgressBar _progressbar;
    /**
     * Holds the entries of activityList whose type matches the tapped slice; it is cleared on
     * every non-subject tap.
     */
    List<ActivityList> listOfActivityList = new ArrayList<>();



    public SubjectActivityPieFragmentOld() {
        // Required empty public constructor
    }


    /**
     * Builds a SubjectActivityPieFragment with an empty argument Bundle; neither parameter is
     * read.
     */
    public static SubjectActivityPieFragment newInstance(String param1, String param2) {
        SubjectActivityPieFragment fragment = new SubjectActivityPieFragment();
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
        // The order matters: init searches the inflated _view, and the request callback uses the
        // chart and progress views that init assigns.
        _view = inflater.inflate(R.layout.fragment_activity_subject, container, false);
        init();
        getActivityLIst();

        pieChartView.setOnValueTouchListener(new PieChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int arcIndex, SliceValue value) {
                if (String.copyValueOf(value.getLabelAsChars()) != null) {
                        // "Subjects" is the slice appended after the activity types, and
                        // "Projects" is the label set in setPieChartData; both lead to the subject
                        // list rather than an activity filter.
                        if (String.copyValueOf(value.getLabelAsChars()).equals("Subjects")
                                || String.copyValueOf(value.getLabelAsChars()).equals("Projects")) {

                            subjectActivity.setText(String.copyValueOf(value.getLabelAsChars()));
                            RequestPointsManagerFeatureController.getInstance().setSelectedSubject(true);
                            RequestPointsManagerFeatureController.getInstance().setSelectedActivity(false);
                            CommonFunctions._loadFragment((AppCompatActivity) getActivity(),
                                    R.id.fragmentContainer, new ActivitySubjectListFragment(), "SubjectActivityPieFragment");

                        }
                        else {
                            // Cleared so that matches from an earlier tap don't carry over into
                            // this selection.
                            listOfActivityList.clear();
                            String activity = "";
                            // Each entry whose getActivityType equals the slice label is copied
                            // over; for example, 3 matching entries out of 10 give a list of 3. If
                            // activityList is empty the loop never runs, so activity stays "" and
                            // the header reads "Activity/".
                            for (int i = 0; i < activityList.size(); i++) {
                                activity = String.copyValueOf(value.getLabelAsChars());
                                if (activityList.get(i).getActivityType().equals(activity)) {
                                    listOfActivityList.add(activityList.get(i));
                                }
                            }

                            subjectActivity.setText("Activity/" + activity);
                            RequestPointsManagerFeatureController.getInstance().setSelectedSubject(false);
                            RequestPointsManagerFeatureController.getInstance().setSelectedActivity(true);
                            // Only the exact label "Innovation Cell" sets the innovation flag; any
                            // other label clears it.
                            if (activity.equals("Innovation Cell"))
                                RequestPointsManagerFeatureController.getInstance().setInnovationActivity(true);
                            else
                                RequestPointsManagerFeatureController.getInstance().setInnovationActivity(false);

                            // loadFragment writes the same header text and flags again, then
                            // replaces the controller's activity list with the filtered entries.
                            loadFragment(false, true, listOfActivityList, activity);
                        }
                    }
            }

                @Override
            public void onValueDeselected() {
            }
        });
        return _view;
    }
    /**
     * Builds a fixed chart of two equal slices of weight 50, "Projects" and "Activities", turned
     * 180 degrees, with touch rotation disabled.
     */
    private void setPieChartData() {
        pieData.clear();

        SliceValue sliceValue = new SliceValue(50, Color.GREEN);
        sliceValue.setLabel("Projects");
        pieData.add(sliceValue);

        sliceValue = new SliceValue(50, Color.LTGRAY);
        sliceValue.setLabel("Activities");
        pieData.add(sliceValue);

        pieChartData = new PieChartData(pieData);
        pieChartData.setHasLabels(true).setValueLabelTextSize(14);
        pieChartData.setValueLabelsTextColor(Color.BLACK);
        pieChartData.setSlicesSpacing(10);
        pieChartData.setHasCenterCircle(true);
        pieChartView.setChartRotation(180, false);
        pieChartView.setChartRotationEnabled(false);
        pieChartView.setPieChartData(pieChartData);
    }


    private void init() {

        pieChartView = (PieChartView) _view.findViewById(R.id.chart);
        layout = (LinearLayout) _view.findViewById(R.id.layout);

        _rlProgressbar = (RelativeLayout) _view.findViewById(R.id.rl_progressBar);
        _progressbar = (ProgressBar) _view.findViewById(R.id.progressbar);

        // Looked up in the host activity's layout, not in this fragment's view, and hidden while
        // this fragment is shown.
        subjectActivity = (TextView) getActivity().findViewById(R.id.subjectActivity);
        subjectActivity.setVisibility(View.GONE);


    }

    /**
     * Sends the controller's school id and builds the chart in the callback; the progress bar
     * stays visible until onResponse or onFailure runs.
     */
    private void getActivityLIst() {

        showOrHideProgressBar(true);
        AuthenticationApi _apiService = ApiClient.getClient().create(AuthenticationApi.class);
        InputParameterACtivityList _input = new InputParameterACtivityList();
        _input.setSchoolId(RequestPointsManagerFeatureController.getInstance().getSchoolId());
        Log.e("TAG hhhh", "response : " + new Gson().toJson(_input));
        Call<OutputActivityList> myCall = _apiService.getActivityLIst(_input);

        myCall.enqueue(new Callback<OutputActivityList>() {


            @Override
            public void onResponse(Call<OutputActivityList> call, Response<OutputActivityList> response) {
                Log.e("TAG", "response : " + new Gson().toJson(response.body()));
                // A null body shows "Server Error" and leaves the chart's visibility as it was.
                if (response.body() != null) {

                    if (response.body().getResponseStatus() == 200) {
                        pieChartView.setVisibility(View.VISIBLE);

                        // The posts are kept here for tap filtering and are also handed to the
                        // controller.
                        activityList = response.body().getPosts();
                        RequestPointsManagerFeatureController.getInstance().setActivityList(activityList);
                        int activityCount = response.body().getTotalCount();
                        List<ActivityTypeModel> activityType = response.body().getActivityType();
                        // Five colors only; they repeat when there are more than five activity
                        // types.
                        int[] colorArray = new int[5];
                        colorArray[0] = Color.GREEN;
                        colorArray[1] = Color.BLUE;
                        colorArray[2] = Color.YELLOW;
                        colorArray[3] = Color.CYAN;
                        colorArray[4] = Color.LTGRAY;
                        pieData.clear();
                        for (int i = 0; i < activityType.size(); i++) {
                            // All slices get the same weight derived from totalCount, not from the
                            // number of types; e.g. count 3 gives 100/4 = 25 for each slice. Equal
                            // weights mean the chart always shows equal slices. A count of -1 gives
                            // an infinite weight.
                            SliceValue sliceValue = new SliceValue(100f/(activityCount+1), colorArray[i % colorArray.length]);
                            sliceValue.setLabel(activityType.get(i).getActivityType());
                            pieData.add(sliceValue);
                        }
                        // This slice is always appended, so pieData holds at least one slice even
                        // when no activity types come back; it gets the same weight as the others.
                        SliceValue sliceValue = new SliceValue(100f/(activityCount+1), Color.LTGRAY);
                        sliceValue.setLabel("Subjects");
                        pieData.add(sliceValue);
                        pieChartData = new PieChartData(pieData);
                        pieChartData.setHasLabels(true).
                                setValueLabelTextSize(14);
                        pieChartData.setValueLabelBackgroundEnabled(false);
                        pieChartData.setValueLabelsTextColor(Color.BLACK);
                        pieChartData.setSlicesSpacing(10);
                        pieChartData.setValueLabelBackgroundEnabled(false);
                        pieChartData.setHasCenterCircle(true);
                        // Start angle by slice count: 1 gives 90, 2 gives 180, 3 gives -90 and 4
                        // gives 135. For example, two activity types plus "Subjects" make 3
                        // slices, so -90. Five or more slices keep whatever rotation the view
                        // already had.
                        if(pieData.size()==1) {
                            pieChartView.setChartRotation(90, false);
                        }else if (pieData.size() == 2) {
                            pieChartView.setChartRotation(180, false);
                        } else if (pieData.size() == 3) {
                            pieChartView.setChartRotation(-90, false);
                        } else if (pieData.size() == 4) {
                            pieChartView.setChartRotation(135, false);
                        }
                        // Unlike setPieChartData, this build lets the user rotate the chart by
                        // touch.
                        pieChartView.setChartRotationEnabled(true);
                        pieChartView.setPieChartData(pieChartData);

                    } else if (response.body().getResponseStatus() == 204) {
                        // Status 204 hides the chart and reports that no records were found.
                        pieChartView.setVisibility(View.GONE);
                        CommonFunctions.showToast("Record Not Found.");
                    } else {
                        pieChartView.setVisibility(View.GONE);
                        CommonFunctions.showToast("Failure");
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
                // Reached on every branch of onResponse, so the progress bar is hidden whatever
                // the status.
                showOrHideProgressBar(false);
            }

            @Override
            public void onFailure(Call<OutputActivityList> call, Throwable t) {
                // A network failure only hides the progress bar and logs the error; no toast is
                // shown and the chart is left as it was.
                showOrHideProgressBar(false);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });

    }

    /**
     * true shows both the overlay container and the bar; false removes both from the layout.
     */
    public void showOrHideProgressBar(boolean flag) {
        if (flag) {
            _rlProgressbar.setVisibility(View.VISIBLE);
            _progressbar.setVisibility(View.VISIBLE);
        } else {
            _rlProgressbar.setVisibility(View.GONE);
            _progressbar.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the header and both selection flags to the controller, empties the controller's
     * activity list and fills it with list, then opens ActivitySubjectListFragment.
     */
    public void loadFragment(boolean selectedSubjct, boolean selectedActvity,
                             List<ActivityList> list, String activity) {
        subjectActivity.setText("Activity/" + activity);
        RequestPointsManagerFeatureController.getInstance().setSelectedSubject(selectedSubjct);
        RequestPointsManagerFeatureController.getInstance().setSelectedActivity(selectedActvity);
        RequestPointsManagerFeatureController.getInstance().getActivityList().clear();
        RequestPointsManagerFeatureController.getInstance().getActivityList().addAll(list);

        CommonFunctions._loadFragment((AppCompatActivity) getActivity(),
                R.id.fragmentContainer, new ActivitySubjectListFragment(), "SubjectActivityPieFragment");
    }
}
