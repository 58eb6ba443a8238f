/*
 * Binds StudentListModel rows to a RecyclerView. Each row shows the PRN, the full name and a photo
 * loaded with Glide. The row's assign button starts AssignPoints_SC with that row's model as the
 * Serializable extra "Studentlist". MyStudenList builds a new instance for every fetched page.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.Serializable;
import java.util.List;

public class StudentListAdapter extends RecyclerView.Adapter<StudentListAdapter.StudentAdapterViewHolder> {
    private List<StudentListModel> studentModelList;
    private Context context;
    private ItemClickListener itemClickListener;

    /**
     * The list is kept by reference, not copied, so changes the caller makes to it show up after a
     * notify.
     */
    public StudentListAdapter(List<StudentListModel> studentModelList, Context context) {
        this.studentModelList = studentModelList;
        this.context = context;
    }

    @Override
    public StudentAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_student_list, parent, false);
        return new StudentAdapterViewHolder(view);

    }

    /**
     * Only swaps the list reference; the caller must call notifyDataSetChanged before the view
     * shows the new rows.
     */
    public void setData(List<StudentListModel> data) {
        studentModelList = data;

    }

    @Override
    public void onBindViewHolder(final StudentAdapterViewHolder holder, final int position) {


        holder.txt_prn.setText(studentModelList.get(position).getStd_PRN());
        holder.txt_name.setText(studentModelList.get(position).getStd_complete_name());
        // Glide first shows a half-resolution thumbnail and cross-fades to the full image.
        // DiskCacheStrategy.ALL caches both the source and the resized result.
        Glide.with(context).load(studentModelList.get(position).getStd_img_path()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.imagestudent);

        final StudentListModel studentListModel = studentModelList.get(position);

        holder.btnassign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, AssignPoints_SC.class);
                // The row is looked up at click time, so the extra is the model at that position
                // in the current list. It needs StudentListModel to be Serializable.
                intent.putExtra("Studentlist", (Serializable) studentModelList.get(position));
                context.startActivity(intent);

            }
        });



    }

    @Override
    public int getItemCount() {
        // A null list makes this throw NullPointerException.
        return studentModelList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding does not search the
     * layout again.
     */
    public static class StudentAdapterViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView txt_name;
        public final TextView txt_prn;
        public final ImageView imagestudent;
        public final Button btnassign;


        public StudentAdapterViewHolder(View view) {
            super(view);
            mView = view;
            txt_name = (TextView) view.findViewById(R.id.txtstudentname);
            txt_prn = (TextView) view.findViewById(R.id.txtprn);
            imagestudent = (ImageView) view.findViewById(R.id.students_img);
            btnassign = view.findViewById(R.id.btnAssignBluePoints);
        }
    }


    // ItemClickListener
    public void SetItemClickListener(final ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClicked(StudentListModel studentListModel, View view);
    }


}
