/*
 * Shows achievements as radio-button rows and records which one the user picks. A tap on the row
 * or its radio stores the index and passes the description to the owning
 * InnovationAchievementFragment for its header. It also saves the chosen AchievementModel in the
 * InnovationCellFeatureController singleton, where the fragment's insertAchievement reads it. A
 * full rebind then leaves only the picked row checked.
 */
package com.lornevik.smartstudentmodified.InnovationCellSelf;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.requestforpoints.AchievementModel;

import java.util.List;

public class InnovationAchievementAdapter extends RecyclerView.Adapter<InnovationAchievementAdapter.AdapterViewHolder> {

    /**
     * Held per adapter, so each new instance and its list starts with no row selected; the
     * constructor also clears the achievement chosen in an earlier list.
     */
    private int lastSelectedPosition = -1;
    /**
     * Read by index on every bind and tap; it must be non-null because getItemCount calls size on
     * it.
     */
    private List<AchievementModel> activityLists;
    private InnovationAchievementFragment requestPointsFromManagerActivity;
    String activityId = "";

    public InnovationAchievementAdapter(InnovationAchievementFragment activity, List<AchievementModel> activityLists) {
        this.activityLists = activityLists;
        this.requestPointsFromManagerActivity = activity;
        InnovationCellFeatureController.getInstance().setAchievementModel(null);
    }

    /**
     * Ignores taps that have no position, then sets the index before notifyDataSetChanged so every
     * visible row is rebound against it. Example: with row 0 checked, tapping row 2 sets
     * lastSelectedPosition to 2, row 0 rebinds unchecked and row 2 checked, and the controller now
     * holds item 2.
     */
    private void displyPointsActivity(RadioButton holderradio, int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // Sets only the view's selected state; the checked state the user sees comes from
        // onBindViewHolder.
        holderradio.setSelected(true);
        lastSelectedPosition = adapterPosition;
        requestPointsFromManagerActivity.setTextToView(activityLists.get(adapterPosition).getADesc());
        InnovationCellFeatureController.getInstance().setAchievementModel(activityLists.get(lastSelectedPosition));
        notifyDataSetChanged();
    }

    @Override
    public InnovationAchievementAdapter.AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.achievement_list_item, parent, false);
        return new InnovationAchievementAdapter.AdapterViewHolder(view);
    }

    /**
     * Swaps the list without notifying, so the caller must call a notify method for the rows to
     * refresh. lastSelectedPosition is kept and then indexes the new list.
     */
    public void setData(List<AchievementModel> list) {
        this.activityLists = list;
    }

    @Override
    public void onBindViewHolder(final InnovationAchievementAdapter.AdapterViewHolder holder, final int position) {

        holder.subject.setText(activityLists.get(position).getADesc());
        holder.subject.setClickable(true);
        // The checked state comes only from the adapter's index, because recycled holders would
        // otherwise keep a stale check.
        holder.radio.setChecked(lastSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return activityLists.size();
    }

    public class AdapterViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView subject, points;
        public final RadioButton radio;

        public AdapterViewHolder(View view) {
            super(view);
            mView = view;
            subject = (TextView) mView.findViewById(R.id.subject);
            radio = (RadioButton) mView.findViewById(R.id.radio);
            points = (TextView) mView.findViewById(R.id.points);
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be NO_POSITION (-1) during a layout pass;
                    // displyPointsActivity ignores such taps.
                    displyPointsActivity(radio, getAdapterPosition());
                }
            });
            // Tapping anywhere on the row selects it exactly as tapping the radio does.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displyPointsActivity(radio, getAdapterPosition());
                }
            });
        }
    }
}
