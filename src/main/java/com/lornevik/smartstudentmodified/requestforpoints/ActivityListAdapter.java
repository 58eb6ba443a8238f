/*
 * Lists the online-course activities as radio rows. A tap on a row or its radio records the
 * position, updates the host's breadcrumb, stores the chosen ActivityList and its id in
 * OnlineCourseFeatureController, and opens SubActivity. AchievementActivity later reads that
 * stored selection for its breadcrumb and its requests.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;

import java.util.List;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.AdapterViewHolder> {


    private List<ActivityList> activityLists;
    String activityId = "";
    /**
     * Static, so every instance shares the value and it outlives the adapter. A list built later
     * shows the row at the same index checked: pick row 2, go back, rebuild the list, and row 2 is
     * checked again.
     */
    private static int lastSelectedPosition = -1;
    private OnlineCourseActivity context;

    public ActivityListAdapter(OnlineCourseActivity context, List<ActivityList> activityLists) {
        this.activityLists = activityLists;
        this.context = context;
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_list_item, parent, false);

        return new AdapterViewHolder(view);
    }

    public void setData(List<ActivityList> list) {
        this.activityLists = list;
    }

    @Override
    public void onBindViewHolder(final AdapterViewHolder holder, final int position) {
        // Html.fromHtml renders any markup or entities in the activity name.
        holder.subject.setText(Html.fromHtml(activityLists.get(position).getScList()));
        holder.subject.setClickable(true);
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


        public AdapterViewHolder(View view) {
            super(view);
            mView = view;
            subject = view.findViewById(R.id.subject);
            radio = view.findViewById(R.id.radio);

            subject.setLineSpacing(0f,1.3f);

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

    private void displyPointsActivity(RadioButton radio, int position) {
        // Skips taps that arrive while the holder has no bound position, which would otherwise
        // index the list with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        radio.setSelected(true);
        lastSelectedPosition = position;
        context.setTextToView(activityLists.get(position).getScList());
        // The redraw runs before SubActivity starts, so the radio state already shows the new
        // choice when the user returns.
        notifyDataSetChanged();
        // scId is an int that is turned into text and back with Integer.parseInt, as in 12 → "12"
        // → 12, so the stored id equals scId.
        activityId = String.valueOf(activityLists.get(lastSelectedPosition).getScId());
        if(activityId!="") {

            OnlineCourseFeatureController.getInstance().setSelectedActivityId(Integer.parseInt(activityId));
            OnlineCourseFeatureController.getInstance().setSelectedActivityList(activityLists.get(lastSelectedPosition));

            Intent intent = new Intent(context, SubActivity.class);
            context.startActivity(intent);
        }
    }


}
