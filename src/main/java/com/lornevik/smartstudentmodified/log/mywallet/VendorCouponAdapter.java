/*
 * Binds each VendorCouponModel in the fragment's list to one wallet coupon row, showing name,
 * discount, price and points as text and loading the product image through the shared image
 * loader. The list is held by reference, so new rows appear once the fragment adds to it and calls
 * notifyDataSetChanged. Tapping redeem stores the row's model in CouponCartFeatureController and
 * opens MainActivity with a MYCOUPON extra. The buy and delete buttons are hidden on every row.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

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
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

public class VendorCouponAdapter extends RecyclerView.Adapter<VendorCouponAdapter.MyViewHolder> {
    /**
     * Host fragment: it supplies the Activity context for the redeem Intent and is the one that
     * starts the activity.
     */
    VendorCouponFragment activity;
    LayoutInflater inflater;
    /**
     * Same list object the fragment appends pages to and clears on refresh, so getItemCount and
     * binding follow its current contents once the fragment notifies.
     */
    ArrayList<VendorCouponModel> data;

    public VendorCouponAdapter(VendorCouponFragment fragmentActivity, ArrayList<VendorCouponModel> list) {
        activity = fragmentActivity;
        data = list;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflater comes from the parent's context for each new holder, and attachToRoot is
        // false because RecyclerView attaches the row itself.
        inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.custom_vendor_cart_coupon_view_wallet, viewGroup,
                false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // Declared final so the click listener below can capture it; each bind sets a new
        // listener, so a recycled holder always redeems the model of the position it now shows.
        final VendorCouponModel VendorCouponModel = data.get(i);
        myViewHolder.txtprod_name.setText(VendorCouponModel.getSponserProduct());
        // Text is built from the raw strings: discount "15" shows as "15% OFF", price "499" as the
        // rupee sign then "499", points "50" as "@ 50".
        myViewHolder.txtprod_disc.setText(VendorCouponModel.getDiscount() + "% OFF");
        // The holder keeps each raw value next to the text it displays.
        myViewHolder.strprodDisc = VendorCouponModel.getDiscount();
        myViewHolder.txtprod_price.setText("\u20B9 " + VendorCouponModel.getProductPrice());
        myViewHolder.strprodprice = VendorCouponModel.getProductPrice();
        myViewHolder.txtprod_point.setText("@ " + VendorCouponModel.getPointsPerProduct());
        myViewHolder.strprodpoint = VendorCouponModel.getPointsPerProduct();
        myViewHolder.cp_id = VendorCouponModel.getCouponId();
        myViewHolder.strprodimg = VendorCouponModel.getProductImage();
        myViewHolder.strsponsorimg = VendorCouponModel.getSpImgPath();
        myViewHolder.strsp_id = VendorCouponModel.getSponsorId();
        myViewHolder.str_cp_uniqueid = VendorCouponModel.getSelId();
        myViewHolder.str_cp_code = VendorCouponModel.getCode();
        //*******************Hide Buy and Delete Button***********************
        myViewHolder.btnbuycouponfromcart.setVisibility(View.GONE);
        myViewHolder.imgdelvendorcp.setVisibility(View.GONE);
        String url = VendorCouponModel.getProductImage();


        // This is a substring test, not an extension check: "img/shoe.png?v=2" still loads, while
        // a path with neither .jpg nor .png anywhere, such as "img/shoe", gets the fixed
        // placeholder avatar.
        if (url.contains(".jpg") || url.contains(".png")) {

            // The loader is a shared singleton, so its data is set and display() is called
            // straight away, in that order, for this row's image view.
            SmartCookieImageLoader.getInstance().setImageLoaderData(VendorCouponModel.getProductImage(), myViewHolder.Cprod_img, 2);
            SmartCookieImageLoader.getInstance().display();
        } else {

            SmartCookieImageLoader.getInstance().setImageLoaderData("https://media.example/core/Images/avatar_2x.png", myViewHolder.Cprod_img, 2);
            SmartCookieImageLoader.getInstance().display();
        }
        myViewHolder.btnReddemCouponFromCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped row's model is stored in the controller before MainActivity starts,
                // and the Intent itself carries only the ACTIVITY_NAME extra.
                CouponCartFeatureController.getInstance().setSelectedVendorCouponModel(VendorCouponModel);
                Intent intent = new Intent(activity.getActivity(), MainActivity.class);
                intent.putExtra("ACTIVITY_NAME", "MYCOUPON");
                activity.startActivity(intent);
            }
        });
    }


    /**
     * Looks up every row view once, when the row is inflated, so each bind reuses the same
     * references.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView Cprod_img;
        ImageView imgdelvendorcp;
        TextView txtprod_name;
        TextView txtprod_disc;
        TextView txtprod_price;
        TextView txtprod_point;
        TextView txtcp_code;
        Button btnbuycouponfromcart;
        Button btnReddemCouponFromCart;
        String cpuid = "";
        String cp_id = "";
        String strprodimg = "";

        String strsponsorimg = "";
        String strsp_id = "";
        String strprodprice = "";
        String strprodDisc = "";
        String strprodpoint = "";
        String str_cp_uniqueid = "";
        String str_cp_code = "";

        public MyViewHolder(View itemView) {
            super(itemView);
            Cprod_img = itemView.findViewById(R.id.imgvendorcouponcart);
            imgdelvendorcp = itemView.findViewById(R.id.imgdelvendorcp);
            txtprod_point = itemView.findViewById(R.id.txtprodpoints_vendorcart);
            txtprod_name = itemView.findViewById(R.id.txtprodname_vendorcart);
            txtcp_code = itemView.findViewById(R.id.txtcp_code_vendorcart);
            txtprod_price = itemView.findViewById(R.id.txtprodprice_vendorcart);
            txtprod_disc = itemView.findViewById(R.id.txtproddisc_vendorcart);
            btnbuycouponfromcart = itemView.findViewById(R.id.btnbuycouponfromcart);
            btnReddemCouponFromCart = itemView.findViewById(R.id.btnReddemCouponFromCart);
        }
    }
}
