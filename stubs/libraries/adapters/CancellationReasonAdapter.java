/* Stand-in for the payment kit's CancellationReasonAdapter (the kit of a billing service that
 * cannot be had here; written from its callers): the cancel reasons as a list of radio buttons;
 * a tap tells the CancelReasonListener, which marks the chosen row and refreshes the list. */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.mellalix.payment.kit.R;

import java.util.List;

import datamodels.CancellationReasonModel;
import listeners.CancelReasonListener;

public class CancellationReasonAdapter extends RecyclerView.Adapter<CancellationReasonAdapter.ReasonHolder> {

    private final List<CancellationReasonModel> reasons;
    private final Context context;
    private final Activity activity;
    private CancelReasonListener cancelReasonListener;

    public CancellationReasonAdapter(List<CancellationReasonModel> reasons, Context context, Activity activity) {
        this.reasons = reasons;
        this.context = context;
        this.activity = activity;
    }

    public void setCancelReasonListener(CancelReasonListener listener) {
        this.cancelReasonListener = listener;
    }

    @Override
    public ReasonHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(activity).inflate(R.layout.pwe_item_cancel_reason, parent, false);
        return new ReasonHolder(row);
    }

    @Override
    public void onBindViewHolder(final ReasonHolder holder, int position) {
        CancellationReasonModel reason = reasons.get(position);
        holder.radioReason.setText(reason.getReason());
        holder.radioReason.setChecked(reason.isSelected_flag());
        View.OnClickListener choose = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at != RecyclerView.NO_POSITION && cancelReasonListener != null) {
                    cancelReasonListener.selectReason(reasons.get(at), true, at);
                }
            }
        };
        holder.radioReason.setOnClickListener(choose);
        holder.itemView.setOnClickListener(choose);
    }

    @Override
    public int getItemCount() {
        return reasons.size();
    }

    static class ReasonHolder extends RecyclerView.ViewHolder {
        final RadioButton radioReason;

        ReasonHolder(View itemView) {
            super(itemView);
            radioReason = itemView.findViewById(R.id.pwe_radio_cancel_reason);
        }
    }
}
