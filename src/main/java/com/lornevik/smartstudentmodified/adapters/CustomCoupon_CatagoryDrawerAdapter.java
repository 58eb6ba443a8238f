/*
 * Binds a list of coupon category models into navigation-drawer rows, with the category name and
 * its numeric id as text on each row. It reuses rows through a view holder kept in each row's tag.
 * It inflates rows with the Activity's own inflater, so the context given to the constructor must
 * be an Activity.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.CouponCatagoryDrawerModel;

import java.util.List;

public class CustomCoupon_CatagoryDrawerAdapter extends ArrayAdapter<CouponCatagoryDrawerModel> {

    Context context;
    int layoutResID;
     /**
      * getView reads rows from this list by position, so it must hold at least as many entries as
      * the adapter reports.
      */
     List<CouponCatagoryDrawerModel> drawerItemList;

    public CustomCoupon_CatagoryDrawerAdapter(Context context, int layoutResourceID, List<CouponCatagoryDrawerModel> listItems){
        super(context, layoutResourceID, listItems);
        this.context = context;
        this.drawerItemList = listItems;
        this.layoutResID = layoutResourceID;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        DrawerItemHolder drawerHolder;
        View view = convertView;

        // A null convertView means there is no recycled row, so one is inflated and its child
        // views are cached in a holder stored as its tag. Recycled rows then skip findViewById.
        if (view == null) {
            // The cast requires the constructor's context to be an Activity; any other Context
            // throws ClassCastException here.
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            drawerHolder = new DrawerItemHolder();

            // attachToRoot is false because the ListView adds the row itself, while passing parent
            // still lets its layout params apply.
            view = inflater.inflate(layoutResID, parent, false);
            drawerHolder.ItemName = (TextView) view.findViewById(R.id.drawer_catagory_name);
            drawerHolder.icon = (ImageView) view.findViewById(R.id.drawer_catagory_icon);
            drawerHolder.ItemId=(TextView)view.findViewById(R.id.drawer_catagory_id);

            view.setTag(drawerHolder);

        } else {
            drawerHolder = (DrawerItemHolder) view.getTag();

        }
        CouponCatagoryDrawerModel dItem= drawerItemList.get(position);

        drawerHolder.ItemName.setText(dItem.getCategoryName());
         // Building a String here makes setText show the id as text rather than treat a number as
         // a resource id.
         drawerHolder.ItemId.setText(""+dItem.getId());
        Log.d("Getview", "Passed5");
        return view;
    }

    private static class DrawerItemHolder {
        TextView ItemName,ItemId;
        ImageView icon;
    }
}
