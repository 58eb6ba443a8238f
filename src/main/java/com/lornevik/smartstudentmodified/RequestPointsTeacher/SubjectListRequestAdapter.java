/*
 * Lists a teacher's subjects as rows with a radio button and opens RequestPointsFragment for the
 * subject the user picks. A tap on the row or on its radio goes to displyPointsActivity. That
 * method stores the position, passes the subject name to the owning fragment and rebinds every row
 * so only the chosen one is checked. If the subject code is not "", it also stores the code in the
 * controller before navigating. Rows whose subject name is null are hidden.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

import java.util.List;

public class SubjectListRequestAdapter extends RecyclerView.Adapter<SubjectListRequestAdapter.AdapterViewHolder> {


    private List<TeacherSubjectModel> subjectList;
    private ActivitySubjectListFragment context;
    /**
     * Static, so the chosen position is shared by every adapter instance and survives a new
     * adapter being built; -1 means nothing is chosen.
     */
    private static int lastSelectedPosition = -1;
    private RadioButton selected = null;
    String subjectId = "";

    /**
     * Both the radio and the whole row call the same handler, so either one selects the row.
     */
    public class AdapterViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public final TextView subject;
        public final RadioButton radio;
        public final CardView cardView;

        public AdapterViewHolder(View view) {
            super(view);

            mView = view;
            subject = (TextView) view.findViewById(R.id.subject);
            radio = (RadioButton) view.findViewById(R.id.radio);
            cardView = (CardView) view.findViewById(R.id.cardView);

            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition() can be NO_POSITION (-1) during layout changes;
                    // displyPointsActivity ignores such taps.
                    displyPointsActivity(radio, getAdapterPosition());
                }
            });

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    displyPointsActivity(radio, getAdapterPosition());
                }
            });
        }
    }

    public SubjectListRequestAdapter(ActivitySubjectListFragment context, List<TeacherSubjectModel> subList) {

        subjectList = subList;
        this.context = context;
    }

    /**
     * notifyDataSetChanged makes onBindViewHolder check only the row at lastSelectedPosition. A
     * null code is not equal to "", so it also passes the check and navigation proceeds.
     */
    private void displyPointsActivity(RadioButton radio, int pos) {
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        radio.setSelected(true);
        lastSelectedPosition = pos;
        context.setTextToView(subjectList.get(pos).getSubjectName());
        notifyDataSetChanged();
        subjectId = subjectList.get(lastSelectedPosition).getSubjcetCode();
        if (!"".equals(subjectId)) {
            RequestPointsManagerFeatureController.getInstance().setSelectedSubject(true);
            RequestPointsManagerFeatureController.getInstance().setSelectedSubjectId(subjectId);
            CommonFunctions._loadFragment((AppCompatActivity) context.getActivity(),
                    R.id.fragmentContainer, new RequestPointsFragment(), "ActivitySubjectListFragment");
        }
    }

    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.subject_list_item_retro, viewGroup, false);
        return new AdapterViewHolder(view);
    }

    /**
     * Swaps the backing list without notifying, so the rows show the new data only after a later
     * notify call.
     */
    public void setData(List<TeacherSubjectModel> subList) {
        subjectList = subList;
    }

    @Override
    public void onBindViewHolder(final AdapterViewHolder holder, final int position) {
        // A null name hides the card but still counts as an item, so a hidden row keeps its
        // position.
        if (subjectList.get(position).getSubjectName() != null) {
            holder.cardView.setVisibility(View.VISIBLE);
            holder.subject.setText(subjectList.get(position).getSubjectName());
            holder.subject.setClickable(true);
            holder.radio.setChecked(lastSelectedPosition == position);

        } else {
            holder.cardView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts every entry, including rows hidden for a null name.
        return subjectList.size();
    }
}
