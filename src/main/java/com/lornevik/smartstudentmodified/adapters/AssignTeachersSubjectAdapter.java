/*
 * Binds each Teachers entry to a text row showing its subject name. Tapping a row copies that
 * subject's code and name into static fields of AssignPointsToTeacherFragmentController, shows the
 * name in AssignPointsToTeacherFragment's static text view, then shows the reason layout and hides
 * the grid. Those static views must exist before any row is tapped.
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
import com.lornevik.smartstudentmodified.ui.AssignPointsToTeacherFragment;
import com.lornevik.smartstudentmodified.ui.controller.AssignPointsToTeacherFragmentController;

import java.util.ArrayList;

public class AssignTeachersSubjectAdapter extends BaseAdapter {
    Context context;
    public ArrayList<Teachers> data = null;
    LayoutInflater inflater;            // Layout inflator
    SQLiteDatabase dd;
    String imagename = "";
    ProgressDialog progressDialog;

    boolean shareflag = false;

    Teachers teachers = null;
    /**
     * *********** CustomAdapter Constructor *****************
     */
    public AssignTeachersSubjectAdapter(Activity activity, int _listViewRresourceId, ArrayList<Teachers> teacherArrayList) {
        // Only the activity and the list are kept; the resource id argument is not used. The list
        // is kept by reference, so changes appear after notifyDataSetChanged.
        context = activity;
        data = teacherArrayList;

    }
    // ---------------------------------------------------------------------
    @Override
    public int getCount() {
        // Number of times getView method call depends upon getCount
        return data.size();
    }


    @Override
    public Object getItem(int i) {
        // Callers cannot fetch rows through getItem or getItemId; rows are read from data by
        // position.
        return null;
    }


    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * *********** A ViewHolder Pattern *****************
     */
    private static class SpinnerHolder{
        /**
         * Holds the bound row's subject code, not a reason id.
         */
        String strreasonid = "";
        TextView reasonname;
    }

    @Override
    public android.view.View getView(int position, android.view.View view, android.view.ViewGroup parent) {
        final SpinnerHolder holder;
        // A new row view is inflated only when there is no recycled one; a recycled view reuses
        // the holder stored in its tag.
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.customthanqtext, parent, false);
            holder = new SpinnerHolder();

            holder.reasonname = (TextView) view.findViewById(R.id.txt_thanq_reason_text);
            view.setTag(holder);
        } else {
            holder = (SpinnerHolder) view.getTag();
        }
        // This field is overwritten on every bind, so it reflects only the last row drawn; the
        // click listener reads the holder instead.
        teachers = data.get(position);
        holder.reasonname.setText(teachers.getSubject_Name());

        // The holder is refreshed on every bind, so a recycled view's listener reports the row it
        // now shows.
        holder.strreasonid=teachers.getSubject_Code();

        // A new listener is set on every bind, replacing the one from the view's previous row.
        holder.reasonname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               AssignPointsToTeacherFragmentController.SelectedReasonId=holder.strreasonid.toString();
                AssignPointsToTeacherFragmentController.SelectedReasonName=holder.reasonname.getText().toString();
                AssignPointsToTeacherFragment.txtoptionselected.setText(holder.reasonname.getText().toString());

                // The chosen subject switches the screen from the subject grid to the reason
                // layout.
                AssignPointsToTeacherFragmentController.rel_lay_thanqreason.setVisibility(View.VISIBLE);
                AssignPointsToTeacherFragmentController.gridView.setVisibility(View.GONE);

            }
        });

        return view;
    }



}
