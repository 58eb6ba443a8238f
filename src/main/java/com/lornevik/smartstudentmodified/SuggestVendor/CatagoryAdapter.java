/*
 * Binds each category model to a list row, inflating the given row layout only when no recycled
 * view is offered. The row's child views are cached in a holder kept as the view's tag, so
 * recycled rows skip the lookups and only get new text.
 */
package com.lornevik.smartstudentmodified.SuggestVendor;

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

import java.util.List;

public class CatagoryAdapter extends ArrayAdapter<CatagoryModel> {
	List<CatagoryModel> drawerItemList;
	int layoutResID;
	Context context;

	public CatagoryAdapter(Context context, int layoutResourceID, List<CatagoryModel> listItems) {
		super(context, layoutResourceID, listItems);
		this.context = context;
		this.drawerItemList = listItems;
		this.layoutResID = layoutResourceID;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DrawerItemHolder drawerHolder;
		View view = convertView;

		if (view == null) {
			// The context must be an Activity, or this cast throws ClassCastException.
			LayoutInflater inflater = ((Activity) context).getLayoutInflater();
			drawerHolder = new DrawerItemHolder();

			view = inflater.inflate(layoutResID, parent, false);
			drawerHolder.ItemName = (TextView) view.findViewById(R.id.drawer_catagory_name);
			drawerHolder.icon = (ImageView) view.findViewById(R.id.drawer_catagory_icon);
			drawerHolder.ItemId = (TextView) view.findViewById(R.id.drawer_catagory_id);
			// Keeping the holder as the tag lets the else branch recover the same child views when
			// this row is recycled.
			view.setTag(drawerHolder);

		} else {
			drawerHolder = (DrawerItemHolder) view.getTag();

		}

		// Reads the list given to the constructor, so the position must be below its size.
		CatagoryModel model=this.drawerItemList.get(position);

		drawerHolder.ItemName.setText(model.getCategory());
		// Concatenation turns the id into text, so setText receives a string to show.
		drawerHolder.ItemId.setText(model.getId()+"");
		Log.d("Getview", "Passed5");
		return view;
	}

	/**
	 * Holds the child views found once per inflated row.
	 */
	private static class DrawerItemHolder {
		TextView ItemName,ItemId;
		ImageView icon;
	}
}
