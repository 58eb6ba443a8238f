/*
 * Lists generated coupons, each with its code, point amount and expiry date. A row's redeem button
 * stores that row's CookieCouponModel in GenerateCouponFeatureController and then starts
 * MainActivity with ACTIVITY_NAME set to "COOKIESCOUPON". The selection is passed through the
 * controller, not through the intent, so it must be stored before the activity starts.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;

import java.util.ArrayList;
import java.util.HashMap;

public class CustmosRecentGeneratedCouponAdapter extends BaseAdapter {

    // Declare Variables
    Context context;
    ArrayList<CookieCouponModel> data;
    CookieCouponModel generatedCouponModel;

    LayoutInflater inflater;            // Layout inflator
    SQLiteDatabase dd;
    String imagename = "";
    ProgressDialog progressDialog;

    boolean shareflag= false;
    HashMap<String, String> resultp = new HashMap<>();
    HashMap<String, String> resultp1 = new HashMap<>();



    /**
     * *********** CustomAdapter Constructor *****************
     */
    public CustmosRecentGeneratedCouponAdapter(int imageViewResourceId, Activity context, ArrayList<CookieCouponModel> recentCouponArrayList) {
        // The image resource id is not used; the list is kept by reference, so it must be non-null
        // before getCount runs.
        super();

        this.context = context;
        this.data = recentCouponArrayList;
    }
    // ---------------------------------------------------------------------
    @Override
    public int getCount() {
        // Number of times getView method call depends upon getCount
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId give no row data; rows come from data by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * *********** A ViewHolder Pattern *****************
     */
    private static class SpinnerHolder{
        ImageView Cp_img;
        TextView txtsm_cp_point;
        TextView txtSm_cp_date;
        TextView txtsm_cp_id;
        Button btnredeem;
    }
    @Override
    public View getView(final int pos, View view, ViewGroup parent) {
        // The holder is either freshly built with its views looked up, or taken from a recycled
        // view's tag.
        SpinnerHolder holder = null;
        if (view == null) {
            inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.custom_cookies_cart_coupon_view, parent, false);
            holder = new SpinnerHolder();
            holder.Cp_img = (ImageView) view.findViewById(R.id.imgsm_recentcoupon);
            holder.txtsm_cp_id = (TextView) view.findViewById(R.id.txtsm_cpcode_cookiescart);
            holder.txtsm_cp_point = (TextView) view.findViewById(R.id.txtsm_cppoints_cookiescart);
            holder.txtSm_cp_date = (TextView) view.findViewById(R.id.txtvalidity_sm_couponcart);
            holder.btnredeem = (Button) view.findViewById(R.id.btnReddemCoupon_smcart);

            view.setTag(holder);
        } else {
            holder = (SpinnerHolder) view.getTag();
        }
        // Shared field overwritten on each bind, so once binding is done it holds whichever row
        // was drawn last.
        generatedCouponModel = data.get(pos);
        holder.txtsm_cp_id.setText(generatedCouponModel.getCpCode());
        // For an amount of 50 the text reads "50 points".
        holder.txtsm_cp_point.setText(generatedCouponModel.getAmount() + " points");
        // The validity value is shown as given, after the "Exp on :" prefix.
        holder.txtSm_cp_date.setText("Exp on :" + generatedCouponModel.getValidity());

        holder.btnredeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read again at click time because the shared field may by now hold another row;
                // pos is captured per bind, so this finds the tapped row.
                generatedCouponModel = data.get(pos);

                // Must come before startActivity so that MainActivity finds the chosen coupon in
                // the controller.
                GenerateCouponFeatureController.getInstance().setSelectedCookieCoupon(generatedCouponModel);

                // The context is the Activity passed to the constructor, so startActivity runs
                // from an activity and needs no new-task flag.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("ACTIVITY_NAME", "COOKIESCOUPON");
                context.startActivity(intent);

            }
        });



        return view;
    }
}
