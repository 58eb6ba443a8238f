/*
 * RecyclerView adapter that shows one row per StudentSubject (teacher, name, code). A tapped row
 * records its subject on SendFeedbackFeatureController and then opens FeedBackActivity. Rows read
 * from the adapter's current subjectList both when binding and when clicked.
 */
package com.lornevik.smartstudentmodified.Feedback;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;

import java.util.List;

public class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.AdapterViewHolder> {

    private Context context;
    private List<StudentSubject> subjectList;

    /**
     * The context is kept so the click handler can start FeedBackActivity with it.
     */
    public SubjectAdapter(List<StudentSubject> subjectList, Context context) {
        this.subjectList = subjectList;
        this.context = context;
    }

    @Override
    public SubjectAdapter.AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passing false for attachToRoot applies the parent's layout params without adding the
        // view, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.subject_item, parent, false);
        return new AdapterViewHolder(view);
    }

    /**
     * This only swaps the reference; the caller has to call a notify method before visible rows
     * change.
     */
    public void setData(List<StudentSubject> subjectList) {
        this.subjectList = subjectList;
    }

    @Override
    public void onBindViewHolder(SubjectAdapter.AdapterViewHolder holder, final int position) {
        // position indexes directly into subjectList, so the row count and the list have to agree.
        StudentSubject subject = subjectList.get(position);
        holder.teacherName.setText(subject.getTeacherName());
        holder.subjectName.setText(subject.getSubjectName());
        holder.subjectCode.setText(subject.getSubjectCode());

    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the list, so an empty list shows no rows.
        return subjectList.size();
    }

    /**
     * With the default implementation, items have no stable IDs (RecyclerView.NO_ID).
     */
    @Override
    public long getItemId(int i) {
        return super.getItemId(i);
    }

    /**
     * The default gives every row view type 0, so a single subject_item layout serves all rows.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }


    /**
     * A non-static inner class, so the click handler can reach the adapter's subjectList and
     * context.
     */
    public class AdapterViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView teacherName;
        public final TextView subjectName;
        public final TextView subjectCode;
        public final ImageView image;

        public AdapterViewHolder(View view) {
            super(view);
            mView = view;
            teacherName = (TextView) view.findViewById(R.id.teacherName);
            subjectName = (TextView) view.findViewById(R.id.subjectName);
            subjectCode = (TextView) view.findViewById(R.id.subjectCode);
            image = (ImageView) view.findViewById(R.id.image);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The subject must be stored on the singleton before starting
                    // FeedBackActivity, because the intent carries no extras. getAdapterPosition()
                    // can return NO_POSITION (-1) while the layout is pending; such a tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The list is read at click time, so if setData ran after binding, the click
                    // picks from the newer list.
                    SendFeedbackFeatureController.getInstance().setSelectedSubject(subjectList.get(getAdapterPosition()));
                    Intent intent = new Intent(context, FeedBackActivity.class);
                    context.startActivity(intent);
                }
            });

        }

    }
}
