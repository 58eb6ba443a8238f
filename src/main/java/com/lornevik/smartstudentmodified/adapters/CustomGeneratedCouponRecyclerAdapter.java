/*
 * Shows a RecyclerView of CookieCouponModel coupons, each row with its code, its point amount and
 * an expiry label. Tapping a row's redeem button stores that coupon in the
 * GenerateCouponFeatureController singleton and then starts MainActivity with ACTIVITY_NAME
 * "COOKIESCOUPON". The Intent carries only that screen key, so the chosen coupon travels through
 * the singleton instead. All rows share one layout, and their views are looked up once per holder.
 */
package com.lornevik.smartstudentmodified.adapters;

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
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;

import java.util.ArrayList;

public class CustomGeneratedCouponRecyclerAdapter extends RecyclerView.Adapter< CustomGeneratedCouponRecyclerAdapter.MyViewHolder>{

    LayoutInflater inflater;
     Activity activity;
      /**
       * Held by reference; getItemCount and onBindViewHolder both read this same list, so the
       * count and the bound rows stay in step.
       */
      ArrayList<CookieCouponModel>data;
    ProgressDialog progressDialog;

    public  CustomGeneratedCouponRecyclerAdapter(Activity context , int resource, ArrayList<CookieCouponModel>objects ){
        this.inflater= LayoutInflater.from(context);
        this.activity = context;
        this.data = objects;

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public CustomGeneratedCouponRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever the viewType.
        View view = inflater.inflate(R.layout.custom_cookies_cart_coupon_view,parent,false);
        MyViewHolder myViewHolder= new MyViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder( CustomGeneratedCouponRecyclerAdapter.MyViewHolder holder, final int position) {
        CookieCouponModel modelCoupon= data.get(position);

        holder.txtsm_cp_id.setText(modelCoupon.getCpCode());
        // The amount is followed by a fixed suffix, so an amount of 50 shows as "50 points".
        holder.txtsm_cp_point.setText(modelCoupon.getAmount()+" points");
        holder.txtSm_cp_date.setText("Exp on :"+modelCoupon.getValidity());


        // A new listener is set on each bind and replaces the one from the view's previous
        // position, so a recycled row redeems the coupon it now shows.
        holder.btnredeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The coupon must be stored before startActivity, because the Intent below carries
                // no coupon data, only the screen key.
                GenerateCouponFeatureController.getInstance().setSelectedCookieCoupon(data.get(position));
                Intent i =new Intent(activity,MainActivity.class);
                i.putExtra("ACTIVITY_NAME", "COOKIESCOUPON");
                activity.startActivity(i);
            }
        });

    }


    /**
     * Finds the row's views once when the holder is created, so each bind only sets text and a
     * listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
           TextView txtsm_cp_id, txtsm_cp_point, txtSm_cp_date;
            Button btnredeem;
            ImageView Cp_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            Cp_img= (ImageView) itemView.findViewById(R.id.imgsm_recentcoupon);
              txtsm_cp_id= (TextView)itemView.findViewById(R.id.txtsm_cpcode_cookiescart);
               txtsm_cp_point= (TextView)itemView.findViewById(R.id.txtsm_cppoints_cookiescart);
              txtSm_cp_date= (TextView)itemView.findViewById(R.id.txtvalidity_sm_couponcart);

              btnredeem= (Button)itemView.findViewById(R.id.btnReddemCoupon_smcart);
        }
    }

      }
