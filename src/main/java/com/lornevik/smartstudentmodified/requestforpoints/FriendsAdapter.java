/*
 * List adapter for a student search list, with a Filter that narrows it by full name. getView and
 * getCount show data, while filterlist keeps the list passed to the constructor. Each filter pass
 * searches filterlist and replaces data with the matches, so clearing the query restores the full
 * list. Each row shows the student's full name and an avatar loaded through
 * SmartCookieImageLoader, and keeps the PRN in its holder.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.SearchFriendsModel;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

public class FriendsAdapter extends BaseAdapter implements Filterable {

    SearchFriendsModel friendsModel;
    LayoutInflater inflater;
    /**
     * data and filterlist start as the same list and differ only after publishResults assigns a
     * filtered list to data.
     */
    public ArrayList<SearchFriendsModel> data, filterlist = null;
    Context context;
    SQLiteDatabase database;
    ProgressDialog progressDialog;
    String ST_ID = "0";
    String strShareReason = "", strSharePoints = "", strRequestPoint = "", strRequestReason = "", imagename = "";
    boolean shareflag = false;
    private FriendsFilter filter;

    public FriendsAdapter(int category, Activity context, ArrayList<SearchFriendsModel> data) {
        this.context = context;
        this.data = data;
        this.filterlist = data;

    }

    @Override
    public int getCount() {
        return this.data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpinnerHolder holder;
        if (convertView == null) {


            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.student_list, parent, false);
            holder = new SpinnerHolder();

            holder.linlaystuddetails = (LinearLayout) convertView.findViewById(R.id.linlaystuditem);
            holder.userImage = (ImageView) convertView.findViewById(R.id.student_imag);
            holder.txtmypoints = (TextView) convertView.findViewById(R.id.txtMypoints);
            holder.name = (TextView) convertView.findViewById(R.id.name);

            convertView.setTag(holder);
        } else {

            holder = (SpinnerHolder) convertView.getTag();
        }

        friendsModel = data.get(position);
        holder.name.setText(friendsModel.getStud_Full_Name());
        // The PRN is kept on the holder rather than shown in a view.
        holder.stud_prn = friendsModel.getStud_PRN();
        String imageUrl = "https://images.example/core/Images/avatar_2x.png";
        // Every row loads the same avatar address regardless of the student.
        SmartCookieImageLoader.getInstance().setImageLoaderData(imageUrl, holder.userImage, 4);
        SmartCookieImageLoader.getInstance().display();

        return convertView;
    }

    private static class SpinnerHolder {
        String stud_prn;
        LinearLayout linlaystuddetails;
        TextView txtmypoints, name;
        ImageView userImage;
    }

    /**
     * Created on first request and reused afterwards, so one filter instance serves the adapter.
     */
    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new FriendsFilter();
        }
        return filter;
    }

    private class FriendsFilter extends Filter {

        /**
         * Runs on Filter's worker thread. It lowercases the query and keeps entries whose full
         * name, wrapped in a one-element list, contains it. The list's toString adds brackets,
         * giving text like "[full name]", and lowercasing both sides makes the match
         * case-insensitive. An empty query returns filterlist itself with its size.
         */
        protected FilterResults performFiltering(CharSequence constraint) {


            constraint = constraint.toString().toLowerCase();
            FilterResults results = new FilterResults();
            if (constraint != null && constraint.toString().length() > 0) {
                ArrayList<SearchFriendsModel> filteredItems = new ArrayList<>();
                for (int i = 0, l = filterlist.size(); i < l; i++) {
                    SearchFriendsModel friendsSearchDision_dto = filterlist.get(i);

                    ArrayList<String> stringArray = new ArrayList<>();
                    stringArray.add(friendsSearchDision_dto.getStud_Full_Name());

                    if (stringArray.toString().toLowerCase().contains(constraint))
                        filteredItems.add(friendsSearchDision_dto);
                }
                results.count = filteredItems.size();
                results.values = filteredItems;
            } else {
                synchronized (this) {
                    results.values = filterlist;
                    results.count = filterlist.size();
                }
            }
            return results;

        }

        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread; swapping data and notifying makes getCount and getView use
            // the filtered list.
            data = (ArrayList<SearchFriendsModel>) results.values;
            notifyDataSetChanged();
        }
    }
}
