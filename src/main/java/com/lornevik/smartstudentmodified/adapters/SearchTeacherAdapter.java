/*
 * Lists teachers with photo, name and subject code, lets one row's option panel open at a time,
 * and starts MainActivity to assign blue points or request green points. The field data is what
 * getCount and getView show; filterlist is the full list that TeacherFilter searches by name and
 * subject code, and the filter publishes the matches back into data on the UI thread. Before
 * either action starts, the row position is stored in SearchTeachersFeatureController and the
 * intent carries ACTIVITY_NAME and a listFlag of "filter". Rows are recycled through a holder kept
 * as the view tag.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.singletonControllers.SearchTeachersFeatureController;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

public class SearchTeacherAdapter extends BaseAdapter implements Filterable {

    /**
     * Rows shown now; after a filter pass it refers either to a new list of matches or to
     * filterlist itself.
     */
    public ArrayList<Teachers> data = null;
    /**
     * Full list searched by the filter; it is assigned only in the constructor, so an empty prefix
     * restores every teacher.
     */
    public ArrayList<Teachers> filterlist = null;
    int holder_id = 0;
    String imagename = "";
    boolean shareflag = false;
    /**
     * Option panel of the last row tapped; it is hidden when another row is tapped, so only one
     * panel is open.
     */
    View prev_layout = null;
    Context context;
    SQLiteDatabase dd;
    LayoutInflater inflater;
    ProgressDialog progressDialog;
    Teachers teachers = null;
    private SearchTeacherAdapter.TeacherFilter filter;

    public SearchTeacherAdapter(Activity context1, int resource,
                                ArrayList<Teachers> data) {

        this.context = context1;
        this.data = data;
        this.filterlist = data;

    }

    @Override
    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return null;
    }


    public long getItemId(int position) {
        return 0;
    }


    public View getView(final int position, View convertView, ViewGroup parent) {
        final View row;

        final SpinnerHolder holder;

        // A row is inflated only when none is recycled; otherwise the holder comes back from the
        // tag, skipping view lookups.
        if (convertView == null) {


            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = inflater.inflate(R.layout.custom_teacher_list,
                    parent, false);

            holder = new SpinnerHolder();

            holder.userImage = (ImageView) row.findViewById(R.id.teacher_img);
            holder.txtsubcode = (TextView) row.findViewById(R.id.txtsubcode_teacherlist);
            holder.txtsubname = (TextView) row.findViewById(R.id.txtsubname_teacherlist);
            holder.btnAssign=(Button)row.findViewById(R.id.btnAssignBluePoints);
            holder.btnrequest=(Button) row.findViewById(R.id.btnRequestGreenPoints);
            holder.name = (TextView) row.findViewById(R.id.txtteachername_teacherlist);
            holder.parentlayout=(LinearLayout)row.findViewById(R.id.linlay_teacher_item);
            holder.optionlayout=(LinearLayout)row.findViewById(R.id.lay_teacher_options);

            row.setTag(holder);

        } else {
            row = convertView;
            holder = (SpinnerHolder) row.getTag();

        }

        teachers = data.get(position);

        // Holds the teacher id as text, so id 42 becomes "42"; this replaces the holder's default
        // on every bind.
        holder.strpos = String.valueOf(teachers.getId());
        holder.name.setText(teachers.getTeacher_Name());
        holder.txtsubcode.setText(teachers.getSubject_Code());
        String IMAGEURL = teachers.getTeacher_Img();


        // A row whose URL is missing or fails this check shows the default avatar, so a recycled row
        // does not keep the previous teacher's picture.
        if (IMAGEURL != null && (IMAGEURL.contains(".jpg") || IMAGEURL.contains(".png") || IMAGEURL.contains(".jpeg"))) {
            // A row whose URL is missing or fails the check shows the default avatar resource
            // instead of calling the loader.
            SmartCookieImageLoader.getInstance().setImageLoaderData(IMAGEURL, holder.userImage, 4);
            SmartCookieImageLoader.getInstance().display();

        } else {
            holder.userImage.setImageResource(R.drawable.people_avatar);
        }

        holder.btnAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoMain = new Intent(context, MainActivity.class);
                gotoMain.putExtra("ACTIVITY_NAME", "ASSIGNBLUEPOINTS");
                gotoMain.putExtra("listFlag","filter");
                // position indexes the current data, so after filtering it is the row's place in
                // the filtered list, not in filterlist; it is stored before startActivity.
                SearchTeachersFeatureController.getInstance().setPosition(position);
                context.startActivity(gotoMain);
            }
        });

        holder.parentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping row B after row A hides A's panel and shows B's; tapping the same row
                // twice hides and then re-shows it, so it stays open.
                if(prev_layout!=null)
                {
                    prev_layout.setVisibility(View.GONE);
                }
                holder.optionlayout.setVisibility(View.VISIBLE);
                holder.optionlayout.setBackgroundColor(context.getResources().getColor(R.color.cl_white));
                prev_layout=holder.optionlayout;
            }
        });

        holder.btnrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent gotoMain = new Intent(context, MainActivity.class);
                gotoMain.putExtra("ACTIVITY_NAME", "REQUESTGREENPOINT");
                gotoMain.putExtra("listFlag","filter");
                SearchTeachersFeatureController.getInstance().setPosition(position);
                context.startActivity(gotoMain);
            }
        });

        return row;
    }

    public android.widget.Filter getFilter() {
        if (filter == null)
            filter = new SearchTeacherAdapter.TeacherFilter();
        return filter;
    }

    private static class SpinnerHolder {
        ImageView userImage;
        Button btnAssign;
        Button btnrequest;
        TextView txtsubcode;
        TextView txtsubname;
        TextView name;
        LinearLayout optionlayout;
        String strpos="1";
        LinearLayout parentlayout;
    }

    private class TeacherFilter extends Filter {
        // Invoked in a worker thread to filter the data according to the
        // constraint.
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            // Create a new object for filtering
            prefix = prefix.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            if (prefix != null && prefix.toString().length() > 0) {
                try {
                    ArrayList<Teachers> tempList = new ArrayList<>();
                    int count = filterlist.size();
                    for (int i = 0; i < count; i++) {
                        // Check the teacher is matches or not
                        Teachers teacher = filterlist.get(i);
                        ArrayList<String> list = new ArrayList<String>();
                        list.add(teacher.getTeacher_Name());
                        list.add(teacher.getSubject_Code());


                        // Name and subject code are joined by the list's toString, giving text
                        // like "[teacher one, sci2]", so a prefix matches inside either field and
                        // can also span the ", " between them, as "e, s" does.
                        if (list.toString().toLowerCase().contains(prefix)) {
                            tempList.add(teacher);
                        }
                    }
                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                } catch (Exception e) {
                    // On an exception only a log line is written, and filterResults is returned
                    // with no values set.
                    Log.d("tag", e.toString());
                }
            } else {
                // An empty prefix publishes filterlist itself, so data and filterlist become the
                // same list again.
                synchronized (this) {
                    filterResults.values = filterlist;
                    filterResults.count = filterlist.size();
                }
            }
            return filterResults;
        }

        // Invoked in the UI thread to publish the filtering results in the user
        // interface.
        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Runs on the UI thread, so swapping data and notifying here keeps getCount and
            // getView in step.
            data = (ArrayList<Teachers>) results.values;
            notifyDataSetChanged();
        }
    }
}
