/*
 * Binds blue point log entries to rows of the custom_blue_point_log layout in a RecyclerView. Each
 * row shows the reason, the name and the points in a blue circle, and splits the entry's date into
 * day, month and year. A Facebook icon on each row opens a share dialog whose text depends on
 * logType. The adapter keeps the caller's list by reference, so the caller edits that list and
 * then calls notifyDataSetChanged to refresh the rows.
 */
package com.lornevik.smartstudentmodified.log.ThanQLog;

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
import com.lornevik.smartstudentmodified.models.BluePointLogModel;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;
import java.util.Date;

public class BluePointLogFromSchoolRecyclerAdapter extends RecyclerView.Adapter<BluePointLogFromSchoolRecyclerAdapter.MyViewHolder> {


    /**
     * Held by reference; getItemCount reads its size on each call, so changes made by the owner
     * show after a notify.
     */
    ArrayList<BluePointLogModel> data;

    LayoutInflater inflater;

    Animation anim;
    /**
     * Only "FROM_SCHOOL" and "TO_TEACHER" build a share text; for any other value a click on the
     * Facebook icon does nothing.
     */
    String logType ="";
    Activity activity;
    ProgressDialog progressDialog;


    // constructor to initialize context and data
    public BluePointLogFromSchoolRecyclerAdapter(Activity activity, int resource, ArrayList<BluePointLogModel> data, String logType){
        // Built once from the activity and reused for every row inflated in onCreateViewHolder.
        inflater = LayoutInflater.from(activity);
        this.activity=activity;
        this.data=data;
        this.logType = logType;
    }

    @Override
    public int getItemCount() {

        return data.size();
    }

    // onCreateViewHolder which returns our  ViewHolder object
    @Override
    public BluePointLogFromSchoolRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        View view=inflater.inflate(R.layout.custom_blue_point_log,parent,false);

        MyViewHolder myViewHolder=new BluePointLogFromSchoolRecyclerAdapter.MyViewHolder(view);

        return myViewHolder;

    }

    @Override
    public void onBindViewHolder(BluePointLogFromSchoolRecyclerAdapter.MyViewHolder holder, int position) {

        final BluePointLogModel model=data.get(position);

        holder.txtactivityname.setText(model.getReason());
        holder.txtname.setText(model.getName());
        holder.txtbluepoints.setText(model.getPoints());
        holder.txtbluepoints.setBackgroundResource(R.drawable.circle_shape_blue);
        holder.txtbluepoints.setTextColor(activity.getResources().getColor(R.color.cl_white));

        // The all-zero timestamp marks an entry without a date and is shown as "00" and "NA"; the
        // year view is not set in this branch.
        if (data.get(position).getPointDate().equals("0000-00-00 00:00:00")) {
            holder.txtdate.setText("00");
            holder.txtmonth.setText("NA");
        } else {

            // The same parsed Date feeds all three helpers, so day, month and year come from one
            // parse.
            Date date = CommonFunctions.stringToDateDash(data.get(position).getPointDate());


            String capturDateDay = CommonFunctions.dayFromDate(date);
            String capturDateMonth = CommonFunctions.monthFromDate(date);
            String capturDateYear = CommonFunctions.yearFromDate(date);


            holder.txtdate.setText(capturDateDay);
            holder.txtmonth.setText(capturDateMonth);
            holder.txtyear.setText(capturDateYear);
        }

        holder.img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (logType.equals("FROM_SCHOOL")){
                    HelperClass.OpenShareDialog("FACEBOOK", "SmartStudent",
                            "I am very pleased to get rewards of "+holder.txtbluepoints.getText()+" Points from "+holder.txtname.getText()
                            , activity);
                }else if (logType.equals("TO_TEACHER")){
                    HelperClass.OpenShareDialog("FACEBOOK", "SmartStudent",
                            "I am very pleased to give "+holder.txtbluepoints.getText()+" Thank you Points to "+holder.txtname.getText()
                                    + " for being "+holder.txtactivityname.getText()
                            , activity);
                }

            }
        });

    }



    /**
     * Looks up each child view once per inflated row, so rebinding a recycled row needs no further
     * findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView txtname,txtactivityname,txtbluepoints,txtdate,txtmonth,txtyear;
        ImageView img_facebook;


        public MyViewHolder(View itemView) {
            super(itemView);

            txtname= (TextView) itemView.findViewById(R.id.txtteachername_blue_log);
            txtactivityname= (TextView) itemView.findViewById(R.id.txtactivity_blue_log);
            txtbluepoints= (TextView) itemView.findViewById(R.id.txtthanqpoints_blue_log);
            txtdate= (TextView) itemView.findViewById(R.id.txtdate_blue_log);
            txtmonth= (TextView) itemView.findViewById(R.id.txtmonth_blue_log);
            txtyear = (TextView)itemView.findViewById(R.id.txtyear_blue_log);
            img_facebook=(ImageView)itemView.findViewById(R.id.img_facebook_blue_point_log);
        }
    }
}
