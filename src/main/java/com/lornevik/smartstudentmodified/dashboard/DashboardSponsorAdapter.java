/*
 * Shows sponsors in a RecyclerView on the home fragment. onCreateViewHolder inflates one sponsor
 * row, and the holder looks up that row's views once. onBindViewHolder then copies the sponsor at
 * each position into the id, name, address and distance text views. The list given to the
 * constructor is the one read on every bind and count, so later edits to it appear only after the
 * RecyclerView is notified.
 */
package com.lornevik.smartstudentmodified.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;

import java.util.ArrayList;

public class DashboardSponsorAdapter extends RecyclerView.Adapter<DashboardSponsorAdapter.DashboardViewHolder> {

    /**
     * Public, so callers can replace or edit the list; getItemCount and onBindViewHolder read
     * whatever it holds at the moment they run.
     */
    public ArrayList<SponsorModel> data = new ArrayList<>();
    private RetrofitHomeFragment context;

    public DashboardSponsorAdapter(RetrofitHomeFragment context, ArrayList<SponsorModel> data) {

        this.context = context;
        this.data = data;
    }

    @Override
    public DashboardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the fragment's context, which is null while the fragment is detached; attachToRoot
        // is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context.getContext()).
                inflate(R.layout.custom_sponsor_around_you, parent, false);
        DashboardViewHolder viewHolder = new DashboardViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final DashboardViewHolder holder, int position) {

        // Concatenating with an empty string turns the id into a String, so setText shows the
        // value instead of treating a number as a resource id.
        holder.txtvendorid.setText(data.get(position).getId() + "");
        holder.txtvendorname.setText(data.get(position).getSpName());
        // Joins address, city and country with commas; a null part prints as the word null, e.g.
        // "12 Main St", null, "IN" gives "12 Main St, null, IN".
        holder.txtvendoraddress.setText(data.get(position).getSpAddress() + ", " + data.get(position).getSpCity() + ", " + data.get(position).getSpCountry());
        // The distance is shown as given plus a " Km" suffix, e.g. 3.5 becomes "3.5 Km"; no
        // rounding or unit conversion happens here.
        holder.txtkm.setText(data.get(position).getDistance() + " Km");

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's view references so each bind avoids searching the view tree again.
     */
    public static class DashboardViewHolder extends RecyclerView.ViewHolder {
        TextView txtvendorid, txtvendorname, txtvendoraddress, txtkm, txtlat, txtlong;
        ImageView imgsponsor_img;


        public DashboardViewHolder(View itemView) {
            super(itemView);
            txtvendorid = (TextView) itemView.findViewById(R.id.txtsponsor_id_dash);
            txtvendorname = (TextView) itemView.findViewById(R.id.txtsponsorname_dash);
            txtvendoraddress = (TextView) itemView.findViewById(R.id.txtsponsor_address_dash);
            txtkm = itemView.findViewById(R.id.txtkm_dash);
            txtlat = itemView.findViewById(R.id.txtsponsor_lat_dash);
            txtlong = itemView.findViewById(R.id.txtsponsor_long_dash);
            imgsponsor_img = itemView.findViewById(R.id.imgsponsor_dash);

        }
    }


}
