/*
 * Feeds a list of ActivitiesModel into an AdapterView, one row per activity, using the
 * customthanqtext layout. Rows are recycled through a holder stored in the view's tag. Tapping a
 * row writes its name into AssignPoints_SC's static selected-option text. It then shows the reason
 * layout and hides the grid, so those static views must be set before a tap.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.ActivitiesModel;

import java.util.ArrayList;

public class ScActivityAdapter extends BaseAdapter {
    LayoutInflater inflater;
    Context context;
    /**
     * Read by getCount and getView; a null list makes getCount throw NullPointerException.
     */
    public ArrayList<ActivitiesModel> data = null;
    String imagename = "";
    ProgressDialog progressDialog;
    SQLiteDatabase dd;
    boolean shareflag = false;
    ActivitiesModel activitiesModel = null;


    public ScActivityAdapter(AssignPoints_SC context, ArrayList<ActivitiesModel> data) {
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
        // A new row is inflated and its holder stored as the tag only when no recycled view is
        // offered; recycled rows reuse their tag.
        if (convertView == null) {

            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.customthanqtext, parent, false);

            holder = new SpinnerHolder();
            holder.reasonname = (TextView) convertView
                    .findViewById(R.id.txt_thanq_reason_text);
            convertView.setTag(holder);

        } else {
            holder = (SpinnerHolder) convertView.getTag();
        }
        // Overwritten with the model of whichever row was bound last. The click handler reads the
        // holder's text, so it reports the tapped row.
        activitiesModel = data.get(position);

        holder.reasonname.setText(activitiesModel.getKEY_ACTIVITY_NAME());
        holder.strreasonid = activitiesModel.getKEY_ACTIVITY_ID();
        // The listener is replaced on every bind, so a recycled row reports its current activity
        // and not the one it showed before.
        holder.reasonname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
