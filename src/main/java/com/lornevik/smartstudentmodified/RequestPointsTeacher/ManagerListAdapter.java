/*
 * Binds a list of ManagerListModel rows to manager_list_layout cards, showing name, id and a
 * Glide-loaded photo, and turns taps into navigation. Tapping the card or its request button
 * stores the chosen manager in RequestPointsManagerFeatureController and opens
 * RequestPointsFromManagerActivity; the assign button stores it in
 * RetrofitStudentFeatureController and opens EmpAssignPointsActivity. The adapter keeps the list
 * it was given rather than a copy, so ManagerListDisplayActivity appends to that list and calls
 * notifyDataSetChanged to show new pages.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.empAssignPoints.EmpAssignPointsActivity;
import com.lornevik.smartstudentmodified.empAssignPoints.RetrofitStudentFeatureController;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ManagerListAdapter extends RecyclerView.Adapter<ManagerListAdapter.MyViewHolder> {

    /**
     * Same ArrayList instance the caller passed in; getItemCount and every bind read it live, so
     * changes made by the owner appear on the next notify.
     */
    private ArrayList<ManagerListModel> dataSet;
    private Context context;

    public static class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName;
        TextView textViewVersion;
        ImageView imageViewIcon;
        /**
         * requestPoints asks the manager for points; assignPoints gives the manager ThanQ points.
         */
        Button requestPoints, assignPoints;

        public MyViewHolder(View itemView) {
            super(itemView);

            this.textViewName = itemView.findViewById(R.id.textViewName);
            this.textViewVersion = itemView.findViewById(R.id.textViewVersion);
            this.imageViewIcon = itemView.findViewById(R.id.imageView);
            this.requestPoints = itemView.findViewById(R.id.requestPoints);
            this.assignPoints = itemView.findViewById(R.id.assignPoints);
        }
    }

    public ManagerListAdapter(Context context, ArrayList<ManagerListModel> data) {
        this.context = context;
        this.dataSet = data;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.manager_list_layout, parent, false);

        MyViewHolder myViewHolder = new MyViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int listPosition) {

        TextView textViewName = holder.textViewName;
        TextView textViewVersion = holder.textViewVersion;
        ImageView imageViewIcon = holder.imageViewIcon;

        textViewName.setText(dataSet.get(listPosition).getTeacherName());
        // The second text line shows the teacher id from the model.
        textViewVersion.setText(dataSet.get(listPosition).getTeacherId());
        // Glide first shows a half-size thumbnail, shows employee1 while loading, cross-fades in
        // the result and caches both the source and resized images on disk.
        Glide.with(context).load(dataSet.get(listPosition).getTeacherImage())
                .thumbnail(0.5f)
                .crossFade()
                .placeholder(R.drawable.employee1)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageViewIcon);


        // The manager is stored in the singleton before startActivity, so it is already set when
        // the new screen is created; listPosition is the position at bind time, and each rebind
        // installs fresh listeners.
        holder.requestPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestPointsManagerFeatureController.getInstance().setSelectedManager(dataSet.get(listPosition));
                Intent i = new Intent(context, RequestPointsFromManagerActivity.class);
                context.startActivity(i);
            }
        });

        // A tap anywhere on the card does the same as the request button, so both paths set the
        // same controller before opening the request screen.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RequestPointsManagerFeatureController.getInstance().setSelectedManager(dataSet.get(listPosition));
                Intent i = new Intent(context, RequestPointsFromManagerActivity.class);
                context.startActivity(i);
            }
        });

        // EmpAssignPointsActivity reads the manager from RetrofitStudentFeatureController.
        holder.assignPoints.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This writes to a different singleton than the request path, so a manager picked
                // here does not change RequestPointsManagerFeatureController's selection.
                RetrofitStudentFeatureController.getInstance().setSelectedManager(dataSet.get(listPosition));
                context.startActivity(new Intent(context, EmpAssignPointsActivity.class));
            }
        });
    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
