/*
 * The controller decides the mode and supplies both lists, so this step makes no network call.
 * Both branches fix baseText on the first view, and both fall back to an empty list with a toast
 * when the controller has nothing. The subject adapter receives this fragment, and ActivityAdapter
 * is an inner class, so both can reach setTextToView. The activity path goes through
 * onActivityPicked, which writes the choice into the controller before the next fragment loads,
 * because that fragment reads the controller when its view is made.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.requestforpoints.ActivityList;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

import java.util.ArrayList;
import java.util.List;

/**
 * Second step of the request to a teacher, in RequestPointsFromManagerActivity. In subject mode
 * (RequestPointsManagerFeatureController.isSelectedSubject) it lists the teacher's subjects through
 * SubjectListRequestAdapter; in activity mode it lists the activities of the tile picked before
 * (the controller's activity list). Picking an activity stores its id and opens
 * AchievementFragment for innovation-cell activities, otherwise RequestPointsFragment.
 */
public class ActivitySubjectListFragment extends Fragment {

    private View _view;
    private RecyclerView recyclerView;
    private ProgressBar progressbar;
    /**
     * Breadcrumb in the host activity.
     */
    private TextView subjectActivity;
    /**
     * Breadcrumb of this step without the picked entry, e.g. "Subjects" or "Activity/Sports". Taken
     * once, when the view is first made; the fragment instance is kept on the back stack, so a view
     * made again on Back keeps it.
     */
    private String baseText = null;

    public ActivitySubjectListFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.fragment_request_activity_list, container, false);
        recyclerView = (RecyclerView) _view.findViewById(R.id.recyclerView);
        progressbar = (ProgressBar) _view.findViewById(R.id.progressbar);
        // Nothing is loaded here, so the spinner is hidden at once.
        progressbar.setVisibility(View.GONE);
        subjectActivity = (TextView) getActivity().findViewById(R.id.subjectActivity);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        RequestPointsManagerFeatureController controller = RequestPointsManagerFeatureController.getInstance();
        if (controller.isSelectedSubject()) {
            // "Subjects" is written only on the first view; after Back the instance keeps its
            // base.
            if (baseText == null) {
                baseText = "Subjects";
            }
            List<TeacherSubjectModel> subjects = controller.getSubjectList();
            if (subjects == null || subjects.isEmpty()) {
                CommonFunctions.showToast("Subject Not Found.");
                // The adapter never receives null; an empty list leaves the screen blank alongside
                // the toast.
                subjects = new ArrayList<>();
            }
            recyclerView.setAdapter(new SubjectListRequestAdapter(this, subjects));
        } else {
            // The tile screen has already written "Activity/<type>".
            if (baseText == null) {
                baseText = subjectActivity.getText().toString();
            }
            List<ActivityList> activities = controller.getActivityList();
            if (activities == null || activities.isEmpty()) {
                CommonFunctions.showToast("Record Not Found.");
                activities = new ArrayList<>();
            }
            // As an inner class, ActivityAdapter can pass its picks straight to this fragment's
            // onActivityPicked.
            recyclerView.setAdapter(new ActivityAdapter(activities));
        }
        return _view;
    }

    /**
     * Shows the picked subject or activity after this step's breadcrumb.
     */
    public void setTextToView(String name) {
        if (baseText.isEmpty()) {
            subjectActivity.setText(Html.fromHtml(name));
        } else {
            subjectActivity.setText(Html.fromHtml(baseText + "/" + name));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a later step: forget the entry picked there.
        subjectActivity.setText(Html.fromHtml(baseText));
    }

    /**
     * Stores the picked activity and opens the next step.
     */
    private void onActivityPicked(ActivityList activity) {
        RequestPointsManagerFeatureController controller = RequestPointsManagerFeatureController.getInstance();
        // The breadcrumb is updated before the fragments are swapped, so AchievementFragment,
        // which copies the breadcrumb as its own base on its first view, includes the picked
        // activity.
        setTextToView(activity.getScList());
        // The flags mark this as an activity request rather than a subject one for the later steps
        // that read them.
        controller.setSelectedSubject(false);
        controller.setSelectedActivity(true);
        controller.setSelectedActivityId(activity.getScId());
        // Clears any achievement left from an earlier pass, so a request for an activity other
        // than an innovation one carries no old pick.
        controller.setAchievementModel(null);
        Fragment next;
        // The branch depends only on the controller's innovation flag, which is set before this
        // step; innovation activities pick an achievement before the request form.
        if (controller.isInnovationActivity()) {
            next = new AchievementFragment();
        } else {
            next = new RequestPointsFragment();
        }
        CommonFunctions._loadFragment((AppCompatActivity) getActivity(), R.id.fragmentContainer, next,
                "ActivitySubjectListFragment");
    }

    /**
     * Single-choice list of activities, one row per entry (subject_list_item_retro).
     */
    private class ActivityAdapter extends RecyclerView.Adapter<ActivityAdapter.ViewHolder> {
        private final List<ActivityList> activities;
        /**
         * -1 means no row is checked. Only one index is kept, so checking a row unchecks the
         * others.
         */
        private int selectedPosition = -1;

        ActivityAdapter(List<ActivityList> activities) {
            this.activities = activities;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.subject_list_item_retro, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            String name = activities.get(position).getScList();
            // A null name shows as empty; otherwise any HTML in the name is rendered.
            holder.subject.setText(name == null ? "" : Html.fromHtml(name));
            holder.radio.setChecked(selectedPosition == position);
        }

        @Override
        public int getItemCount() {
            return activities.size();
        }

        private void select(int position) {
            // getAdapterPosition returns NO_POSITION while the list is being laid out again, for
            // example just after the notify below, and a tap at that moment is ignored.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            selectedPosition = position;
            // Rebinds every row so that the previously checked radio button is cleared, then
            // passes the pick on, which loads the next fragment.
            notifyDataSetChanged();
            onActivityPicked(activities.get(position));
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView subject;
            final RadioButton radio;
            final CardView cardView;

            ViewHolder(View view) {
                super(view);
                subject = (TextView) view.findViewById(R.id.subject);
                radio = (RadioButton) view.findViewById(R.id.radio);
                cardView = (CardView) view.findViewById(R.id.cardView);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(getAdapterPosition());
                    }
                };
                // The radio button and the whole row share one listener, so a tap anywhere on the
                // row picks it.
                radio.setOnClickListener(listener);
                view.setOnClickListener(listener);
            }
        }
    }
}
