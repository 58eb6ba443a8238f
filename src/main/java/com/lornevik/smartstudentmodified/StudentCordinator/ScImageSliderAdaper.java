/*
 * Feeds StudentListModel rows into an AdapterView using the sliderimage layout. Each row shows the
 * student's name and a photo loaded through the shared SmartCookieImageLoader. Recycled rows reuse
 * a holder kept in the view's tag. Paths that do not look like an image file are replaced by a
 * default avatar.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

public class ScImageSliderAdaper  extends BaseAdapter {

    LayoutInflater inflater;
    Context context;
    ArrayList<StudentListModel> data = null;
    String imagename="";
    StudentListModel student = null;

    /**
     * The layout id argument is not stored; rows use the sliderimage layout.
     */
    public ScImageSliderAdaper(int layoutResourceId, Activity activity,
                               ArrayList<StudentListModel> data) {
        this.context = activity;
        this.data = data;
    }




    /**
     * Assigns no fields, so context and data stay null with this constructor.
     */
    public ScImageSliderAdaper(int index, AssignPoints_SC assignPointsSc, String str) {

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


        SpinnerHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            // The service lookup replaces the inflater taken from the Activity, and it is the one
            // used here.
            convertView = inflater.inflate(R.layout.sliderimage, parent, false);

            holder = new SpinnerHolder();
            holder.userImage=(ImageView)convertView.findViewById(R.id.imgStripView);
            holder.name=(TextView)convertView.findViewById(R.id.txtstnameStripview) ;
            holder.st_id=(TextView)convertView.findViewById(R.id.txtidStripview) ;
            convertView.setTag(holder);

        } else {
            holder = (SpinnerHolder) convertView.getTag();
        }
        // The field holds the model of the last row bound.
        student = data.get(position);
        holder.name.setText(student.getStd_complete_name());

        String strimage = student.getStd_img_path();


        // Fall back to a default avatar when the path is not an image file
        if (!strimage.contains(".jpg") && !strimage.contains(".png") && !strimage.contains("jpeg")) {

            // The loader is a shared singleton, so setImageLoaderData must come just before
            // display for each row.
            SmartCookieImageLoader.getInstance().setImageLoaderData("https://images.example/core/Images/avatar_2x.png", holder.userImage, 4);
            SmartCookieImageLoader.getInstance().display();
        } else {
            SmartCookieImageLoader.getInstance().setImageLoaderData(strimage, holder.userImage, 4);
            SmartCookieImageLoader.getInstance().display();
        }


        return convertView;
    }
    private static class SpinnerHolder {
        TextView name,st_id;
        ImageView userImage;
    }

}
