/*
 * Shows a fragment's category labels as coloured tiles and routes a tap either to the subject list
 * or to a filtered activity list. Each label takes its background from the color array by
 * position. "Subjects" and "Projects" set the subject flag in
 * RequestPointsManagerFeatureController and load ActivitySubjectListFragment into
 * fragmentContainer; any other label filters the controller's activity list to entries whose type
 * equals the label, sets the activity and innovation flags, and passes the result to the
 * fragment's loadFragment.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.requestforpoints.ActivityList;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    private ArrayList<String> dataSet;
    private SubjectActivityPieFragment context;
    /**
     * Eight colour resources indexed by row position, so the label list must hold at most eight
     * entries; position 8 would fall outside the array.
     */
    private int[] color = {
            R.color.blueshgreen,
            R.color.pink,
            R.color.purple,
            R.color.skyblue,
            R.color.orange,
            R.color.green,
            R.color.sblue,
            R.color.lpurple
    };
    int[] colorList = {Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.LTGRAY};
    /**
     * Filtered result handed to loadFragment; it is this adapter's field, so the next non-subject
     * tap clears and refills the same list object.
     */
    private List<ActivityList> listOfActivityList = new ArrayList<>();
    private List<ActivityList> activityLists = new ArrayList<>();

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView activityType;
        LinearLayout linearLayout;

        public MyViewHolder(View itemView) {
            super(itemView);

            activityType = itemView.findViewById(R.id.activityType);
            linearLayout = itemView.findViewById(R.id.linearLayout);

        }
    }

    public RecyclerViewAdapter(SubjectActivityPieFragment context, ArrayList<String> data) {
        this.context = context;
        this.dataSet = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_dynamic, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView activityType = holder.activityType;
        activityType.setText(dataSet.get(listPosition));
        // Resources come from the hosting fragment, so the fragment must be attached when rows are
        // bound.
        holder.linearLayout.setBackgroundColor(context.getResources().getColor(color[listPosition]));


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Matching is exact and case-sensitive; a label "subjects" would take the activity
                // branch.
                if (dataSet.get(listPosition).equals("Subjects") || (dataSet.get(listPosition).equals("Projects"))) {

                    // The subject and activity flags are set to opposite values in both branches,
                    // so the controller records which kind of list was chosen.
                    RequestPointsManagerFeatureController.getInstance().setSelectedSubject(true);
                    RequestPointsManagerFeatureController.getInstance().setSelectedActivity(false);

                    CommonFunctions._loadFragment((AppCompatActivity) context.getActivity(),
                            R.id.fragmentContainer, new ActivitySubjectListFragment(), "SubjectActivityPieFragment");

                } else {
                    listOfActivityList.clear();
                    activityLists = RequestPointsManagerFeatureController.getInstance().getActivityList();

                    // E.g. activities typed "Sports", "Sports" and "Art" with the label "Sports"
                    // keep the first two, in their original order.
                    for (int i = 0; i < activityLists.size(); i++) {
                        if (activityLists.get(i).getActivityType().equals(dataSet.get(listPosition))) {
                            listOfActivityList.add(activityLists.get(i));
                        }
                    }

                    RequestPointsManagerFeatureController.getInstance().setSelectedSubject(false);
                    RequestPointsManagerFeatureController.getInstance().setSelectedActivity(true);

                    // The innovation flag is written on every activity tap, so a value from an
                    // earlier "Innovation Cell" tap never carries over.
                    if (dataSet.get(listPosition).equals("Innovation Cell")) {
                        RequestPointsManagerFeatureController.getInstance().setInnovationActivity(true);
                    } else {
                        RequestPointsManagerFeatureController.getInstance().setInnovationActivity(false);
                    }

                    // The tapped label is passed along with the filtered list.
                    context.loadFragment(false, true, listOfActivityList, dataSet.get(listPosition));
                }

            }

        });

    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }

}
