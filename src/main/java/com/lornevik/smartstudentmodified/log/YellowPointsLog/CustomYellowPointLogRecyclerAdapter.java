/*
 * Shows yellow-point log entries in a RecyclerView, one inflated custom_yellow_point_log item per
 * row, filled with name, reason and points. Each row's point date is split into separate day,
 * month and year texts. The logType given at construction sets the wording of the Facebook share
 * text sent when the row's icon is tapped. The list is kept by reference, so rows the caller adds
 * to it appear after the caller calls notifyDataSetChanged.
 */
package com.lornevik.smartstudentmodified.log.YellowPointsLog;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.YellowPointLogModel;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;
import java.util.Date;

public class CustomYellowPointLogRecyclerAdapter extends RecyclerView.Adapter<CustomYellowPointLogRecyclerAdapter.MyViewHolder>{

    LayoutInflater inflater;
    ArrayList<YellowPointLogModel> data;
    Animation anim;
    Activity activity;
    ProgressDialog progressDialog;
    /**
     * Compared in the click handler against "TO_FRIEND" and "FROM_FRIEND"; it picks whether the
     * share text says points were given to or received from the named person.
     */
    String logType="";

    /**
     * The activity supplies the inflater and is also the context passed to the share dialog. The
     * list is stored without copying, so the adapter and the caller share one list.
     */
    public CustomYellowPointLogRecyclerAdapter(Activity a, int layoutId, ArrayList<YellowPointLogModel> data, String logType) {
        inflater=LayoutInflater.from(a);
        this.activity=a;
        this.data=data;
        this.logType=logType;

    }

    @Override
    public int getItemCount() {
        // Follows the shared list's current size, so the count changes as soon as the caller adds
        // or clears rows.
        return this.data.size();
    }

    @NonNull
    @Override
    public CustomYellowPointLogRecyclerAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself. Attaching it
        // here would make RecyclerView fail when it adds the view.
        View view=inflater.inflate(R.layout.custom_yellow_point_log, parent,false);
        MyViewHolder holder=new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CustomYellowPointLogRecyclerAdapter.MyViewHolder holder, int position) {
        holder.txtname.setText(data.get(position).getName());
        holder.txtactivityname.setText(data.get(position).getReason());
        holder.txtbluepoints.setText(data.get(position).getPoints());
        // An all-zero date string is shown as "00", "NA" and "0000" and is not parsed. Any other
        // value goes to the date helpers below.
        if (data.get(position).getPointDate().equals("0000-00-00 00:00:00")) {
            holder.txtdate.setText("00");
            holder.txtmonth.setText("NA");
            holder.txtyear.setText("0000");
        } else {

            // Parsed by CommonFunctions.stringToDateDash, then split into day, month and year
            // strings by three separate helpers.
            Date d = CommonFunctions.stringToDateDash(data.get(position).getPointDate());
            String day = CommonFunctions.dayFromDate(d);
            String month = CommonFunctions.monthFromDate(d);
            String year = CommonFunctions.yearFromDate(d);
            holder.txtdate.setText(day);
            holder.txtmonth.setText(month);
            holder.txtyear.setText(year);
        }
        // The listener reads the texts back from the holder when tapped, so the shared message
        // matches what the row shows at that moment.
        holder.img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only TO_FRIEND and FROM_FRIEND open a share dialog; any other logType makes the
                // tap do nothing.
                if (logType.equals("TO_FRIEND")) {
                    HelperClass.OpenShareDialog("FACEBOOK", "SmartStudent", "I am very pleased by sharing " + holder.txtbluepoints.getText() + " Points to " + holder.txtname.getText() + " for " + holder.txtactivityname.getText(), activity);
                } else if (logType.equals("FROM_FRIEND")) {
                    HelperClass.OpenShareDialog("FACEBOOK", "SmartStudent", "I am very pleased by receiving " + holder.txtbluepoints.getText() + " Points from " + holder.txtname.getText() + " for " + holder.txtactivityname.getText(), activity);
                }
            }
        });
    }

    /**
     * Looks up the item's six text views and the share icon once per inflated view, so binding
     * only sets text and the listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txtname,txtactivityname,txtbluepoints,txtdate,txtmonth,txtyear;
        ImageView img_facebook;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            txtname=(TextView)itemView.findViewById(R.id.txtteachername_yellow_log);
            txtactivityname=(TextView)itemView.findViewById(R.id.txtactivity_yellow_log);
            txtbluepoints=(TextView)itemView.findViewById(R.id.txtthanqpoints_yellow_log);
            txtdate=(TextView)itemView.findViewById(R.id.txtdate_yellow_log);
            txtmonth=(TextView)itemView.findViewById(R.id.txtmonth_yellow_log);
            txtyear=(TextView)itemView.findViewById(R.id.txtyear_yellow_log);

            img_facebook=(ImageView)itemView.findViewById(R.id.img_facebook_yellow_point_log);
        }
    }
}
