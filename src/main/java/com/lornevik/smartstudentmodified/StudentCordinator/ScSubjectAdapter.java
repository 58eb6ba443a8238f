/*
 * Feeds SCSubjectLlistModel rows into an AdapterView using the customthanqtext layout, with a
 * holder kept in each recycled view's tag. Tapping a subject stores its name in
 * AssignPoints_SC.SelectedReasonName and copies it into the static selected-option text. It then
 * shows the reason layout and hides the grid.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;

import java.util.ArrayList;
import java.util.List;

public class ScSubjectAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * Read by getCount and getView; a null list makes getCount throw NullPointerException.
     */
    public List<SCSubjectLlistModel> data = null;
    ProgressDialog progressDialog;
    boolean shareflag = false;


    /**
     * The resource id argument is not stored; rows use the customthanqtext layout.
     */
    public ScSubjectAdapter(Activity context, int txtViewResourceId, ArrayList<SCSubjectLlistModel> data) {
        this.context = context;
        this.data = data;

    }

    public ScSubjectAdapter(AssignPoints_SC context, List<SCSubjectLlistModel> data) {
        this.context = context;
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

        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.customthanqtext, parent, false);

            holder = new SpinnerHolder();
            holder.reasonname = (TextView) convertView
                    .findViewById(R.id.txt_thanq_reason_text);
            convertView.setTag(holder);

        } else {
            holder = (SpinnerHolder) convertView.getTag();
        }
        // Looked up on every bind, so a recycled row shows its current subject.
        SCSubjectLlistModel subjectLlistModel = data.get(position);
        holder.reasonname.setText(subjectLlistModel.getSubjectName());

        holder.reasonname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the views change, so AssignPoints_SC reads the tapped subject's name
                // from this static field.
                AssignPoints_SC.SelectedReasonName = holder.reasonname.getText().toString();
                AssignPoints_SC.txtoptionselected.setText(holder.reasonname.getText().toString());
                AssignPoints_SC.rel_lay_thanqreason.setVisibility(View.VISIBLE);
                AssignPoints_SC.gridView.setVisibility(View.GONE);

            }
        });

        return convertView;
    }

    private static class SpinnerHolder {
        TextView reasonname;
        String strreasonid = "";
    }
}
