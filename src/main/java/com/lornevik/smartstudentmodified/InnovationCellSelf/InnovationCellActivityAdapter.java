/*
 * Lists the Innovation Cell activities as radio-button rows for InnovationCellActivityFragment,
 * the first step of the flow. A tap stores the row index and passes the activity name to the
 * fragment's setTextToView. It then records the activity's id and ActivityList in
 * InnovationCellFeatureController and loads InnovationAchievementFragment into fragmentContainer.
 * That fragment reads both values to fetch and submit achievements.
 */
package com.lornevik.smartstudentmodified.InnovationCellSelf;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.requestforpoints.ActivityList;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

import java.util.List;

public class InnovationCellActivityAdapter extends RecyclerView.Adapter<InnovationCellActivityAdapter.AdapterViewHolder> {

    /**
     * Static, so every instance shares it and it outlives any one adapter: when the list is
     * rebuilt, the row tapped earlier is still checked. InnovationAchievementAdapter, by contrast,
     * starts each instance at -1.
     */
    private static int lastSelectedPosition = -1;
    private List<ActivityList> activityLists;
    private InnovationCellActivityFragment context;
    String activityId = "";

    public InnovationCellActivityAdapter(InnovationCellActivityFragment context, List<ActivityList> activityLists) {
        this.activityLists = activityLists;
        this.context = context;
    }

    /**
     * The controller is filled before the fragment is loaded, because
     * InnovationAchievementFragment reads the selected id as soon as its view is created.
     */
    private void displyPointsActivity(RadioButton holderradio, int adapterPosition) {
        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        holderradio.setSelected(true);
        lastSelectedPosition = adapterPosition;
        context.setTextToView(activityLists.get(adapterPosition).getScList());
        notifyDataSetChanged();
        // The id goes through a string and back to an int: 42 becomes "42", then 42 again for the
        // controller.
        activityId = String.valueOf(activityLists.get(lastSelectedPosition).getScId());
        if(activityId!="")
        {
            InnovationCellFeatureController.getInstance().setSelectedActivityId(Integer.parseInt(activityId));
            InnovationCellFeatureController.getInstance().setSelectedActivityList(activityLists.get(lastSelectedPosition));

            // Once this load runs, the container holds InnovationAchievementFragment, so
            // InnovationCellActivity's class-name check no longer matches and back uses the
            // default handling instead of finishing.
            CommonFunctions._loadFragment((AppCompatActivity) context.getActivity(), R.id.fragmentContainer, new InnovationAchievementFragment(), "InnovationCellActivityFragment");
        }
    }

    @Override
    public InnovationCellActivityAdapter.AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_list_item_retro, parent, false);
        return new InnovationCellActivityAdapter.AdapterViewHolder(view);
    }

    public void setData(List<ActivityList> list) {
        this.activityLists = list;
    }

    @Override
    public void onBindViewHolder(final InnovationCellActivityAdapter.AdapterViewHolder holder, final int position) {

        // Names pass through Html.fromHtml, so markup and entities in getScList render rather than
        // show as raw text.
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
            subject = (TextView) mView.findViewById(R.id.subject);
            radio = (RadioButton) mView.findViewById(R.id.radio);
            // Adds no fixed extra spacing and scales line height by 1.3, which spaces out names
            // that wrap to several lines.
            subject.setLineSpacing(0.0f, 1.3f);


            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
}
