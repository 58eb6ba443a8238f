/*
 * Shows teachers in a compact dashboard list, one row each with name, subject name and an image.
 * It chooses the image by the same extension check as the full teacher list, falling back to a
 * default avatar URL. Rows are recycled through a view holder kept in each row's tag. A Filter is
 * also exposed that matches a lower-cased query against the text form of each map in filterlist.
 * The filter runs its matching on a background thread and publishes on the UI thread.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomMyteachersAdapterDashboard extends BaseAdapter implements Filterable {
    LayoutInflater inflater;
    Context context;
    /**
     * List shown on screen; getCount and getView read it by position.
     */
    public  ArrayList<Teachers> data=null;
    /**
     * Entries the filter searches; each map is matched through its toString text.
     */
    public  ArrayList<HashMap<String, String>> filterlist=null;

    String ST_ID="0";

    private TeacherFilter f;
    Teachers teachers =null;

    HashMap<String, String> resultp1 = new HashMap<String, String>();

// Constructor...
   public CustomMyteachersAdapterDashboard(Activity activityOrServiceObj, int list_item_layout, ArrayList<Teachers>newList ){
       this.context = activityOrServiceObj;
       data = newList;

   }

    @Override
    public int getCount() {
        // The row count follows data, so it is read from data at each call.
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
            convertView = inflater.inflate(R.layout.custom_teacher_list_dashboard, parent,false);

            holder = new SpinnerHolder();
             holder.userImage = (ImageView)convertView.findViewById(R.id.teacher_img_dash);
            holder.txtsubname=(TextView)convertView.findViewById(R.id.txtteachersubject_dash);
            holder.name = (TextView)convertView.findViewById(R.id.txtteachername_dash);


            convertView.setTag(holder);
        } else {
            holder = (SpinnerHolder) convertView.getTag();

        }
         // Overwrites the shared field with the teacher for this position on every call.
         teachers = data.get(position);

        holder.name.setText(teachers.getTeacher_Name());
        holder.txtsubname.setText(teachers.getSubject_Name());

        // code for teacher image
        final String name = teachers.getTeacher_Img();

        // code for set teacher image, falling back to a default avatar
         if (name.contains(".jpg") || name.contains(".png") || name.contains(".jpeg")) {
           // Reached when the image name contains .jpg, .png or .jpeg anywhere, e.g. "t.png"; a
           // name like "t.bmp" takes the else branch and gets the default avatar URL.
           SmartCookieImageLoader.getInstance().setImageLoaderData(name, holder.userImage, 4);
           // display() takes no arguments, so it shows what setImageLoaderData just put on the
           // shared loader; the pair must stay together in this order.
           SmartCookieImageLoader.getInstance().display();
               }
       else{
            SmartCookieImageLoader.getInstance().setImageLoaderData("https://avatars.example/core/Images/avatar_2x.png", holder.userImage, 4);
            SmartCookieImageLoader.getInstance().display();
           }

        return convertView;

    }
    @Override
    public Filter getFilter() {

        // Built on first request and reused afterwards.
        if (f == null) {
            f = new TeacherFilter();
        }
        return f;
    }



      /**
       * Caches a row's child views so recycled rows skip findViewById.
       */
      private static class SpinnerHolder {
        TextView name;
        TextView txtsubname,txtsubcode;
        ImageView userImage;
        }

    private class TeacherFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lower-casing both the query and each map's text makes matching ignore case.
            constraint = constraint.toString().toLowerCase();

            FilterResults result = new FilterResults();
            if (constraint != null && constraint.toString().length() > 0)
            {
                ArrayList<HashMap<String, String>> lItems = new ArrayList<HashMap<String, String>>();


                int filtersize= filterlist.size();

                for(int i = 0, l = filtersize; i < l; i++)
                {
                    // A HashMap's toString reads like "{name=x, subject=maths}", so a query can
                    // match keys as well as values; "subj" matches here.
                    HashMap<String, String> hm = filterlist.get(i);
                    //check the matching values here
                    if(hm.toString().toLowerCase().contains(constraint))
                        lItems.add(hm);
                }
                result.count = lItems.size();
                result.values = lItems;
            }
            else
            {
                synchronized(this)
                {
                    // An empty query yields the whole filterlist itself rather than a copy.
                    result.values = filterlist;
                    result.count = filterlist.size();
                }

            }
            return result;


        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {


            notifyDataSetChanged();
        }

    }
}
