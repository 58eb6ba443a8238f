/*
 * Lists a student's subjects, one row per Teachers item from the custom_subject_list layout. Each
 * row shows the subject name, code and teacher name, plus a subject image drawn by the shared
 * SmartCookieImageLoader singleton. getView reuses recycled rows through a SpinnerHolder in the
 * view's tag and binds the item at the requested position. The list passed to the constructor is
 * read directly by getCount.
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
import java.util.HashMap;

public class CustomSubjectListAdapter extends BaseAdapter {

    ArrayList<Teachers> data;
    LayoutInflater inflater;
    /**
     * Item bound by the most recent getView call, overwritten on every call.
     */
    Teachers teachers = null;
    HashMap<String, String> resultp = new HashMap<String, String>();
    Context context;


    /**
     * layoutResourceId is not stored; getView always inflates custom_subject_list.
     */
    public CustomSubjectListAdapter(Activity context,
                                    int layoutResourceId,
                                    ArrayList<Teachers> data) {
        super();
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
        SpinnerHolder holder = null;

        // Only a new row is inflated and searched for its children; a recycled row brings its
        // holder back through the tag.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_subject_list, parent,
                    false);

            holder = new SpinnerHolder();

            holder.name = (TextView) convertView
                    .findViewById(R.id.txtSubName_sublist);
            holder.code = (TextView) convertView
                    .findViewById(R.id.txtsubcode_sublist);
            holder.teacher_name = (TextView) convertView
                    .findViewById(R.id.txtteacher_id_sulist);
            holder.subjectimg = (ImageView) convertView.findViewById(R.id.imageView1);

            convertView.setTag(holder);
        } else {

            holder = (SpinnerHolder) convertView.getTag();
        }

        teachers = data.get(position);
        holder.name.setText(teachers.getSubject_Name());
        holder.code.setText(teachers.getSubject_Code());
        // trim drops leading and trailing spaces, so " A Teacher " shows as "A Teacher".
        holder.teacher_name.setText(teachers.getTeacher_Name().trim());

        String imageStringPath = teachers.getSubject_Img();
        // The null test comes first so contains is never called on null. Only paths containing
        // .jpg or .png count as images; a path such as "sub.jpeg" contains neither and gets the
        // default avatar URL.
        if (imageStringPath != null && (imageStringPath.contains(".jpg") || imageStringPath.contains(".png"))) {
            // The singleton loader is configured and then displayed in two calls, so each
            // setImageLoaderData must be followed by display before another row reconfigures it;
            // the trailing 4 is passed through unchanged.
            SmartCookieImageLoader.getInstance().setImageLoaderData(imageStringPath, holder.subjectimg, 4);
            SmartCookieImageLoader.getInstance().display();
        } else {
            SmartCookieImageLoader.getInstance().setImageLoaderData("https://rewards-portal.example/core/Images/avatar_2x.png", holder.subjectimg,4);
            SmartCookieImageLoader.getInstance().display();
        }

        return convertView;

    }

    private static class SpinnerHolder {
        TextView name, code, teacher_name;
        ImageView subjectimg;
    }

}
