/*
 * Lists teachers on the home fragment's dashboard and opens another screen for the tapped teacher.
 * Each row shows the teacher's name, subject and photo. The photo is loaded through the shared
 * SmartCookieImageLoader instance, with a default avatar when the photo link has no known image
 * extension. A tap stores the row position in the TeachersFeatureController singleton and then
 * starts MainActivity with extras naming the screen. The chosen teacher is therefore passed
 * through that singleton rather than through the intent.
 */
package com.lornevik.smartstudentmodified.dashboard;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Teachers;
import com.lornevik.smartstudentmodified.singletonControllers.TeachersFeatureController;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

public class DashboardTeacherAdapter extends RecyclerView.Adapter<DashboardTeacherAdapter.DashboardViewHolder> {

    private ArrayList<Teachers> teachersArrayList = new ArrayList<>();
    private RetrofitHomeFragment context;

    public DashboardTeacherAdapter(RetrofitHomeFragment activity, ArrayList<Teachers> teachersArrayList) {
        this.context = activity;
        // The adapter keeps this list itself, not a copy, so positions stored on tap index into
        // whatever the caller's list holds.
        this.teachersArrayList = teachersArrayList;

    }

    @Override
    public DashboardViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(context.getContext())
                .inflate(R.layout.custom_teacher_list_dashboard, viewGroup, false);
        DashboardViewHolder viewHolder = new DashboardViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(DashboardViewHolder holder, final int position) {
        holder.name.setText(teachersArrayList.get(position).getTeacher_Name());
        holder.txtsubname.setText(teachersArrayList.get(position).getSubject_Name());

        // Must not be null, because contains below would throw a NullPointerException.
        String imageUrl = teachersArrayList.get(position).getTeacher_Img();
        // Fall back to the default avatar when the URL has no known image extension
        if (!imageUrl.contains(".jpg") && !imageUrl.contains(".png") && !imageUrl.contains(".jpeg")) {
            // The loader is a shared singleton, so the data is set and display is called straight
            // after, in that order. The check is a substring test: "pic.gif" or "" gets the
            // avatar, while "a.jpg?x=1" is loaded as given.
            SmartCookieImageLoader.getInstance()
                    .setImageLoaderData("https://images.example/core/Images/avatar_2x.png", holder.userImage, 4);
            SmartCookieImageLoader.getInstance().display();

        } else {

            SmartCookieImageLoader.getInstance()
                    .setImageLoaderData(imageUrl, holder.userImage, 4);
            SmartCookieImageLoader.getInstance().display();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context.getActivity(), MainActivity.class);
                intent.putExtra("ACTIVITY_NAME", "ASSIGNBLUEPOINTS");
                intent.putExtra("listFlag", "nonfilter");
                // Set before startActivity so the selection is already stored when MainActivity
                // starts; position is the value captured when this row was bound.
                TeachersFeatureController.getInstance().setSeletedTeacherPosition(position);
                // Needs the fragment to be attached, since getActivity is null otherwise.
                context.getActivity().startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return teachersArrayList.size();
    }

    /**
     * Holds the photo, subject and name views of one row, found once when the row is inflated.
     */
    public static class DashboardViewHolder extends RecyclerView.ViewHolder {
        ImageView userImage;
        TextView txtsubname, name;

        public DashboardViewHolder(View itemView) {
            super(itemView);

            userImage = (ImageView) itemView.findViewById(R.id.teacher_img_dash);
            txtsubname = (TextView) itemView.findViewById(R.id.txtteachersubject_dash);
            name = (TextView) itemView.findViewById(R.id.txtteachername_dash);

        }
    }
}
