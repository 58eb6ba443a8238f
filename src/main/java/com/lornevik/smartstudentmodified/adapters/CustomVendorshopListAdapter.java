/*
 * Shows nearby sponsors as list rows, with a name filter and a tap on a row's location area that
 * opens a map at that sponsor's coordinates. The field data holds the rows currently shown and
 * drives both getCount and getView, while filterlist holds the full list that every filter pass
 * searches; all three constructors start them as the same list. VendorFilter computes matches in
 * performFiltering, then publishResults swaps data and asks the list to redraw. Rows are recycled
 * through a holder stored as the view tag, so each getView call rebinds every field and listener.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.NearBySponsor;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsDetailFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.VendorListDashboardFragmentController;
import com.lornevik.smartstudentmodified.ui.controller.VendorListFragmentController;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class CustomVendorshopListAdapter extends BaseAdapter implements Filterable {


    /**
     * Rows shown now; publishResults replaces it with either a new list of matches or filterlist
     * itself, so getCount and getView always follow the latest filter.
     */
    public ArrayList<NearBySponsor> data = null;
    /**
     * Full list searched by the filter; it is assigned only in the constructors, so clearing the
     * filter brings back every row.
     */
    public ArrayList<NearBySponsor> filterlist = null;
    String imagename = "";
    VendorListFragmentController fragmentController;
    VendorListDashboardFragmentController fragmentControllerdash;
    boolean shareflag = false;
    Context context;
    HashMap<String, String> resultp1 = new HashMap<String, String>();
    LayoutInflater inflater;
    NearBySponsor nearBySponsor;
    ProgressDialog progressDialog;
    private VendorFilter filter;

    /**
     * Uses the caller's list directly instead of the sponsors held by the controller singleton,
     * and sets neither controller.
     */
    public CustomVendorshopListAdapter(Activity context, int resource,
                                       ArrayList<NearBySponsor> data) {
        this.context = context;
        this.data = data;
        this.filterlist = data;

    }

    /**
     * filterlist starts out as the same list as data, so filtering starts from every row.
     */
    public CustomVendorshopListAdapter(FragmentActivity activity,
                                       VendorListDashboardFragmentController fragmentControllerdash) {
        context = activity;
        // Reads the sponsor list from the controller singleton once, at construction; later
        // filtering reassigns data but never re-reads this source.
        data = SponsorsDetailFeatureController.getInstance().getSponsors();
        filterlist = data;
        this.fragmentControllerdash = fragmentControllerdash;
    }

    public CustomVendorshopListAdapter(FragmentActivity activity,
                                       VendorListFragmentController fragmentController) {
        context = activity;
        data = SponsorsDetailFeatureController.getInstance().getSponsors();
        filterlist = data;
        this.fragmentController = fragmentController;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        final View row;


        final SpinnerHolder holder;

        // Only a fresh row is inflated and has its views looked up; a recycled convertView already
        // carries its holder in the tag, which skips repeated findViewById calls.
        if (convertView == null) {

            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            row = inflater.inflate(R.layout.custom_vendor_shop_list_redeem,
                    parent, false);

            holder = new SpinnerHolder();

            holder.txtvendorid = (TextView) row
                    .findViewById(R.id.txtvendor_id__shoplist_redeem);
            holder.txtvendorname = (TextView) row
                    .findViewById(R.id.txtshop_name_shoplist_redeem);
            holder.txtvendoraddress = (TextView) row
                    .findViewById(R.id.txtshopaddress_shoplist_redeem);

            holder.txtkm = (TextView) row.findViewById(R.id.txtkm_shop_list_redeem);
            holder.txtlat = (TextView) row.findViewById(R.id.txtlattitude_shop_list_redeem);
            holder.txtlong = (TextView) row.findViewById(R.id.txtlongitude_shop_list_redeem);
            holder.imgsponsor_img = (ImageView) row
                    .findViewById(R.id.imgvendor_image_shop_list_redeem);
            holder.txtvendorcatagory=(TextView)row.findViewById(R.id.txtcatagory_shoplist_redeem);
            holder.relloc=(RelativeLayout)row.findViewById(R.id.layrel_loc_vendor_list);
            holder.LinearLayout2 = (LinearLayout) row.findViewById(R.id.LinearLayout2);
            row.setTag(holder);

        } else {
            row = convertView;
            holder = (SpinnerHolder) row.getTag();

        }

        // Stored in a field shared by all getView calls, so it only ever holds the last bound
        // sponsor; the click listener below reads coordinates from this row's holder views
        // instead.
        nearBySponsor = data.get(position);

        holder.txtvendorid.setText(nearBySponsor.getSPONSOR_ID());
        holder.txtvendorname.setText(nearBySponsor.getSPONSOR_NAME());
        holder.txtvendoraddress.setText(nearBySponsor.getSPONSOR_ADDRESS() + ", " + nearBySponsor.getSPONSOR_CITY() + ", " + nearBySponsor.getSPONSOR_COUNTRY());
        holder.txtlat.setText(nearBySponsor.getSPONSOR_LAT());
        holder.txtlong.setText(nearBySponsor.getSPONSOR_LONG());
        // The distance is shown as stored with " Km" appended, so a distance of 2.5 shows as "2.5
        // Km".
        holder.txtkm.setText(nearBySponsor.getSPONSOR_DISTANCE() + " Km");
        holder.txtvendorcatagory.setText(nearBySponsor.getSPONSOR_CATEGORY());



        String image = nearBySponsor.getSPONSOR_IMG();
        // Spaces become %20 so that "my shop.jpg" is fetched as "my%20shop.jpg"; the image string
        // must not be null, since replace is called on it.
        image=image.replace(" ","%20");

        // Only a URL containing .jpg or .png is loaded; any other value falls back to the fixed
        // avatar image.
        if (image.contains(".jpg") || image.contains(".png")) {

            // The shared loader singleton is configured and then displayed as two calls, so these
            // two lines stay together and in this order.
            SmartCookieImageLoader.getInstance().setImageLoaderData(image, holder.imgsponsor_img, 2);
            SmartCookieImageLoader.getInstance().display();

        } else {

            String imageurl = "https://app.example/core/Images/avatar_2x.png";

            SmartCookieImageLoader.getInstance().setImageLoaderData(imageurl, holder.imgsponsor_img, 2);
            SmartCookieImageLoader.getInstance().display();

        }


        // A new listener is set on every bind, replacing the one left from the row's previous
        // position.
        holder.relloc.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Text that is not a number makes parseDouble throw NumberFormatException inside
                // the click.
                double lat_one = Double.parseDouble(holder.txtlat.getText().toString());
                double long_one = Double.parseDouble(holder.txtlong.getText().toString());


                // For lat 18.52 and long 73.85 this builds maps?q=18.52+73.85&t=n&z=17; the
                // numbers are joined by string concatenation, which always writes a dot as the
                // decimal separator.
                String googleMapsUrl = String.format(Locale.ENGLISH, "http://maps.google.com/maps?q=" + lat_one + "+" + long_one + "&t=n&z=17");


                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(googleMapsUrl));
                // Targets the Google Maps activity by class name; if that app is not installed,
                // startActivity throws ActivityNotFoundException.
                intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                context.startActivity(intent);

            }
        });

        return row;
    }

    /**
     * Created on first use and kept, so every call returns the same filter instance.
     */
    public android.widget.Filter getFilter() {
        if (filter == null)
            filter = new VendorFilter();
        return filter;
    }

    private static class SpinnerHolder {
        TextView txtvendorid;
        TextView txtvendorname;
        TextView txtvendoraddress;
        TextView txtlat;
        TextView txtlong;
        TextView txtkm;
        ImageView imgsponsor_img;
        TextView txtvendorcatagory;
        RelativeLayout relloc;
        LinearLayout LinearLayout2;

    }

    private class VendorFilter extends Filter {
        // Invoked in a worker thread to filter the data according to the
        // constraint.
        @Override
        protected FilterResults performFiltering(CharSequence prefix) {
            // Create a new object for filtering
            prefix = prefix.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();
            // A non-empty prefix keeps each sponsor whose lower-cased name contains it anywhere,
            // not just at the start, so "caf" matches "Blue Cafe".
            if (prefix != null && prefix.toString().length() > 0) {
                ArrayList<NearBySponsor> tempList = new ArrayList<>();
                int count = filterlist.size();
                for (int i = 0; i < count; i++) {
                    // Check whether the sponsor name matches
                    NearBySponsor nearBySponsor = filterlist.get(i);
                    if (filterlist.get(i).getSPONSOR_NAME().toLowerCase().contains(prefix)) {
                        tempList.add(nearBySponsor);
                    }
                }
                filterResults.count = tempList.size();
                filterResults.values = tempList;
            } else {
                // An empty prefix publishes filterlist itself, so data and filterlist become the
                // same list again.
                synchronized (this) {
                    filterResults.values = filterlist;
                    filterResults.count = filterlist.size();
                }
            }
            return filterResults;
        }

        // Invoked in the UI thread to publish the filtering results in the user
        // interface.
        @Override
        protected void publishResults(CharSequence contraint, FilterResults results) {
            // Runs on the UI thread, so swapping data and notifying here keeps getCount and
            // getView consistent with each other.
            data = (ArrayList<NearBySponsor>) results.values;
            notifyDataSetChanged();
        }
    }
}
