/*
 * Binds each RewardsModel to a row from custom_reward_list: an activity label, points, a date
 * split into day, month and year, a giver line with method, and a Facebook share button. The
 * adapter holds the activity's list by reference, so it always shows the items the activity has
 * added or cleared before calling notifyDataSetChanged. Rows are recycled, so each binding
 * overwrites text and visibility that an earlier item may have set.
 */
package com.lornevik.smartstudentmodified.log.RewardLog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.RewardsModel;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;
import java.util.Date;

public class RewardLogAdapter extends RecyclerView.Adapter<RewardLogAdapter.RewardViewHolder> {

    /**
     * The same list object the activity fills; it is not copied.
     */
    public ArrayList<RewardsModel> rewardsModelArrayList;
    /**
     * Passed to the share dialog when a row's share icon is tapped.
     */
    public RewardLogActivity activity;

    public RewardLogAdapter(RewardLogActivity activity,ArrayList<RewardsModel> rewardsModelArrayList) {
        this.rewardsModelArrayList = rewardsModelArrayList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false: the parent supplies layout params and RecyclerView
        // attaches the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_reward_list, parent, false);
        RewardViewHolder rewardViewHolder = new RewardViewHolder(v);
        return rewardViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RewardViewHolder holder, final int position) {
        // The holder may be a recycled row, so text from an earlier item stays unless the branches
        // below replace it.
        final RewardsModel rewardsModel = rewardsModelArrayList.get(position);

        // set value from Reward Model class
        if (rewardsModel.getActivity() != null) {
            // Online Course rows get the fixed giver text "Self Assigned". A non-null teacher name
            // below replaces it, and a null one leaves it.
            if (rewardsModel.getActivity().equals("Online Course")) {
                holder.activityText.setText("Online Course");
                holder.teacherText.setText("Self Assigned");
            } else if (rewardsModel.getActivity().equals("Innovation Cell")) {
                holder.activityText.setText("Innovation Cell");
            } else {
                // Other activity values, and a null activity, show the reward reason as the label.
                holder.activityText.setText(rewardsModel.getReason());
            }
        } else {
            holder.activityText.setText(rewardsModel.getReason());
        }
        holder.pointText.setText(rewardsModel.getPoint());

        // A date equal to this all-zero timestamp is shown as fixed placeholder text instead of
        // being parsed.
        if (rewardsModelArrayList.get(position).getDate().equals("0000-00-00 00:00:00")) {
            holder.date.setText("00");
            holder.month.setText("NA");
            holder.txtyear.setText("0000");
        } else {
            // The date is parsed by a CommonFunctions helper and then split into three separate
            // fields.
            Date date = CommonFunctions.stringToDateDash(rewardsModelArrayList.get(position).getDate());
            String dt = CommonFunctions.dayFromDate(date);
            String mn = CommonFunctions.monthFromDate(date);
            String yr = CommonFunctions.yearFromDate(date);
            holder.date.setText(dt);
            holder.month.setText(mn);
            holder.txtyear.setText(yr);
        }

        // The teacher name picks the giver line. "School Admin" hides the method but keeps its
        // space, an empty name blanks both, and any other name shows method and teacher.
        if (rewardsModel.getTeacherName() != null) {

            String teaName = rewardsModel.getTeacherName();
            if (teaName.equals("School Admin")) {
                holder.txtmethodtype.setVisibility(View.INVISIBLE);
                holder.teacherText.setText("From " + rewardsModel.getTeacherName());
            } else if (teaName.equals("")) {
                holder.txtmethodtype.setText("");
                holder.teacherText.setText("");
            } else {
                // Made visible again because a recycled row may have been hidden by a School Admin
                // item.
                holder.txtmethodtype.setVisibility(View.VISIBLE);
                holder.txtmethodtype.setText("by " + rewardsModel.getMethod());
                holder.teacherText.setText("From " + rewardsModel.getTeacherName());
            }
        } else {
            // With no teacher name the method is blanked, and the teacher text is cleared except
            // for Online Course, so "Self Assigned" stays.
            holder.txtmethodtype.setText("");
            if (!"Online Course".equals(rewardsModel.getActivity())) {
                holder.teacherText.setText("");
            }
        }

        // A new listener is set on each bind and captures this row's model, so a recycled row
        // shares the item it now shows.
        holder.img_facbook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelperClass.OpenShareDialog("FACEBOOK", "SmartStudent", "I am very pleased by getting rewards of " + rewardsModel.getPoint() + " Points from " + rewardsModel.getTeacherName() + " for " +
                        rewardsModel.getReason(), activity);
            }
        });
    }

    @Override
    public int getItemCount() {
        return rewardsModelArrayList.size();
    }


    /**
     * Looks up its views once when the row is inflated; onBindViewHolder then only sets values.
     */
    public class RewardViewHolder extends RecyclerView.ViewHolder {
        public TextView activityText, pointText,teacherText, date,month,txtyear,txtactivitytype,txtmethodtype;
        public ImageView img_facbook;

        public RewardViewHolder(@NonNull View itemView) {
            super(itemView);
            activityText = itemView.findViewById(R.id.txtactivityname_reward_log);
            pointText = itemView.findViewById(R.id.txtpoint_reward_log);
            teacherText = itemView.findViewById(R.id.txtteachername_reward_log);
            date = itemView.findViewById(R.id.txtdate_reward_log);
            month = itemView.findViewById(R.id.txtmonth_reward_log);
            txtyear = itemView.findViewById(R.id.txtyear_reward_log);
            txtmethodtype = itemView.findViewById(R.id.txtmethodtype_reward_log);
            img_facbook= itemView.findViewById(R.id.img_facebook_share_reward_log);
        }
    }
}
