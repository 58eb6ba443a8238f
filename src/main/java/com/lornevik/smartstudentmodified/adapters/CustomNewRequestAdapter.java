/*
 * Renders each FriendRequestModel as one ListView row built from a caller-supplied layout. getView
 * inflates a row only when ListView offers no recycled view, and keeps the three looked-up text
 * views in a RequestHolder tag, so reuse costs no further lookups. The list is shared by
 * reference, so a removal by its owner shows once the adapter is notified.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.FriendRequestModel;
import com.lornevik.smartstudentmodified.ui.NewRequestFragment;

import java.util.ArrayList;

/**
 * Rows of the incoming point requests on NewRequestFragment: who asks, for what and how many
 * points. Display only; the fragment's item click offers Accept and Reject, and it removes a
 * rejected row from the same list this adapter shows.
 */
public class CustomNewRequestAdapter extends BaseAdapter {

    private final int rowLayout;
    private final NewRequestFragment fragment;
    /**
     * The same list object the caller passed in, not a copy, so removals made by its owner change
     * what this adapter shows.
     */
    private final ArrayList<FriendRequestModel> data;

    public CustomNewRequestAdapter(int rowLayout, NewRequestFragment fragment, ArrayList<FriendRequestModel> data) {
        super();
        this.rowLayout = rowLayout;
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so ListView asks for no rows and getItem and getView are
        // never reached.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RequestHolder holder;
        // A recycled row already carries its RequestHolder as its tag, so lookups happen only for
        // new rows.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(rowLayout, parent, false);
            holder = new RequestHolder();
            holder.from = (TextView) convertView.findViewById(R.id.txt_request_from);
            holder.reason = (TextView) convertView.findViewById(R.id.txt_request_reason);
            holder.points = (TextView) convertView.findViewById(R.id.txt_request_points);
            convertView.setTag(holder);
        } else {
            holder = (RequestHolder) convertView.getTag();
        }

        FriendRequestModel request = data.get(position);
        // For PRN 1234, reason Sports and point 10, the row reads "From PRN 1234", "For Sports"
        // and "Points: 10".
        holder.from.setText("From PRN " + request.get_stuprn());
        holder.reason.setText("For " + request.get_reason());
        holder.points.setText("Points: " + request.get_point());
        return convertView;
    }

    private static class RequestHolder {
        TextView from, reason, points;
    }
}
