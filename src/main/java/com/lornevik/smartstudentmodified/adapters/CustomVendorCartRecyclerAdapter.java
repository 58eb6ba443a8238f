/*
 * Shows the vendor coupons in the wallet cart, one row per VendorCouponModel, with product name,
 * discount, price, points and image. Buy and delete controls are hidden in every row, so redeem is
 * the only action. Pressing redeem stores that coupon in the CouponCartFeatureController singleton
 * and starts MainActivity with ACTIVITY_NAME set to "MYCOUPON". The coupon itself travels through
 * the singleton, not through the intent.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.mywallet.CouponCartFeatureController;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

public class CustomVendorCartRecyclerAdapter extends RecyclerView.Adapter<CustomVendorCartRecyclerAdapter.MyViewHolder> {
    LayoutInflater inflater;
    Activity activity;
    ArrayList<VendorCouponModel> data;
    ProgressDialog progressDialog;
    Context context;
    Animation anim;

    /**
     * The inflater is built from the activity once, and the activity is kept to start MainActivity
     * when a coupon is redeemed.
     */
    public CustomVendorCartRecyclerAdapter(Activity activity, int activityid, ArrayList<VendorCouponModel> data) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.custom_vendor_cart_coupon_view_wallet, parent, false);
        MyViewHolder holder = new MyViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VendorCouponModel couponModel = data.get(position);

        holder.txtprod_name.setText(couponModel.getSponserProduct());
        // Example: a discount of "10" shows "10% OFF". The raw values are also copied into the
        // holder's string fields.
        holder.txtprod_disc.setText(couponModel.getDiscount() + "% OFF");
        holder.strprodDisc = couponModel.getDiscount();
        // The escape puts the rupee sign before the price, for example "₹ 250".
        holder.txtprod_price.setText("\u20b9 " + couponModel.getProductPrice());
        holder.strprodprice = couponModel.getProductPrice();
        holder.txtprod_point.setText("@ " + couponModel.getPointsPerProduct());
        holder.strprodpoint = couponModel.getPointsPerProduct();
        holder.cp_id = couponModel.getCouponId();
        holder.strprodimg = couponModel.getProductImage();
        holder.strsponsorimg = couponModel.getSpImgPath();
        holder.strsp_id = couponModel.getSponsorId();
        holder.str_cp_uniqueid = couponModel.getSelId();
        holder.str_cp_code =  couponModel.getCode();

        // Both controls are hidden on every bind, so a recycled row never shows them.
        holder.btnbuycouponfromcart.setVisibility(View.GONE);

        holder.imgdelvendorcp.setVisibility(View.GONE);
        String imgurl = couponModel.getProductImage();
        // The test is a case-sensitive substring check. "pen.jpg?v=1" loads the product image,
        // while "pen.PNG" or an empty path loads the fallback image.
        if(imgurl.contains(".jpg") || imgurl.contains(".png"))
        {
            // The loader is a shared singleton, so setting its data and calling display must
            // happen together, in this order, for each row.
            SmartCookieImageLoader.getInstance().setImageLoaderData(imgurl,holder.Cprod_img,2);
            SmartCookieImageLoader.getInstance().display();
        }
        else
        {
           String noimg = "https://app-assets.example/core/Images/avatar_2x.png";
            SmartCookieImageLoader.getInstance().setImageLoaderData(noimg,holder.Cprod_img,2);
            SmartCookieImageLoader.getInstance().display();
        }

        holder.btnReddemCouponFromCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each bind attaches a new listener that captures the current row's model, so a
                // recycled row redeems the coupon it last showed.
                CouponCartFeatureController.getInstance().setSelectedVendorCouponModel(couponModel);

                // MainActivity gets only the screen name; the coupon to act on is the one just
                // stored in the controller.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.putExtra("ACTIVITY_NAME", "MYCOUPON");
                activity.startActivity(intent);
            }
        });

    }

    /**
     * Looks up the views of one custom_vendor_cart_coupon_view_wallet row once. The string fields
     * default to empty text until a bind fills them.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView Cprod_img, imgdelvendorcp;
        TextView txtprod_point, txtprod_name, txtprod_disc, txtprod_price, txtcp_code;
        Button btnReddemCouponFromCart, btnbuycouponfromcart;
        String strprodDisc = "", cp_id = "", cpuid = "", strprodimg = "", strsponsorimg = "", strsp_id = "" , strprodprice = "", strprodpoint = "",str_cp_uniqueid = "", str_cp_code = "";

        public MyViewHolder(View itemView) {
            super(itemView);

            Cprod_img = (ImageView) itemView.findViewById(R.id.imgvendorcouponcart);
            imgdelvendorcp = (ImageView) itemView.findViewById(R.id.imgdelvendorcp);
            txtprod_point = (TextView) itemView.findViewById(R.id.txtprodpoints_vendorcart);
            txtprod_name = (TextView) itemView.findViewById(R.id.txtprodname_vendorcart);
            txtcp_code = (TextView) itemView.findViewById(R.id.txtcp_code_vendorcart);
            txtprod_price = (TextView) itemView.findViewById(R.id.txtprodprice_vendorcart);
            txtprod_disc = (TextView) itemView.findViewById(R.id.txtproddisc_vendorcart);
            btnbuycouponfromcart = (Button) itemView.findViewById(R.id.btnbuycouponfromcart);
            btnReddemCouponFromCart = (Button) itemView.findViewById(R.id.btnReddemCouponFromCart);
        }
    }
}
