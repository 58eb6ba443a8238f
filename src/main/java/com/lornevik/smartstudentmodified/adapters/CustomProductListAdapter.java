/*
 * Lists SponsorProductModel entries in a ListView and tracks one single-choice pick. Two places
 * hold that pick: selectedPosition, which getView uses to check the right radio button, and the
 * shared SponsorProductFeatureController, which the constructor clears. A row click updates both
 * and then redraws every row, so the previously checked radio button is cleared. Rows are recycled
 * through a ProductHolder tag, so every bind must set every view, including the check state and
 * the image.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.SponsorProductModel;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorProductFeatureController;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

/**
 * Products of one sponsor shop (ui/ProductListFragment). Tapping a row picks that product for the
 * coupon redeem: the choice is stored in SponsorProductFeatureController, where the redeem button
 * reads it, and the row's radio button shows it.
 */
public class CustomProductListAdapter extends BaseAdapter {

    Context context;
    int layoutResourceId;
    ArrayList<SponsorProductModel> data;
    LayoutInflater inflater;
    /** Position of the picked product, -1 while none is picked. */
    int selectedPosition = -1;

    public CustomProductListAdapter(Activity context, int layoutResourceId, ArrayList<SponsorProductModel> data) {
        this.context = context;
        this.layoutResourceId = layoutResourceId;
        // A null list becomes an empty one, so getCount and getView never need a null check.
        this.data = data != null ? data : new ArrayList<SponsorProductModel>();
        inflater = LayoutInflater.from(context);
        // A new product list starts without a pick, so a product of another shop cannot be
        // redeemed here.
        SponsorProductFeatureController.getInstance().setSeletedSponsorProduct(null);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position; nothing here relies on stable ids.
        return position;
    }

    private static class ProductHolder {
        RadioButton rdbSelect;
        ImageView imgProduct;
        TextView txtName, txtPrice, txtValidity, txtPoints, txtDiscount;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ProductHolder holder;
        // Inflated and looked up only for a new row; a recycled row reuses the ProductHolder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResourceId, parent, false);
            holder = new ProductHolder();
            holder.rdbSelect = (RadioButton) convertView.findViewById(R.id.rdb_select_custom_product_list);
            holder.imgProduct = (ImageView) convertView.findViewById(R.id.img_product_custom_product_list);
            holder.txtName = (TextView) convertView.findViewById(R.id.txt_product_name_custom_product_list);
            holder.txtPrice = (TextView) convertView.findViewById(R.id.txt_product_price_custom_product_list);
            holder.txtValidity = (TextView) convertView.findViewById(R.id.txt_product_validity_custom_product_list);
            holder.txtPoints = (TextView) convertView.findViewById(R.id.txt_product_points_custom_product_list);
            holder.txtDiscount = (TextView) convertView.findViewById(R.id.txt_product_discount_custom_product_list);
            convertView.setTag(holder);
        } else {
            holder = (ProductHolder) convertView.getTag();
        }

        SponsorProductModel product = data.get(position);
        holder.txtName.setText(product.getPRODUCT_NAME());
        holder.txtPrice.setText("\u20b9 " + product.getPRODUCT_PRICE());
        holder.txtPoints.setText(product.getPRODUCT_POINTS() + " Points");
        holder.txtDiscount.setText(product.getPRODUCT_DISCOUNT() + "% OFF");
        String validity = product.getPRODUCT_VALID_UNTILL();
        // A null or empty date clears the text, so a recycled row never keeps another product's
        // date.
        holder.txtValidity.setText(validity == null || validity.isEmpty() ? "" : "Valid till " + validity);
        // Set on every bind, because a recycled row could otherwise stay checked. With
        // selectedPosition 3, only row 3 is checked; with -1, none is.
        holder.rdbSelect.setChecked(position == selectedPosition);

        // Only jpg and png paths are loaded; anything else keeps the placeholder.
        String image = product.getPRODUCT_IMAGE();
        // A plain substring test in two exact cases. "a.jpg" and "b.PNG" load, but "c.Jpg" or a
        // null path falls to the placeholder.
        if (image != null && (image.contains(".jpg") || image.contains(".png") || image.contains(".JPG") || image.contains(".PNG"))) {
            SmartCookieImageLoader.getInstance().setImageLoaderData(image, holder.imgProduct, 2);
            SmartCookieImageLoader.getInstance().display();
        } else {
            // The placeholder is set explicitly so a recycled row does not keep the previous
            // product's picture.
            holder.imgProduct.setImageResource(R.drawable.coupons_ic_product);
        }

        // A new listener is set on each bind so it captures this row's position rather than the
        // position the recycled view had before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the local index and the controller change together; notifyDataSetChanged
                // then rebinds all rows. Picking row 3 after row 1 unchecks 1 and checks 3.
                selectedPosition = position;
                SponsorProductFeatureController.getInstance().setSeletedSponsorProduct(data.get(position));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
