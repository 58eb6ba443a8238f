/*
 * Binds a list of water point log entries to RecyclerView rows. Each row shows the coupon id, the
 * point count and the entry date split into day, month and year, plus an image that opens a share
 * dialog. The adapter keeps a reference to the list given to its constructor, not a copy, so a
 * caller that changes that list must call a notify method for the rows to follow.
 */
package com.lornevik.smartstudentmodified.log.WaterLog;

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
import com.lornevik.smartstudentmodified.models.WaterPointLogModel;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;
import java.util.Date;

public class CustomWaterPointLogRecyclerAdapter extends RecyclerView.Adapter<CustomWaterPointLogRecyclerAdapter.MyViewHolder> {

    LayoutInflater inflater;
    ArrayList<WaterPointLogModel> data;
    ProgressDialog progressDialog;
    Activity activity;
    Animation anim;
    String logType="";

    /**
     * The list is stored by reference, so clearing it elsewhere changes getItemCount here. The
     * Activity supplies the inflater and is passed to the share dialog on click.
     */
    public CustomWaterPointLogRecyclerAdapter(Activity activity, int resourceId, ArrayList<WaterPointLogModel> data) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.data = data;
    }

    @Override public int getItemCount() {
        // The row count follows the stored list directly, so an empty list shows no rows.
        return data.size();
    }

    @Override public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the row layout's params apply, while
        // RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.custom_water_point_log, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override public void onBindViewHolder(final MyViewHolder holder, int position) {

        final WaterPointLogModel current = data.get(position);

        holder.txtcoupon_id.setText("Coupon Id : "+current.getCouponID());
        // Concatenating with an empty string turns the point value into text. The share listener
        // below reads this text back.
        holder.txtwaterpoints.setText(""+current.getPoints());

        // This exact all-zero timestamp is shown as fixed placeholders ("00", "NA", "0000")
        // instead of being parsed. Any other string goes through the dash-format parser and is
        // then split into day, month and year text.
        if(data.get(position).getPointDate().equals("0000-00-00 00:00:00")){
            holder.txtdate.setText("00");
            holder.txtmonth.setText("NA");
            holder.txtyear.setText("0000");
        }else {
            Date date=CommonFunctions.stringToDateDash(data.get(position).getPointDate());
            String day= CommonFunctions.dayFromDate(date);
            String month= CommonFunctions.monthFromDate(date);
            String year= CommonFunctions.yearFromDate(date);

            holder.txtdate.setText(day);
            holder.txtmonth.setText(month);
            holder.txtyear.setText(year);
        }

        // A new listener is set on each bind. It reads the points text and the selected student's
        // school name only when clicked, so a recycled row shares the value it currently shows.
        holder.img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelperClass.OpenShareDialog("FACEBOOK","SmartStudent","I am very pleased to purchase " + holder.txtwaterpoints.getText() + " Water Points from " + LoginFeatureController.getInstance().getSeletedStudent().getSchoolname(), activity);
            }
        });
    }

    /**
     * Looks up each row's child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView txtcoupon_id,txtwaterpoints,txtdate,txtmonth,txtyear;
        ImageView img_facebook;

        public MyViewHolder(View itemView) {
            super(itemView);

            txtcoupon_id = (TextView) itemView.findViewById(R.id.txtcoupon_id_water_log);
            txtwaterpoints = (TextView)itemView.findViewById(R.id.txtwaterpoints_water_log);
            txtdate = (TextView) itemView.findViewById(R.id.txtdate_water_log);
            txtmonth = (TextView) itemView.findViewById(R.id.txtmonth_water_log);
            txtyear = (TextView) itemView.findViewById(R.id.txtyear_water_log);
            img_facebook = (ImageView)itemView.findViewById(R.id.img_facebook_water_point_log);
        }
    }
}
