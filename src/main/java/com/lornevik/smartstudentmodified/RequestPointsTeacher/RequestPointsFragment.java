/*
 * Builds the final form of the teacher request. onCreateView binds the views and calls
 * showSelection, which reads the chosen teacher, subject or activity, and any achievement, from
 * the RequestPointsManagerFeatureController singleton. The send button runs onClick, which checks
 * the points and the network before sendRequest builds an InputRequestPoints from the same
 * controller state and posts it asynchronously. The achievementModel field links the two steps:
 * showSelection sets it and sendRequest adds its id. On status 200 the flow returns to
 * RequestForPointsActivity; any other outcome keeps the form and re-enables the button.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.requestforpoints.AchievementModel;
import com.lornevik.smartstudentmodified.requestforpoints.ActivityList;
import com.lornevik.smartstudentmodified.requestforpoints.RequestForPointsActivity;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Last step of the request to a teacher: shows what the request is for (a subject, an activity or
 * an innovation-cell achievement, as chosen in the earlier steps and kept in
 * RequestPointsManagerFeatureController), takes the points and a comment, and sends it with
 * requestPointsManager (send_request_toteacher.php). An achievement carries its own points.
 */
public class RequestPointsFragment extends Fragment implements View.OnClickListener {

    /**
     * Request types of send_request_toteacher.php, as the older teacher request screen sends them.
     */
    private static final String TYPE_SUBJECT = "2";
    /**
     * TYPE_SUBJECT goes with subject requests; TYPE_ACTIVITY goes with every activity, including
     * innovation activities that carry an achievement.
     */
    private static final String TYPE_ACTIVITY = "1";
    /**
     * Receiver entity of a teacher.
     */
    private static final String RECEIVER_ENTITY_TEACHER = "103";

    private View _view;
    private TextView txtTeacher, txtRequestFor;
    private EditText etxtPoints, etxtComment;
    private Button btnSend;
    private ProgressBar progressbar;
    /**
     * Set only by showSelection when an innovation activity has an achievement. Non-null means the
     * points field is locked and sendRequest adds the achievement id.
     */
    private AchievementModel achievementModel;

    /**
     * The system recreates fragments through this no-argument constructor; everything the screen
     * needs is read from the controller, not from arguments.
     */
    public RequestPointsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.fragment_request_points, container, false);
        txtTeacher = (TextView) _view.findViewById(R.id.txtRequestTeacher);
        txtRequestFor = (TextView) _view.findViewById(R.id.txtRequestFor);
        etxtPoints = (EditText) _view.findViewById(R.id.etxtRequestPoints);
        etxtComment = (EditText) _view.findViewById(R.id.etxtRequestComment);
        btnSend = (Button) _view.findViewById(R.id.btnSendRequest);
        progressbar = (ProgressBar) _view.findViewById(R.id.progressbar);
        // Hidden until a request is in flight; showProgress switches it together with the send
        // button.
        progressbar.setVisibility(View.GONE);
        btnSend.setOnClickListener(this);
        // Must run after the views are bound, since it writes into txtTeacher, txtRequestFor and
        // etxtPoints.
        showSelection();
        return _view;
    }

    private void showSelection() {
        RequestPointsManagerFeatureController controller = RequestPointsManagerFeatureController.getInstance();
        ManagerListModel manager = controller.getSelectedManager();
        // A missing teacher only blanks the label here; sendRequest refuses to send in that case.
        txtTeacher.setText(manager != null ? "Teacher: " + manager.getTeacherName() : "");

        // Reset on every view build, so an achievement from an earlier pass is never sent with a
        // subject or a plain activity.
        achievementModel = null;
        if (controller.isSelectedSubject()) {
            // Parsed as HTML like the activity branches, which rely on it for the <br> line break.
            txtRequestFor.setText(Html.fromHtml("Subject: " + subjectName(controller)));
        } else {
            String activity = activityName(controller);
            if (controller.isInnovationActivity() && controller.getAchievementModel() != null) {
                achievementModel = controller.getAchievementModel();
                txtRequestFor.setText(Html.fromHtml("Activity: " + activity + "<br>Achievement: "
                        + achievementModel.getADesc()));
                // The achievement fixes the points.
                etxtPoints.setText(achievementModel.getAAllocPoints());
                // Locked so the achievement's points cannot be edited. onClick still parses this
                // text, so a blank, non-numeric or zero allocation blocks sending.
                etxtPoints.setEnabled(false);
            } else {
                txtRequestFor.setText(Html.fromHtml("Activity: " + activity));
            }
        }
    }

    /**
     * Looks up the display name of the selected subject code by matching getSubjcetCode in the
     * controller's subject list. It falls back to the code itself, or to an empty string when no
     * code is selected. For example, code "X" with no matching entry, or a match with a null name,
     * returns "X".
     */
    private String subjectName(RequestPointsManagerFeatureController controller) {
        String code = controller.getSelectedSubjectId();
        List<TeacherSubjectModel> subjects = controller.getSubjectList();
        if (subjects != null && code != null) {
            for (TeacherSubjectModel subject : subjects) {
                if (code.equals(subject.getSubjcetCode()) && subject.getSubjectName() != null) {
                    return subject.getSubjectName();
                }
            }
        }
        return code == null ? "" : code;
    }

    /**
     * Finds the name of the selected activity id in the controller's activity list. If the list is
     * null, or no entry with that id has a name, the id itself is shown; for example, id 7 with no
     * match gives "7".
     */
    private String activityName(RequestPointsManagerFeatureController controller) {
        List<ActivityList> activities = controller.getActivityList();
        if (activities != null) {
            for (ActivityList activity : activities) {
                if (activity.getScId() == controller.getSelectedActivityId() && activity.getScList() != null) {
                    return activity.getScList();
                }
            }
        }
        return String.valueOf(controller.getSelectedActivityId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSendRequest) {
            // Blank or non-numeric text, and values too large for an int, throw
            // NumberFormatException and become 0. So "", "abc" and "99999999999" all get the same
            // prompt, "-5" fails the check below, and "12" passes.
            String points = etxtPoints.getText().toString().trim();
            int value;
            try {
                value = Integer.parseInt(points);
            } catch (NumberFormatException e) {
                value = 0;
            }
            if (value <= 0) {
                CommonFunctions.showToast("Please enter points");
            } else if (!NetworkManager.isNetworkAvailable()) {
                CommonFunctions.showNetworkMsg(getActivity());
            } else {
                // The trimmed text is sent, not the parsed int, so "007" goes out as "007".
                sendRequest(points);
            }
        }
    }

    private void sendRequest(String points) {
        RequestPointsManagerFeatureController controller = RequestPointsManagerFeatureController.getInstance();
        ManagerListModel manager = controller.getSelectedManager();
        if (manager == null) {
            CommonFunctions.showToast("Please select a teacher.");
            return;
        }
        InputRequestPoints input = new InputRequestPoints();
        // Sender id, school and sender entity all come from the controller, so the earlier screens
        // must have stored them before this step.
        input.setStudId(controller.getSenderId());
        input.setTId(manager.getTeacherId());
        input.setSchoolId(controller.getSchoolId());
        input.setSenderEntity(controller.getSenderEntity());
        input.setReceiverEntity(RECEIVER_ENTITY_TEACHER);
        input.setPoints(points);
        input.setStudentComment(etxtComment.getText().toString().trim());
        // A subject request carries the subject id both as the subject and as the reason. An
        // activity request sends an empty subject id and the activity id as the reason.
        if (controller.isSelectedSubject()) {
            input.setActivityType(TYPE_SUBJECT);
            input.setSubjcetId(controller.getSelectedSubjectId());
            input.setReason(controller.getSelectedSubjectId());
        } else {
            input.setActivityType(TYPE_ACTIVITY);
            input.setSubjcetId("");
            input.setReason(String.valueOf(controller.getSelectedActivityId()));
            // Only innovation activities with an achievement set this; other activities leave the
            // achievement id unset.
            if (achievementModel != null) {
                input.setAchievementId(achievementModel.getAId());
            }
        }

        // Disables the send button before the call so a second tap cannot post a duplicate while
        // this one runs.
        showProgress(true);
        Log.e("TAG", "Request Points Input : " + new Gson().toJson(input));
        AuthenticationApi api = ApiClient.getClient().create(AuthenticationApi.class);
        api.requestPointsManager(input).enqueue(new Callback<OutputRequestPointsManager>() {
            @Override
            public void onResponse(Call<OutputRequestPointsManager> call, Response<OutputRequestPointsManager> response) {
                Log.e("TAG", "Request Points Response : " + new Gson().toJson(response.body()));
                // The reply can arrive after the fragment is detached; returning then avoids
                // touching views and getActivity() without a host.
                if (!isAdded()) {
                    return;
                }
                showProgress(false);
                if (response.body() != null) {
                    // Only status 200 counts as success. Any other status shows the server
                    // message, or the generic text when the message is null.
                    if (response.body().getResponseStatus() == 200) {
                        CommonFunctions.showToast("Request Sent Successfully.");
                        // Back to the request menu, closing the screens of this flow.
                        Intent intent = new Intent(getActivity(), RequestForPointsActivity.class);
                        // With CLEAR_TOP, an instance of RequestForPointsActivity already in the
                        // task is brought forward and everything above it is finished. If there is
                        // none, a new one is simply started.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    } else if (response.body().getResponseMessage() != null) {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    } else {
                        CommonFunctions.showToast("Request not sent, please try again.");
                    }
                } else {
                    // Retrofit leaves the body null for a non-2xx HTTP status, which lands here.
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputRequestPointsManager> call, Throwable t) {
                // The UI is reset only while the fragment is still attached; the log line runs
                // either way.
                if (isAdded()) {
                    showProgress(false);
                    CommonFunctions.showToast("Request not sent, please try again.");
                }
                Log.d("myResponse:", "MSG" + t.toString());
            }
        });
    }

    /**
     * Keeps the spinner and the send button in opposite states; every reply or failure path calls
     * it with false once the fragment is attached.
     */
    private void showProgress(boolean show) {
        progressbar.setVisibility(show ? View.VISIBLE : View.GONE);
        btnSend.setEnabled(!show);
    }
}
