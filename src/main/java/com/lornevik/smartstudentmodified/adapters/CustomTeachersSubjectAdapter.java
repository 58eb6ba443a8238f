/*
 * Lists a set of Teachers as subject names for a BaseAdapter view. Each row's view is inflated
 * once and then reused through a SpinnerHolder kept in its tag. Tapping a row writes the subject's
 * code and name into static fields of RequestPointsToTeacherFragmentController and shows the name
 * in RequestPointsToTeacherFragment.txtoptionselected. It then shows rel_lay_thanqreason and hides
 * gridView. Those static views must already exist before any row is tapped.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.ui.RequestPointsToTeacherFragment;
import com.lornevik.smartstudentmodified.ui.controller.RequestPointsToTeacherFragmentController;

import java.util.ArrayList;

public class CustomTeachersSubjectAdapter extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    public ArrayList<Teachers> data = null;
    SQLiteDatabase dd;
    ProgressDialog progressDialog;
    String imagename = "";
    boolean shareflag = false;
    Teachers teachers = null;

    /**
     * Keeps a reference to the caller's list, so later changes to it appear after the adapter is
     * notified.
     */
    public CustomTeachersSubjectAdapter(Activity activity, int activityid, ArrayList<Teachers> data) {
        this.context = activity;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final SpinnerHolder holder;
        // A fresh view is inflated only when there is none to recycle. Recycled views already
        // carry their holder as a tag.
        if(convertView == null) {

            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.customthanqtext, parent, false);
            holder = new SpinnerHolder();

            holder.reasonname = (TextView) convertView.findViewById(R.id.txt_thanq_reason_text);

            convertView.setTag(holder);
        }
        else
        {
            holder = (SpinnerHolder) convertView.getTag();
        }

        // This field is overwritten on every getView call. The click listener below therefore
        // reads the holder, not this field.
        teachers = data.get(position);

        holder.reasonname.setText(teachers.getSubject_Name());
        // The subject code lives in the holder, so a tap reports the row currently bound to this
        // recycled view.
        holder.strreasonid = teachers.getSubject_Code();

        holder.reasonname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selected code and name go into static controller fields, so the choice
                // outlives this adapter and is read from there.
                RequestPointsToTeacherFragmentController.SelectedReasonId = holder.strreasonid.toString();
                RequestPointsToTeacherFragmentController.SelectedReasonName = holder.reasonname.getText().toString();
                RequestPointsToTeacherFragment.txtoptionselected.setText(holder.reasonname.getText().toString());

                // Showing the selected-option layout and hiding the grid ends the selection. Both
                // steps happen on each tap.
                RequestPointsToTeacherFragmentController.rel_lay_thanqreason.setVisibility(View.VISIBLE);
                RequestPointsToTeacherFragmentController.gridView.setVisibility(View.GONE);
            }
        });


        return convertView;
    }

    private static class SpinnerHolder
    {
        TextView reasonname;
        String strreasonid ="";
    }
}
