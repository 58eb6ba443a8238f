/*
 * Fills a ListView-style adapter with sponsor rows from the custom_sponsor_around_you layout, each
 * showing the sponsor's id, name, joined address and distance. The rows come from the data list of
 * SponsorModel. One constructor takes that list directly, another fetches it from the
 * SponsorsFeatureController singleton, and the constructor taking NearBySponsor items stores them
 * only in filterlist. getView reuses recycled rows through a SpinnerHolder kept in the view's tag,
 * while the filter from getFilter matches against filterlist rather than data.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.dashboard.SponsorModel;
import com.lornevik.smartstudentmodified.models.NearBySponsor;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsFeatureController;

import java.util.ArrayList;

public class CustomSponsorAroundYouAdapter  extends BaseAdapter implements Filterable {

    /**
     * Rows read by getCount and getView; it starts as an empty list, so getCount returns 0 after
     * the NearBySponsor constructor, which never assigns it.
     */
    public ArrayList<SponsorModel> data = new ArrayList<SponsorModel>();
    LayoutInflater inflater;
    ProgressDialog progressDialog;
    /**
     * Source list that SponsorFilter searches; only the first constructor sets it.
     */
    public ArrayList<NearBySponsor> filterlist;
    String ST_ID="0";
    /**
     * Holds the item bound by the most recent getView call and is overwritten on every call, so it
     * says nothing about any particular row.
     */
    SponsorModel nearBySponsor=null;
    private SponsorFilter filter;
    Context context;


    /**
     * layoutResourceId is not stored; getView always inflates the same fixed layout.
     */
    public CustomSponsorAroundYouAdapter(Activity context,
                                         int layoutResourceId,
                                         ArrayList<NearBySponsor> data) {
        super();
        this.context = context;
        this.filterlist = data;

    }
    public CustomSponsorAroundYouAdapter(FragmentActivity context,
                                         ArrayList<SponsorModel> data) {
        super();
        this.context = context;
        this.data = data;
    }

    /**
     * Reads the controller's sponsor list once, at construction.
     */
    public CustomSponsorAroundYouAdapter(FragmentActivity fragmentActivity) {
        super();
        this.context = fragmentActivity;
        this.data = SponsorsFeatureController.getInstance().getSponsorList();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerHolder holder = null;

        // A new row is inflated and its children looked up only when there is no recycled view; a
        // recycled row brings its SpinnerHolder back through the tag, so setTag here and getTag
        // below must carry the same holder type.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.custom_sponsor_around_you, parent,
                    false);

            holder = new SpinnerHolder();

            holder.txtvendorid = (TextView) convertView
                    .findViewById(R.id.txtsponsor_id_dash);
            holder.txtvendorname = (TextView) convertView
                    .findViewById(R.id.txtsponsorname_dash);
            holder.txtvendoraddress = (TextView) convertView
                    .findViewById(R.id.txtsponsor_address_dash);
            holder.txtkm = (TextView) convertView
                    .findViewById(R.id.txtkm_dash);
            holder.txtlat = (TextView) convertView
                    .findViewById(R.id.txtsponsor_lat_dash);
            holder.txtlong = (TextView) convertView
                    .findViewById(R.id.txtsponsor_long_dash);
            holder.imgsponsor_img = (ImageView) convertView
                    .findViewById(R.id.imgsponsor_dash);

            convertView.setTag(holder);
        } else {

            holder = (SpinnerHolder) convertView.getTag();
        }

        nearBySponsor = data.get(position);
        // Concatenating with "" makes the id a String, so setText never receives a bare int, which
        // it would read as a resource id.
        holder.txtvendorid.setText(""+nearBySponsor.getId());
        holder.txtvendorname.setText(nearBySponsor.getSpName());
        // Joins address, city and country with commas, e.g. "12 Road", "Town" and "Land" give "12
        // Road, Town, Land"; a null part appears as "null".
        holder.txtvendoraddress.setText(nearBySponsor.getSpAddress()+", "+nearBySponsor.getSpCity()+", "+nearBySponsor.getSpCountry());
        // A distance of 2.5 shows as "2.5 Km".
        holder.txtkm.setText(nearBySponsor.getDistance() + " Km");
        return convertView;

    }

    private static class SpinnerHolder {
        TextView  txtvendorid, txtvendorname,txtvendoraddress,txtkm,txtlat,txtlong;
        ImageView imgsponsor_img;
    }

    /**
     * The filter is created on first request and the same instance is returned afterwards.
     */
    @Override
    public Filter getFilter() {
        if (filter == null)
            filter = new SponsorFilter();

        return filter;
    }
    private class SponsorFilter extends Filter {
        // Filtering is done here and NOT on the main thread
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lowercasing the query, together with lowercasing each item below, makes the match
            // case-insensitive, so "CAFE" finds an item whose text contains "cafe".
            constraint = constraint.toString().toLowerCase();
            FilterResults result = new FilterResults();
            if (constraint != null && constraint.toString().length() > 0) {

                ArrayList<NearBySponsor> filt = new ArrayList<NearBySponsor>();

                int count = filterlist.size();
                for (int i = 0; i < count; i++) {
                    NearBySponsor tabDetails = filterlist.get(i);

                    // Matching runs on NearBySponsor.toString(), so which fields are searchable
                    // depends entirely on that method.
                    if (tabDetails.toString().toLowerCase().contains(constraint)) {

                        filt.add(tabDetails);

                    }
                }
                result.count = filt.size();
                result.values = filt;
            } else {
                // An empty query returns the whole filterlist as the result.
                synchronized (this) {
                    result.values = filterlist;
                    result.count = filterlist.size();
                }
            }


            return result;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            notifyDataSetChanged();
        }
    }

}
