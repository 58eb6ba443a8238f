/*
 * Shows subjects as rows with a radio button and turns a tap on either the row or its radio into a
 * selection. The chosen position is kept in a static field that onBindViewHolder compares against,
 * so a full refresh checks that one row and clears the rest. After recording the choice, the
 * adapter updates SubActivity's header, stores the chosen model in OnlineCourseFeatureController
 * and opens AchievementActivity.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;

import java.util.List;

public class SubActivityListAdapter extends RecyclerView.Adapter<SubActivityListAdapter.AdapterViewHolder> {

    String activityId = "";
    private List<SubActivityModel> activityLists;
    private SubActivity context;
    /**
     * Static, so the chosen index is shared by every instance of this adapter and outlives the
     * activity. A new list opens with the same index checked if that row exists, and -1 means no
     * row is checked.
     */
    private static int lastSelectedPosition = -1;


    public SubActivityListAdapter(SubActivity context, List<SubActivityModel> activityLists) {
        this.activityLists = activityLists;
        this.context = context;
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subject_list_item, parent, false);
        return new AdapterViewHolder(view);
    }

    /**
     * Replaces the list without notifying the view, so the caller has to trigger a refresh for the
     * new rows to show.
     */
    public void setData(List<SubActivityModel> activityModels) {
        this.activityLists = activityModels;
    }

    @Override
    public void onBindViewHolder(final AdapterViewHolder holder, final int position) {
        holder.subject.setText(activityLists.get(position).getSubject());
        holder.subject.setClickable(true);
        // If row 2 was chosen last, rebinding checks row 2 and unchecks every other row, which
        // also clears radios left checked on recycled views.
        holder.radio.setChecked(lastSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return activityLists.size();
    }

    public class AdapterViewHolder extends RecyclerView.ViewHolder {
        public final TextView subject;
        public final View mView;
        public final RadioButton radio;

        public AdapterViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            subject = (TextView) itemView.findViewById(R.id.subject);
            radio = (RadioButton) itemView.findViewById(R.id.radio);
            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition() can be NO_POSITION (-1) during layout changes;
                    // displyPointsActivity ignores such taps.
                    displyPointsActivity(radio, getAdapterPosition());
                }
            });
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    displyPointsActivity(radio, getAdapterPosition());
                }
            });
        }
    }

    private void displyPointsActivity(RadioButton radio, int selectedPosition) {
        if (selectedPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // setSelected sets the view's selected state, not its checked state; the visible check
        // comes from the rebind that notifyDataSetChanged triggers.
        radio.setSelected(true);
        lastSelectedPosition = selectedPosition;
        context.setTextToView(activityLists.get(selectedPosition).getSubject());
        notifyDataSetChanged();
        // The model is stored before AchievementActivity starts, so it is already in the
        // controller when that screen is created.
        OnlineCourseFeatureController.getInstance().setSubActivityModel(activityLists.get(lastSelectedPosition));
        Intent intent = new Intent(context, AchievementActivity.class);
        context.startActivity(intent);
    }
}
