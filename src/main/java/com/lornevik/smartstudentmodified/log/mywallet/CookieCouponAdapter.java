/*
 * Renders a list of coupons in a RecyclerView, one row per CookieCouponModel, showing its code,
 * amount and date. The list is held by reference, so its owner fills or clears it and then calls
 * notifyDataSetChanged. Pressing a row's redeem button records that coupon in the
 * GenerateCouponFeatureController singleton and opens MainActivity.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;

import java.util.ArrayList;

public class CookieCouponAdapter extends RecyclerView.Adapter<CookieCouponAdapter.MyViewHolder>{
    ProgressDialog progressDialog;
    LayoutInflater inflater;
    ArrayList<CookieCouponModel> data;
    Activity activity;
    /**
     * Finds the row's views once per inflated layout, so binding only has to set text and a
     * listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView Cp_img;
        TextView txtsm_cp_id,txtsm_cp_point,txtSm_cp_date;
        Button btnredeem;

        public MyViewHolder(View itemView) {
            super(itemView);

            Cp_img=itemView.findViewById(R.id.imgsm_recentcoupon);
            txtsm_cp_id=itemView.findViewById(R.id.txtsm_cpcode_cookiescart);

            txtsm_cp_point=itemView.findViewById(R.id.txtsm_cppoints_cookiescart);
            txtSm_cp_date=itemView.findViewById(R.id.txtvalidity_sm_couponcart);
            btnredeem=itemView.findViewById(R.id.btnReddemCoupon_smcart);

        }
    }

    public CookieCouponAdapter(Activity activity , ArrayList<CookieCouponModel> data) {
        inflater=LayoutInflater.from(activity);
        this.activity = activity;
        this.data = data;

    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so rows the owner adds appear once it
        // notifies the adapter.
        return data.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = inflater.inflate(R.layout.custom_cookies_cart_coupon_view, parent, false);
        MyViewHolder holder = new MyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final CookieCouponModel spl = data.get(position);

        holder.txtsm_cp_id.setText(spl.getCpCode());
        // Amount is a string, so a value of "50" shows as "50 points".
        holder.txtsm_cp_point.setText(spl.getAmount()+" points");
        // The expiry label is filled from cpGenDate, not from validity.
        holder.txtSm_cp_date.setText("Exp on :"+spl.getCpGenDate());

        holder.btnredeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon is stored before the activity starts, so it is already in the
                // controller when MainActivity starts with ACTIVITY_NAME set to COOKIESCOUPON.
                GenerateCouponFeatureController.getInstance().setSelectedCookieCoupon(data.get(position));
                Intent rint=new Intent(activity,MainActivity.class);
                rint.putExtra("ACTIVITY_NAME","COOKIESCOUPON");
                activity.startActivity(rint);
            }
        });
    }

}
