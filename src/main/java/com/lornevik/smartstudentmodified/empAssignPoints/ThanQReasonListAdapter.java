/*
 * Shows a list of ThanQReasonModel entries, each row with its getTList text and a radio button,
 * and acts on a tap of the row or its radio button. Both listeners in AdapterViewHolder call
 * displyPointsActivity with the holder's current position. That method stores the position in the
 * static lastSelectedPosition and sends the text to the owning fragment through setTextToView. It
 * then saves the parsed id in the EmpAssignPointsFeatureController singleton and loads
 * EmpAssignPointsFragment. After notifyDataSetChanged, onBindViewHolder checks only the row whose
 * position equals lastSelectedPosition.
 */
package com.lornevik.smartstudentmodified.empAssignPoints;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

import java.util.ArrayList;
import java.util.List;

public class ThanQReasonListAdapter extends RecyclerView.Adapter<ThanQReasonListAdapter.AdapterViewHolder> {

    private List<ThanQReasonModel> thanQReasonModelList;
    /**
     * A fragment, not an Android Context; it supplies getActivity for dialogs and navigation and
     * receives the selected text through setTextToView.
     */
    private EmpThanQReasonListDisplayFragment context;
    /**
     * Holds the last selected item's id as text, overwritten on each selection and then parsed to
     * an int.
     */
    String activityId = "";
    /**
     * Static, so every instance of this adapter shares it and a new adapter can show a row checked
     * by an earlier selection; -1 matches no position, so nothing is checked.
     */
    private static int lastSelectedPosition = -1;
    private Dialog dialog;



    /**
     * Keeps the caller's list by reference, so later changes to that list appear once a notify
     * call triggers rebinding.
     */
    public ThanQReasonListAdapter(EmpThanQReasonListDisplayFragment context, ArrayList<ThanQReasonModel> thanQReasonModelList) {
        this.thanQReasonModelList = thanQReasonModelList;
        this.context = context;
    }

    private void displyPointsActivity(RadioButton radio, int adapterPosition) {

        if (adapterPosition == RecyclerView.NO_POSITION) {
            return;
        }
        // setSelected changes the view's selected state, not its checked state; the checked state
        // comes from onBindViewHolder during the rebind below.
        radio.setSelected(true);
        lastSelectedPosition = adapterPosition;
        // RecyclerView.NO_POSITION (-1) from getAdapterPosition while a layout change is pending
        // is ignored above, so the index is valid here.
        context.setTextToView(thanQReasonModelList.get(lastSelectedPosition).getTList());
        // Rebinds every row so only the new position is checked; e.g. tapping row 2 after row 0
        // sets lastSelectedPosition to 2, and the rebind unchecks row 0.
        notifyDataSetChanged();
        activityId=String.valueOf(thanQReasonModelList.get(lastSelectedPosition).getId());
        // Integer.parseInt throws NumberFormatException for an id that is not a plain integer; a
        // null id becomes the string "null", which also fails to parse.
        EmpAssignPointsFeatureController.getInstance().setSelectedReasonId(Integer.parseInt(activityId));
        CommonFunctions._loadFragment((AppCompatActivity) context.getActivity(), R.id.fragmentContainer, new EmpAssignPointsFragment(), "EmpThanQReasonListDisplayFragment");
    }

    /**
     * Builds a dialog from emp_fragment_assign_points whose two frames only show a toast and close
     * it.
     */
    private void showDialog() {
        dialog = new Dialog(context.getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With cancelable false, back presses and outside taps leave the dialog open, so only
        // frmNo or frmOk close it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.emp_fragment_assign_points);




        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Window.setLayout takes pixels, so the width is 900 raw pixels on every screen density.
        int width = 900;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setLayout(width, height);
        window.setGravity(Gravity.CENTER);

        FrameLayout frmNo = (FrameLayout) dialog.findViewById(R.id.frmNo);
        frmNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonFunctions.showToast("Cancel");
                dialog.dismiss();
            }
        });

        FrameLayout frmOk = (FrameLayout) dialog.findViewById(R.id.frmOk);
        frmOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonFunctions.showToast("Assign");
                // cancel also runs a cancel listener if one is set; none is set here, so this acts
                // like dismiss.
                dialog.cancel();
            }
        });


        dialog.show();
    }



    @Override
    public AdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.thanq_reason_list_item, parent, false);
        return new AdapterViewHolder(view);
    }

    /**
     * Replaces the list without notifying the RecyclerView, so the caller must trigger a refresh;
     * lastSelectedPosition is kept and may match no row of the new list.
     */
    public void setData(List<ThanQReasonModel> thanQReasonModelList) {
        this.thanQReasonModelList = thanQReasonModelList;
    }

    @Override
    public void onBindViewHolder(AdapterViewHolder holder, int position) {
        holder.subject.setText(thanQReasonModelList.get(position).getTList());
        holder.subject.setClickable(true);
        // Set on every bind because holders are recycled; without it a reused row would keep the
        // checked state of the row it last showed.
        holder.radio.setChecked(lastSelectedPosition == position);
    }

    @Override
    public int getItemCount() {
        return thanQReasonModelList.size();
    }

    public class AdapterViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final TextView subject;
        public final RadioButton radio;

        public AdapterViewHolder(View view) {
            super(view);
            mView = view;
            subject = (TextView) view.findViewById(R.id.subject);
            radio = (RadioButton) view.findViewById(R.id.radio);

            radio.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition is read at click time, not at bind time, so the position
                    // stays correct after items move.
                    displyPointsActivity(radio, getAdapterPosition());
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    displyPointsActivity(radio, getAdapterPosition());

                }
            });

        }
    }
}
