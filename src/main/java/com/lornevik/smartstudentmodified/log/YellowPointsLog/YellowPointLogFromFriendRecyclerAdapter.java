/*
 * Binds a list of yellow point log entries to rows built from the custom_yellow_point_log layout.
 * Each row shows a name, a reason, a point count and a date split into day, month and year.
 * Tapping the row's icon opens a Facebook share dialog through HelperClass. The dialog text
 * depends on the logType passed to the constructor. The adapter reads the list it was given
 * directly, so the owner must call a notify method after changing it.
 */
package com.lornevik.smartstudentmodified.log.YellowPointsLog;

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
import com.lornevik.smartstudentmodified.models.YellowPointLogModel;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;
import java.util.Date;

public class YellowPointLogFromFriendRecyclerAdapter extends RecyclerView.Adapter<YellowPointLogFromFriendRecyclerAdapter.MyViewHolder> {

    LayoutInflater inflater;
    Activity  activity;
    String logType = "";


    ArrayList<YellowPointLogModel> data = null;

    Animation anim;
    ProgressDialog progressDialog;

    public YellowPointLogFromFriendRecyclerAdapter(Activity activity, int resourceId, ArrayList<YellowPointLogModel> data, String fromFrd){
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.data=data;
        // logType selects the share message: "TO_FRIEND" or "FROM_FRIEND". Any other value makes
        // the share icon do nothing.
        this.logType = fromFrd;

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_yellow_point_log,parent,false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        YellowPointLogModel model=data.get(position);
        holder.txtname.setText(model.getName());
        holder.txtactivityname.setText(model.getReason());
        holder.txtbluepoints.setText(model.getPoints());

        // The all-zero date is not parsed. Its row shows "00", "NA" and "0000" instead.
        if(data.get(position).getPointDate().equals("0000-00-00 00:00:00")){

            holder.txtdate.setText("00");
            holder.txtmonth.setText("NA");
            holder.txtyear.setText("0000");
        } else {
            // Other dates are parsed with the dash pattern in stringToDateDash, and the three
            // parts are formatted separately from the same Date.
            Date inputDate = CommonFunctions.stringToDateDash(data.get(position).getPointDate());
            String dayDate = CommonFunctions.dayFromDate(inputDate);
            String month = CommonFunctions.monthFromDate(inputDate);
            String year = CommonFunctions.yearFromDate(inputDate);

            holder.txtdate.setText(dayDate);
            holder.txtmonth.setText(month);
            holder.txtyear.setText(year);

        }

        // A new listener is set each time a row is bound, replacing the one from its previous
        // position. The message reads the holder's text views when the icon is clicked, so it
        // always describes the entry currently shown in that row.
        holder.img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(logType.equals("TO_FRIEND")) {

                    HelperClass.OpenShareDialog("FACEBOOK",  "SmartStudent", "I am very pleased by sharing " + holder.txtbluepoints.getText() + " Points to " + holder.txtname.getText() + " for " + holder.txtactivityname.getText(),activity);

                } else if(logType.equals("FROM_FRIEND")) {

                    HelperClass.OpenShareDialog("FACEBOOK",  "SmartStudent", "I am very pleased by receiving " + holder.txtbluepoints.getText() + " Points from " + holder.txtname.getText() + " for " + holder.txtactivityname.getText(),activity);

                }
            }
        });

    }

    /**
     * Looks up the row's views once when the row is inflated, so binding reuses them instead of
     * searching the layout again.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        TextView txtname,txtactivityname,txtbluepoints,txtdate,txtmonth,txtyear;
        ImageView  img_facebook;

        public MyViewHolder(View itemView) {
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
