/*
 * Binds each OnlineCourseLogModel in the list to one online_log_item row. The row shows six
 * labelled text lines: activity type, sub type, subject, achievement, points and date. The item
 * count is the list size. Each holder looks up its six TextViews once when a row is inflated, and
 * onBindViewHolder only sets their text.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;

import java.util.List;

public class OnlineCourseLogAdapter extends RecyclerView.Adapter<OnlineCourseLogAdapter.AdapterViewHolder> {
    private List <OnlineCourseLogModel> activityLists;
    private OnlineCourseLogActivity context;
    public OnlineCourseLogAdapter(OnlineCourseLogActivity context, List<OnlineCourseLogModel> list) {
        this.activityLists = list;
        this.context=context;
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate layout
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.online_log_item, parent, false);
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        return new AdapterViewHolder(itemView);
    }

    /**
     * Only swaps the reference. The caller must also notify the adapter, or the RecyclerView keeps
     * showing the old rows.
     */
    public void setData(List<OnlineCourseLogModel> activityLists) {
        this.activityLists = activityLists;
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        // String concatenation turns a null field into the text "null", so a missing value shows
        // as "Activity Type : null".
        holder.activityType.setText("Activity Type : "+activityLists.get(position).getActivityType());
        holder.activitySubType.setText("Activity Sub Type : "+activityLists.get(position).getScList());
        holder.subject.setText("Subject : "+activityLists.get(position).getSubject());
        holder.achievement.setText("Achievement : "+activityLists.get(position).getADesc());
        holder.pointsAssigned.setText("Points Assigned : "+activityLists.get(position).getAAllocPoints());
        holder.txtDate.setText("Date : "+activityLists.get(position).getPointDate());
    }

    @Override
    public int getItemCount() {
        // Reads the current list on every call, so it tracks whatever setData last stored.
        return activityLists.size();
    }

    /**
     * Caches the row's views so a recycled row needs no further findViewById calls.
     */
    public class AdapterViewHolder extends RecyclerView.ViewHolder {
        public final TextView activityType;
        public final TextView activitySubType;
        public final TextView subject;
        public final TextView achievement;
        public final TextView pointsAssigned;
        public final TextView txtDate;
        public final View mView;
        public AdapterViewHolder(View view) {
            super(view);
            mView = view;
            activityType = (TextView) view.findViewById(R.id.activityType);
            activitySubType = (TextView) view.findViewById(R.id.activitySubType);
            subject = (TextView) view.findViewById(R.id.subject);
            achievement = (TextView) view.findViewById(R.id.achievement);
            pointsAssigned = (TextView) view.findViewById(R.id.pointsAssigned);
            txtDate = (TextView) view.findViewById(R.id.txtDate);
        }
    }
}
