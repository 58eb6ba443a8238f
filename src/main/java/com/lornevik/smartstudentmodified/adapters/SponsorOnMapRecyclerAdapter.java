/*
 * Shows one row per SponsorOnMapModel: the sponsor's name, its address with the city, and its
 * distance. Each bind sets a click listener that passes the row's position to
 * MapActivity.showSponsor, but only when the hosting activity is a MapActivity. Under any other
 * activity a tap does nothing. The activity serves both as the inflation context and as the click
 * target.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.SponsorOnMapModel;
import com.lornevik.smartstudentmodified.ui.MapActivity;

import java.util.ArrayList;

/**
 * The sponsor list of the sponsor map (ui/SponsorListFragment): name, address and distance of each
 * sponsor; a tap shows that sponsor's info window on the map.
 */
public class SponsorOnMapRecyclerAdapter extends RecyclerView.Adapter<SponsorOnMapRecyclerAdapter.Holder> {

    private final Activity activity;
    /**
     * Held by reference, so the row index passed to showSponsor is this list's index.
     */
    private final ArrayList<SponsorOnMapModel> data;

    public SponsorOnMapRecyclerAdapter(Activity activity, ArrayList<SponsorOnMapModel> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the activity's context; attachToRoot is false because RecyclerView adds
        // the row itself.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.custom_sponsor_around_you, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        SponsorOnMapModel sponsor = data.get(position);
        holder.name.setText(sponsor.getSPONSOR_NAME());
        // Address and city are joined with a comma: "MG Road" and "Pune" show as "MG Road, Pune".
        holder.address.setText(sponsor.getSPONSOR_ADDRESS() + ", " + sponsor.getSPONSOR_CITY());
        // The distance string is shown as sent with " Km" appended, so "2.5" reads "2.5 Km".
        holder.distance.setText(sponsor.getSPONSOR_DISTANCE() + " Km");
        // A listener is set on every bind so that a recycled row reports its current position, not
        // an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof check keeps the cast from failing when the adapter is hosted
                // outside MapActivity; there a tap has no effect.
                if (activity instanceof MapActivity) {
                    ((MapActivity) activity).showSponsor(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name, address, distance;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.txtsponsorname_dash);
            address = (TextView) itemView.findViewById(R.id.txtsponsor_address_dash);
            distance = (TextView) itemView.findViewById(R.id.txtkm_dash);
        }
    }
}
