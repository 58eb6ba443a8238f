/*
 * Binds blue point log entries to rows of the custom_blue_point_log layout. Each row shows the
 * reason, the name, the points in white on a blue circle, and the date split into day, month and
 * year. A share icon on each row opens a Facebook share dialog through HelperClass, with text
 * worded by logType and built from the values already shown in that row. The entry list is held by
 * reference, so changes made by the caller appear after a notify.
 */
package com.lornevik.smartstudentmodified.log.ThanQLog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.BluePointLogModel;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;
import java.util.Date;

public class CustomBluePointLogRecyclerAdapter extends RecyclerView.Adapter<CustomBluePointLogRecyclerAdapter.MyViewHolder> {

    /**
     * Replaced in the constructor by the caller's list, which is shared rather than copied.
     */
    ArrayList<BluePointLogModel> data = new ArrayList<>();
    LayoutInflater inflater;
    Activity activity;
    /**
     * Chooses the share wording at click time: "FROM_SCHOOL" or "TO_TEACHER".
     */
    String logType = "";

    public CustomBluePointLogRecyclerAdapter(Activity activity, int resource, ArrayList<BluePointLogModel> objects, String logType) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.data = objects;
        this.logType = logType;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public CustomBluePointLogRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_blue_point_log, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final CustomBluePointLogRecyclerAdapter.MyViewHolder holder, int position) {
        BluePointLogModel t = data.get(position);
        holder.txtactivityname.setText(t.getReason());
        holder.txtname.setText(t.getName());
        holder.txtbluepoints.setText(t.getPoints());
        holder.txtbluepoints.setBackgroundResource(R.drawable.circle_shape_blue);
        holder.txtbluepoints.setTextColor(activity.getResources().getColor(R.color.cl_white));
        // The date string is compared literally. A match shows the placeholders "00", "NA" and
        // "0000" instead of parsing.
        if (data.get(position).getPointDate().equals("0000-00-00 00:00:00")) {
            holder.txtdate.setText("00");
            holder.txtmonth.setText("NA");
            holder.txtyear.setText("0000");
        } else {
            // Other values are parsed by CommonFunctions.stringToDateDash and then split into
            // separate day, month and year strings.
            Date date = CommonFunctions.stringToDateDash(data.get(position).getPointDate());
            String day = CommonFunctions.dayFromDate(date);
            String month = CommonFunctions.monthFromDate(date);
            String year = CommonFunctions.yearFromDate(date);
            holder.txtdate.setText(day);
            holder.txtmonth.setText(month);
            holder.txtyear.setText(year);
        }
        // A recycled holder gets a new listener on each bind, replacing the old one, and the text
        // is read from the holder's views at click time.
        holder.img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For any other logType a click does nothing.
                if (logType.equals("FROM_SCHOOL")) {
                    HelperClass.OpenShareDialog("FACEBOOK", "SmartStudent", "I am very pleased to get rewards of " + holder.txtbluepoints.getText() + " Points from " + holder.txtname.getText(), activity);
                } else if (logType.equals("TO_TEACHER")) {
                    HelperClass.OpenShareDialog("FACEBOOK", "SmartStudent", "I am very pleased to give "+holder.txtbluepoints.getText()+" Thank you Points to "+
                                    holder.txtname.getText() + " for being " + holder.txtactivityname.getText(),
                                    activity);
                }
            }
        });

    }

    /**
     * Looks up the row's views once per inflated row, so binding only sets their contents.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtname,txtactivityname,txtbluepoints,txtdate,txtmonth,txtyear;
        ImageView img_facebook;

        public MyViewHolder(View itemView) {
            super(itemView);
            txtname=(TextView)itemView.findViewById(R.id.txtteachername_blue_log);
            txtactivityname=(TextView)itemView.findViewById(R.id.txtactivity_blue_log);
            txtbluepoints=(TextView)itemView.findViewById(R.id.txtthanqpoints_blue_log);
            txtdate=(TextView)itemView.findViewById(R.id.txtdate_blue_log);
            txtmonth=(TextView)itemView.findViewById(R.id.txtmonth_blue_log);
            txtyear=(TextView)itemView.findViewById(R.id.txtyear_blue_log);
            img_facebook=(ImageView) itemView.findViewById(R.id.img_facebook_blue_point_log);
        }
    }
}
