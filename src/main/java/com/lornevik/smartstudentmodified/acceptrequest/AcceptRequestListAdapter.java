/*
 * Binds a list of AcceptListModel entries to RecyclerView rows, one row per entry.
 * onCreateViewHolder inflates the row layout, and Holder looks up its three text views once per
 * row, so each onBindViewHolder call only sets text.
 */
package com.lornevik.smartstudentmodified.acceptrequest;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;

import java.util.List;

/**
 * Rows of AcceptRequestListActivity: who asks, why and when, and how many points.
 */
public class AcceptRequestListAdapter extends RecyclerView.Adapter<AcceptRequestListAdapter.Holder> {
    /**
     * Held by reference, so changes the caller makes to this list appear after a notify call. Both
     * getItemCount and onBindViewHolder read it, so it must not be null.
     */
    private final List<AcceptListModel> requests;

    public AcceptRequestListAdapter(List<AcceptListModel> requests) {
        this.requests = requests;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_request_from_students, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AcceptListModel request = requests.get(position);
        holder.from.setText(request.getStdName());
        // Reason and date share one view: reason Sports with date D shows as "Sports (D)". A null
        // part prints as "null".
        holder.reason.setText(request.getReason() + " (" + request.getRequestdate() + ")");
        holder.points.setText(request.getPoints());
    }

    @Override
    public int getItemCount() {
        return requests.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView from;
        final TextView reason;
        final TextView points;

        Holder(View row) {
            super(row);
            from = (TextView) row.findViewById(R.id.txt_request_from);
            reason = (TextView) row.findViewById(R.id.txt_request_reason);
            points = (TextView) row.findViewById(R.id.txt_request_points);
        }
    }
}
