/*
 * Fills slider rows with each teacher's name and photo from the list given to the constructor.
 * getCount follows that list's size, and getView binds by position, reusing recycled rows through
 * a holder kept in the view tag. Photos go through the shared image loader singleton, and a URL
 * without a recognised image extension falls back to a fixed avatar URL.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

public class ImagesliderAdapter extends BaseAdapter {
    LayoutInflater inflater;
    String imagename = "";
    Context context;
    ArrayList<Teachers> data;
    Teachers teachers = null;


    public ImagesliderAdapter(int resource,
                              Activity context1, ArrayList<Teachers> data) {
        this.context = context1;
        this.data = data;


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

        // A row is inflated only when none is recycled; the holder set as its tag lets later binds
        // skip the view lookups.
        if (convertView == null) {
            ((Activity) context).getLayoutInflater();
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.sliderimage,
                    parent, false);
            holder = new SpinnerHolder();

            holder.userImage = (ImageView) row.findViewById(R.id.imgStripView);
            holder.name = (TextView) row.findViewById(R.id.txtstnameStripview);
            holder.st_id = (TextView) row.findViewById(R.id.txtidStripview);


            row.setTag(holder);
        } else {
            row = convertView;
            holder = (SpinnerHolder) row.getTag();

        }
        // Kept in a field shared by all getView calls and overwritten on each bind.
        teachers = data.get(position);

        holder.name.setText(teachers.getTeacher_Name());
        String IMAGEURL = teachers.getTeacher_Img();


        // The URL must not be null, since contains is called on it; the dotless "jpeg" check
        // accepts a name like photo.jpeg, which the ".jpg" check would miss.
        if (IMAGEURL.contains(".jpg") || IMAGEURL.contains(".png") || IMAGEURL.contains("jpeg")) {
            SmartCookieImageLoader.getInstance().setImageLoaderData(IMAGEURL, holder.userImage, 4);
            SmartCookieImageLoader.getInstance().display();

        } else {

            String imageurl = "https://app.example/core/Images/avatar_2x.png";
            // The loader is configured and then displayed as two calls on the same singleton, so
            // the pair stays together in this order.
            SmartCookieImageLoader.getInstance().setImageLoaderData(imageurl, holder.userImage, 4);
            SmartCookieImageLoader.getInstance().display();

        }


        return row;

    }


    private static class SpinnerHolder {
        ImageView userImage;

        TextView st_id;
        TextView name;

    }
}
