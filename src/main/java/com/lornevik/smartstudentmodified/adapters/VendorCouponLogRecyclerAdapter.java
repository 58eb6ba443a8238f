/*
 * Shows coupon redemption log entries in a RecyclerView, one vendor_coupon_log row per model.
 * onCreateViewHolder inflates a row and MyViewHolder caches its views. onBindViewHolder fills them
 * from the model at that position and splits its date into day, month and year. The row's Facebook
 * icon opens a share dialog whose text repeats the shown points with the model's shop and product.
 * It does so only when the adapter was built with logType COOKIE_LOG or VENDOR_LOG.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.CouponLogModel;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;
import java.util.Date;

public class VendorCouponLogRecyclerAdapter extends RecyclerView.Adapter<VendorCouponLogRecyclerAdapter.MyViewHolder>
{
    /**
     * The calling activity, passed on to each share dialog this adapter opens.
     */
    Activity activity;
    LayoutInflater inflater;
    /**
     * Kept by reference, not copied, so the row count follows later changes to the caller's list.
     */
    ArrayList<CouponLogModel> data;
    ProgressDialog progressDialog;
    Animation anim;
    String logType="";
    public VendorCouponLogRecyclerAdapter(Activity activity, int res, ArrayList<CouponLogModel> data,String logType)
    {
        inflater = LayoutInflater.from(activity);
        this.activity=activity;
        this.data = data;
        this.logType=logType;
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public VendorCouponLogRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed so
        // the layout's params are resolved against it.
        View view = inflater.inflate(R.layout.vendor_coupon_log, parent, false);
        VendorCouponLogRecyclerAdapter.MyViewHolder holder = new VendorCouponLogRecyclerAdapter.MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final VendorCouponLogRecyclerAdapter.MyViewHolder holder, final int position) {
        final CouponLogModel current = data.get(position);
        // UsedVendorCouponLog fills the model out of order: getCouponId() holds the shop name,
        // getProductName() the coupon id and getSponsorName() the product name.
        holder.txtcoupoid.setText("Shop Name: "+current.getCouponId());
        holder.txtproductname.setText("Coupon Id: " + current.getProductName());
        holder.txtpoints.setText(current.getPoint());
        holder.txtsponsorname.setText("Product Name : " + current.getSponsorName());
        // The stored date string is parsed once, and the same Date feeds the day, month and year
        // fields.
        Date date= CommonFunctions.stringToDate(current.getDate());
        holder.txtdate.setText(CommonFunctions.dayFromDate(date));
        holder.txtmonth.setText(CommonFunctions.monthFromDate(date));
        holder.txtyear.setText(CommonFunctions.yearFromDate(date));

        // The listener is set again on every bind because holders are recycled. The share text
        // takes the shop and the product from this row's model.
        holder.img_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only COOKIE_LOG and VENDOR_LOG build a share message, and both build the same
                // one; any other logType makes the tap do nothing.
                if(logType.equals("COOKIE_LOG"))
                {
                    // Points are read back from the row's text view, which this bind filled from
                    // getPoint(), so the message matches what the row shows.
                    HelperClass.OpenShareDialog("FACEBOOK","SmartStudent","I am happy to announce that I have redeemed "+holder.txtpoints.getText()+
                                    " Points at "+current.getCouponId()+" for "+current.getSponsorName()
                            , activity);
                }
                else if(logType.equals("VENDOR_LOG"))
                {
                    HelperClass.OpenShareDialog("FACEBOOK","SmartStudent","I am happy to announce that I have redeemed "+holder.txtpoints.getText()+
                                    " Points at "+current.getCouponId()+" for "+current.getSponsorName()
                            , activity);
                }
            }
        });
    }

    /**
     * Looks each row view up once when the holder is made, so binding a recycled row only sets
     * text and a listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtcoupoid,txtproductname,txtsponsorname,txtpoints,txtdate,txtmonth,txtyear;
        ImageView img_facebook,img_twitter;
        public MyViewHolder(View itemView) {
            super(itemView);
            txtproductname=(TextView)itemView.findViewById(R.id.txtproductname_coupon_log);
            txtsponsorname=(TextView)itemView.findViewById(R.id.txtsponsor_name_coupon_log);
            txtcoupoid=(TextView)itemView.findViewById(R.id.txtcoupon_id_coupon_log);
            txtpoints=(TextView)itemView.findViewById(R.id.txtpoint_coupon_log);
            txtdate=(TextView)itemView.findViewById(R.id.txtdate_coupon_log);
            txtmonth=(TextView)itemView.findViewById(R.id.txtmonth_coupon_log);
            txtyear=(TextView)itemView.findViewById(R.id.txtyear_coupon_log);
            img_facebook=(ImageView)itemView.findViewById(R.id.img_facebook_share_coupon_log);
            img_twitter=(ImageView)itemView.findViewById(R.id.img_twitter_share_coupon_log);
        }
    }
}
