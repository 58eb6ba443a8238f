/*
 * Lists teachers with name, subject name, subject code and an image, and lets the user search
 * them. Tapping a row reveals its options panel and hides the one opened before it. Its two
 * buttons each store the tapped position in the TeachersFeatureController singleton and start
 * MainActivity with a screen key and a listFlag. data is the list on screen and filterlist the
 * full list; the filter searches filterlist and replaces data with its matches, and getCount and
 * getView then follow data. Filter work runs on a background thread and results are published on
 * the UI thread.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

public class CustomMyteachersAdapter extends BaseAdapter implements Filterable {
    LayoutInflater inflater;
    Context context;
    /**
     * The list currently on screen; getCount and getView read it, and publishResults replaces it
     * after each search.
     */
    public  ArrayList<Teachers> data=null;
    /**
     * Full list that every search scans; it is not changed by filtering.
     */
    public  ArrayList<Teachers> filterlist=null;
    private TeacherFilter f;
    int holder_id=0;
    String imagename="";

    boolean shareflag=false;
    ProgressDialog progressDialog;
    /**
     * Options panel opened most recently; the next row tap hides it so that only the latest tapped
     * panel stays visible.
     */
    View prev_layout=null;
    /**
     * Overwritten on every getView call with the teacher being bound.
     */
    Teachers teachers =null;
    SQLiteDatabase dd;

// Constructor...
   public CustomMyteachersAdapter(Activity activityOrServiceObj, int list_item_layout, ArrayList<Teachers>newList ){
       this.context = activityOrServiceObj;
       data = newList;
       // Both fields start as the same list, so an empty query hands back the full list.
       filterlist =newList;

   }

    @Override
    public int getCount() {
        // Counts the list on screen, which after a search is the filtered one.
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
    public View getView(final int position, View convertView, ViewGroup parent) {

        SpinnerHolder holder;


        // Without a recycled row, one is inflated and its views are cached in a holder kept in the
        // row's tag.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_teacher_list, parent,false);

            holder = new SpinnerHolder();
             holder.userImage = (ImageView)convertView.findViewById(R.id.teacher_img);
            holder.txtsubcode=(TextView)convertView.findViewById(R.id.txtsubcode_teacherlist);
            holder.txtsubname=(TextView)convertView.findViewById(R.id.txtsubname_teacherlist);
            holder.btnAssign=(Button)convertView.findViewById(R.id.btnAssignBluePoints);
            holder.btnrequest=(Button)convertView.findViewById(R.id.btnRequestGreenPoints);
            holder.name = (TextView)convertView.findViewById(R.id.txtteachername_teacherlist);
             holder.parentlayout=(LinearLayout)convertView.findViewById(R.id.linlay_teacher_item);
             holder.optionlayout=(LinearLayout)convertView.findViewById(R.id.lay_teacher_options);

            convertView.setTag(holder);
        } else {
            holder = (SpinnerHolder) convertView.getTag();

        }
         // position indexes data, which may be a filtered list.
         teachers = data.get(position);
        holder.strpos= String.valueOf(teachers.getId());
        holder.name.setText(teachers.getTeacher_Name());
        holder.txtsubname.setText(teachers.getSubject_Name());
        holder.txtsubcode.setText(teachers.getSubject_Code());
        // code for teacher image
        final String name = teachers.getTeacher_Img();

        // code for set teacher image, falling back to a default avatar
         if (name.contains(".jpg") || name.contains(".png") || name.contains(".jpeg")) {
           // Reached when the image name contains .jpg, .png or .jpeg anywhere, e.g. "p.jpeg"; a
           // name such as "p.gif" takes the else branch and loads the default avatar URL.
           SmartCookieImageLoader.getInstance().setImageLoaderData(name, holder.userImage, 4);
           // display() takes no arguments, so it works from what setImageLoaderData just stored on
           // the shared loader; the two calls must stay together and in this order.
           SmartCookieImageLoader.getInstance().display();
               }
       else{
            SmartCookieImageLoader.getInstance().setImageLoaderData("https://avatars.example/core/Images/avatar_2x.png", holder.userImage, 4);
            SmartCookieImageLoader.getInstance().display();
           }
        // Listeners are recreated on each bind so that each one captures the position of the row
        // it now shows.
        holder.btnAssign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("ACTIVITY_NAME", "ASSIGNBLUEPOINTS");
                i.putExtra("listFlag","nonfilter");
                // The Intent carries no teacher, so the choice is handed over as this index into
                // the list on screen and must be set before the activity starts.
                TeachersFeatureController.getInstance().setSeletedTeacherPosition(position);
                context.startActivity(i);
            }
        });

        // A final copy lets the anonymous listener below reach this row's holder.
        final SpinnerHolder holder1=holder;
        holder.parentlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hides the previously opened panel first so only one row's options are shown at a
                // time.
                if(prev_layout!=null)
                    prev_layout.setVisibility(View.GONE);
                holder1.optionlayout.setVisibility(View.VISIBLE);
                holder1.optionlayout.setBackgroundColor(context.getResources().getColor(R.color.cl_white));

                // Remembered so that the next row tap can hide this panel.
                prev_layout=holder1.optionlayout;
            }
        });
        holder.btnrequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent i = new Intent(context, MainActivity.class);
                i.putExtra("ACTIVITY_NAME", "REQUESTGREENPOINT");
                i.putExtra("listFlag", "nonfilter");
                TeachersFeatureController.getInstance().setSeletedTeacherPosition(position);
                context.startActivity(i);

            }
        });



        return convertView;

    }
    @Override
    public Filter getFilter() {

        // Created once, on the first request, and reused for later searches.
        if (f == null) {
            f = new TeacherFilter();
        }
        return f;
    }



      /**
       * Caches one row's child views; it is stored as the row view's tag.
       */
      private static class SpinnerHolder {
        TextView name;
        TextView txtsubname,txtsubcode;
        ImageView userImage;
          LinearLayout parentlayout,optionlayout;
        String strpos="1";
        Button btnAssign,btnrequest;
        }

    private class TeacherFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // The query is lower-cased here and each row's text is lower-cased below, so matching
            // ignores case.
            constraint = constraint.toString().toLowerCase();

            FilterResults result = new FilterResults();
            if (constraint != null && constraint.toString().length() > 0)
            {
                ArrayList<Teachers> lItems = new ArrayList<Teachers>();


                int filtersize= filterlist.size();

                // Scans the full list, not the list on screen, so narrowing and then widening a
                // query still finds every teacher.
                for(int i = 0, l = filtersize; i < l; i++)
                {
                    Teachers teachers = filterlist.get(i);
                    //check the matching values here
                    ArrayList<String> Teacher_teachparm=new ArrayList<>();
                    Teacher_teachparm.add(teachers.getTeacher_Name());
                    Teacher_teachparm.add(teachers.getSubject_Name());
                    Teacher_teachparm.add(teachers.getSubject_Code());
                    // The list's toString joins the three fields as, for example, "[name, maths,
                    // m101]", so the query "math" matches. A query can also span the ", "
                    // separators between fields.
                    if(Teacher_teachparm.toString().toLowerCase().contains(constraint))
                        lItems.add(teachers);
                }
                result.count = lItems.size();
                result.values = lItems;
            }
            else
            {
                synchronized(this)
                {
                    // An empty query returns the full list object itself, not a copy.
                    result.values = filterlist;
                    result.count = filterlist.size();
                }

            }
            return result;


        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {


            // Swaps the list on screen for the results and redraws; filterlist stays whole for the
            // next search.
            data = (ArrayList<Teachers>) results.values;
            notifyDataSetChanged();
        }

    }
}
