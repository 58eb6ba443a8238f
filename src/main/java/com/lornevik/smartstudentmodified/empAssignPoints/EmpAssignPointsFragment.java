/*
 * Lets the user pick a point amount on an arc seek bar and submit it as a ThanQ points assignment.
 * Each progress change is written by invoke into the seekArcProgress label, and that label's text,
 * not the bar itself, is what onClick validates and assignPoints sends. The request combines that
 * amount with the school ID, sender ID, selected reason ID and entity held in
 * EmpAssignPointsFeatureController, and the selected manager's teacher ID from
 * RetrofitStudentFeatureController. While the request runs, touches on the window are blocked; a
 * successful reply clears the shared reason list and finishes the activity.
 */
package com.lornevik.smartstudentmodified.empAssignPoints;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;
import com.marcinmoskala.arcseekbar.ArcSeekBar;
import com.marcinmoskala.arcseekbar.ProgressListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EmpAssignPointsFragment extends Fragment implements ProgressListener, View.OnClickListener {

    private View _view;
    private Button btnSubmit;
    private ArcSeekBar seekArc;
    private TextView seekArcProgress;
    private RelativeLayout _rlProgressbar;
    private ProgressBar _progressbar;
    private TextView subjectActivity;

    public EmpAssignPointsFragment() {
        // Required empty public constructor
    }

    public static EmpAssignPointsFragment newInstance(String param1, String param2) {
        EmpAssignPointsFragment fragment = new EmpAssignPointsFragment();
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
        _view = inflater.inflate(R.layout.emp_fragment_assign_points, container, false);

        // initialize the view
        init();
        // register listeners
        registerListeners();

        // This reaches the activity's HTML setTitle override, so the title appears white.
        getActivity().setTitle("Assign Points");

        return _view;
    }

    private void init(){
        btnSubmit = (Button) _view.findViewById(R.id.btnSubmit);
        seekArc = (ArcSeekBar) _view.findViewById(R.id.seekArc);
        seekArcProgress = (TextView) _view.findViewById(R.id.seekArcProgress);
        _rlProgressbar = (RelativeLayout) _view.findViewById(R.id.rl_progressBar);
        _progressbar = (ProgressBar) _view.findViewById(R.id.progressbar);
        // subjectActivity lives in the activity's layout rather than this fragment's, so it is
        // looked up through getActivity and made visible.
        subjectActivity = (TextView) getActivity().findViewById(R.id.subjectActivity);
        subjectActivity.setVisibility(View.VISIBLE);
    }

    private void registerListeners(){
        btnSubmit.setOnClickListener(this);
        // The fragment itself receives both button clicks and arc progress changes.
        seekArc.setOnProgressChangedListener(this);
    }

    private void assignPoints() {
        showProgress(true);
        AuthenticationApi api = ApiClient.getClient().create(AuthenticationApi.class);
        InputAssignThanQPoints _InputAssignThanQPoints= new InputAssignThanQPoints();
        // Points are taken from the label's text, e.g. "15" after the arc is moved to 15, and are
        // sent as a string.
        _InputAssignThanQPoints.setPoints(seekArcProgress.getText().toString());
        _InputAssignThanQPoints.setSchoolId(EmpAssignPointsFeatureController.getInstance().getSchoolId());
        _InputAssignThanQPoints.setStdPRN(EmpAssignPointsFeatureController.getInstance().getSenderId());
        // The reason ID is converted to text, so an unset selection sends "0".
        _InputAssignThanQPoints.setThanQreasonId(String.valueOf(EmpAssignPointsFeatureController.getInstance().getSelectedReasonId()));
        // The selected manager must still be set here; a null value fails before the request is
        // sent.
        _InputAssignThanQPoints.setTId(RetrofitStudentFeatureController.getInstance().getSelectedManager().getTeacherId());
        _InputAssignThanQPoints.setEntity(EmpAssignPointsFeatureController.getInstance().getEntity());
        Log.e("TAG", "response : " + new Gson().toJson(_InputAssignThanQPoints));
        api.assignThanQPoints(_InputAssignThanQPoints).enqueue(new Callback<OutputAssignThanQPoints>() {
            @Override
            public void onResponse(Call<OutputAssignThanQPoints> call, Response<OutputAssignThanQPoints> response) {
                Log.e("TAG", "response : " + new Gson().toJson(response.body()));
                if (response.body()!=null){
                    // Status 200 is success, status 1000 is reported as invalid input, and any
                    // other status counts as a generic failure.
                    if (response.body().getResponseStatus()==200){
                        EmpAssignPointsFeatureController.getInstance().clearValues();
                        CommonFunctions.showToast("Points Assigned Successfully.");
                        // A fragment that was left before the reply has no activity to finish.
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }else if (response.body().getResponseStatus()==1000){
                        CommonFunctions.showToast("Invalid input");
                    }else {
                        CommonFunctions.showToast("Points not assigned, please try again.");
                    }
                }else {
                    CommonFunctions.showToast("Server Error");
                }
                // Progress is hidden after every branch so the window becomes touchable again.
                showProgress(false);
            }

            @Override
            public void onFailure(Call<OutputAssignThanQPoints> call, Throwable t) {
                // A network failure hides progress and logs the error without telling the user.
                showProgress(false);
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    public void showProgress(boolean isShow){
        // Returns early once the fragment is detached, because there is then no activity window to
        // change.
        if (getActivity() == null) {
            return;
        }
        if (isShow == true){
            // FLAG_NOT_TOUCHABLE makes the whole window ignore touches, so submit cannot be
            // pressed again while a request is pending; each reply path must clear it or the
            // screen stays unresponsive.
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            _rlProgressbar.setVisibility(View.VISIBLE);
            _progressbar.setVisibility(View.VISIBLE);
        }else{
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            _rlProgressbar.setVisibility(View.GONE);
            _progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.btnSubmit :
                String point = seekArcProgress.getText().toString();
                // The label holds only what invoke wrote, so empty text or a value of 0 or less,
                // e.g. with the arc left at 0, shows the prompt instead of sending.
                if (point.isEmpty() || point == null || point == "0" || Integer.parseInt(point) <= 0){
                    CommonFunctions.showToast("Please enter points");
                } else {
                    assignPoints();
                }
                break;
        }
    }

    public void clearPoints(){
        // Only the bar's progress is reset here; the label that gets submitted changes only
        // through invoke.
        seekArc.setProgress(0);
    }

    @Override
    public void invoke(int i) {
        // Runs on every arc progress change; e.g. moving the arc to 25 makes the label read "25",
        // which is then what submit validates and sends.
        seekArcProgress.setText(String.valueOf(i));
    }
}
