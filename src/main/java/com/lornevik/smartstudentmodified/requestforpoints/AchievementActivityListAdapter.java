/*
 * Backs the achievement list with one checkable row per AchievementModel and serves two hosts,
 * AchievementActivity or AchievementFragment, depending on which constructor ran. Row and radio
 * taps both go to displyPointsActivity. That method records the position, pushes the choice to the
 * host and to that host's feature controller, then redraws so only the chosen row shows checked.
 * In fragment mode the tap also swaps in RequestPointsFragment.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.AchievementFragment;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.RequestPointsFragment;
import com.lornevik.smartstudentmodified.RequestPointsTeacher.RequestPointsManagerFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

import java.util.List;

public class AchievementActivityListAdapter extends RecyclerView.Adapter<AchievementActivityListAdapter.AdapterViewHolder> {


    private List<AchievementModel> activityLists;
    private AchievementFragment requestPointsFromManagerActivity;
    String activityId = "";
    /**
     * Held per adapter, so each new list starts with no row checked.
     */
    private int lastSelectedPosition = -1;
    /**
     * Null when built for the fragment; displyPointsActivity uses this null test to pick the host
     * branch.
     */
    private AchievementActivity context = null;

    public AchievementActivityListAdapter(AchievementFragment requestPointsFromManagerActivity, List<AchievementModel> activityLists) {
        this.activityLists = activityLists;
        this.requestPointsFromManagerActivity = requestPointsFromManagerActivity;
    }

    public AchievementActivityListAdapter(AchievementActivity context, List<AchievementModel> activityLists) {
        this.activityLists = activityLists;
        this.context = context;
        // Clears any earlier selection, so insertAchievement sees no achievement until a row of
        // this list is tapped.
        OnlineCourseFeatureController.getInstance().setAchievementModel(null);
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.achievement_list_item, parent, false);

        return new AdapterViewHolder(view);
    }

    public void setData(List<AchievementModel> list) {
        this.activityLists = list;
    }

    @Override
    public void onBindViewHolder(final AdapterViewHolder holder, final int position) {
        holder.subject.setText(activityLists.get(position).getADesc());
        holder.subject.setClickable(true);
        // Only the row at lastSelectedPosition is checked. Recycled holders are reset here because
        // their radios may still show an earlier row's state.
        holder.radio.setChecked(lastSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return activityLists.size();
    }

    public class AdapterViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView subject;
        public final RadioButton radio;
        public final TextView points;


        public AdapterViewHolder(View view) {
            super(view);
            mView = view;
            subject = view.findViewById(R.id.subject);
            radio = view.findViewById(R.id.radio);
            points = view.findViewById(R.id.points);

            // The radio and the whole row share one handler, so a tap anywhere on the row selects
            // it. getAdapterPosition is read at click time rather than bind time, so it follows
            // moves.
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displyPointsActivity(radio, getAdapterPosition());
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displyPointsActivity(radio, getAdapterPosition());
                }
            });
        }

    }

    /**
     * NO_POSITION is returned while the holder has no current bound position, for example during a
     * pending layout. The tap is ignored then instead of indexing the list with -1.
     */
    private void displyPointsActivity(RadioButton radio, int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        radio.setSelected(true);
        lastSelectedPosition = position;
        if (context != null) {


            context.setTextToView(activityLists.get(position).getADesc());
            OnlineCourseFeatureController.getInstance().setAchievementModel(activityLists.get(lastSelectedPosition));

        } else {
            requestPointsFromManagerActivity.setTextToView(activityLists.get(position).getADesc());
            RequestPointsManagerFeatureController.getInstance().setAchievementModel(activityLists.get(lastSelectedPosition));
            // Replaces the content of fragmentContainer in the fragment's host activity; the cast
            // requires that activity to be an AppCompatActivity.
            CommonFunctions._loadFragment((AppCompatActivity) requestPointsFromManagerActivity.getActivity(), R.id.fragmentContainer, new RequestPointsFragment(),
                    "AchievementFragment");

        }
        // Rebinds every row so the previously checked radio is cleared and the new one is checked.
        notifyDataSetChanged();
    }


}
