/*
 * Binds purple point log entries to RecyclerView rows, showing each entry's parent name, reason
 * and points in a purple circle, its date split into day, month and year, and a share button. The
 * adapter keeps the caller's list by reference rather than a copy. A screen that appends to that
 * list and then calls notifyDataSetChanged therefore gets the new rows. Each row's views are
 * looked up once in the holder and reused whenever the row is rebound.
 */
package com.lornevik.smartstudentmodified.log.PurplePointsLog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.PurplePointLogModel;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;
import java.util.Date;

public class CustomPurplePointLogRecyclerAdapter extends RecyclerView.Adapter<CustomPurplePointLogRecyclerAdapter.MyViewHolder> {

    Activity activity;
    LayoutInflater inflater;
    Animation anim;
    ArrayList<PurplePointLogModel> data;
    ProgressDialog progressDialog;

    /**
     * Stores the list reference, not a copy; the list must stay non-null because getItemCount and
     * binding read it directly.
     */
    public CustomPurplePointLogRecyclerAdapter(Activity activity, int activityname, ArrayList<PurplePointLogModel> list) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.data = list;
    }

    @Override
    public int getItemCount() {
        // Reflects the shared list's current size, so any change to that list must be followed by
        // a notify call.
        return data.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while the parent still shapes
        // the row's layout params.
        View view = inflater.inflate(R.layout.custom_yellow_point_log, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        PurplePointLogModel cp = data.get(position);
        holder.txtname.setText(cp.getParentName());
        holder.txtactivityname.setText(cp.getReason());
        holder.txtpurplepoints.setText(cp.getPoints());
        // Background and text colour are set on every bind, so a reused row always shows the same
        // purple circle.
        holder.txtpurplepoints.setBackgroundResource(R.drawable.circle_shape_purple);
        holder.txtpurplepoints.setTextColor(activity.getResources().getColor(R.color.cl_white));
        // A timestamp of all zeros is not parsed as a date; the row shows the placeholders "00",
        // "NA" and "0000" instead.
        if (data.get(position).getPointDate().equals("0000-00-00 00:00:00")) {
            holder.txtdate.setText("00");
            holder.txtmonth.setText("NA");
            holder.txtyear.setText("0000");
        } else {

            // Any other value is parsed with the dashed date format and split into separate day,
            // month and year strings.
            Date currentDate = CommonFunctions.stringToDateDash(data.get(position).getPointDate());
            String day = CommonFunctions.dayFromDate(currentDate);
            String month = CommonFunctions.monthFromDate(currentDate);
            String year = CommonFunctions.yearFromDate(currentDate);

            holder.txtdate.setText(day);
            holder.txtmonth.setText(month);
            holder.txtyear.setText(year);
        }

        holder.img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelperClass.OpenShareDialog("FACEBOOK", "SmartStudent", "I am very pleased by getting " + holder.txtpurplepoints.getText() + " Points from " + holder.txtname.getText() + " for " + holder.txtactivityname.getText(), activity);
            }
        });

    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtname, txtactivityname, txtpurplepoints, txtdate, txtmonth, txtyear;
        ImageView img_facebook;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtname = (TextView) itemView.findViewById(R.id.txtteachername_yellow_log);
            txtactivityname = (TextView) itemView.findViewById(R.id.txtactivity_yellow_log);
            txtpurplepoints = (TextView) itemView.findViewById(R.id.txtthanqpoints_yellow_log);
            txtdate = (TextView) itemView.findViewById(R.id.txtdate_yellow_log);
            txtmonth = (TextView) itemView.findViewById(R.id.txtmonth_yellow_log);
            txtyear = (TextView) itemView.findViewById(R.id.txtyear_yellow_log);
            img_facebook = (ImageView) itemView.findViewById(R.id.img_facebook_yellow_point_log);
        }

    }

}
