/*
 * Binds brown point log entries to a RecyclerView, one inflated item per entry showing reason,
 * points and date. It keeps the caller's list itself, not a copy, so the owning screen adds or
 * clears rows in that list and then calls notifyDataSetChanged.
 */
package com.lornevik.smartstudentmodified.log.BrownPointLog;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;

import java.util.ArrayList;

public class BrownpointLogAdapter extends RecyclerView.Adapter<BrownpointLogAdapter.MyViewHolder> {
    Activity activity;
    LayoutInflater inflater;
    ArrayList<BrownPointLogModel> data;

    public BrownpointLogAdapter(Activity activity, int resourceId, ArrayList<BrownPointLogModel> objects) {

        // One inflater, taken from the activity, is reused for every row.
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
       this.data=objects;

    }
    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so the count follows rows added or cleared by the
        // owner.
        return data.size();
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.brown_point_log_item, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        BrownPointLogModel m=data.get(position);
        holder.txtReason.setText(m.getReason());
        holder.txtPoints.setText(m.getScPoint());
        // An all-zero date-time is shown as its date part alone; any other value is shown as
        // received.
        if (data.get(position).getPointDate().equals("0000-00-00 00:00:00")) {
            holder.txtDate.setText("0000-00-00");
        } else {
            holder.txtDate.setText(data.get(position).getPointDate());
        }


    }


    /**
     * Finds the three text views once per inflated row, so binding only sets their text.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtReason,txtDate,txtPoints;
        public MyViewHolder(View itemView) {
            super(itemView);
            txtReason=itemView.findViewById(R.id.txtReason);
            txtDate=itemView.findViewById(R.id.txtDate);
            txtPoints=itemView.findViewById(R.id.txtPoints);
        }
    }
}
