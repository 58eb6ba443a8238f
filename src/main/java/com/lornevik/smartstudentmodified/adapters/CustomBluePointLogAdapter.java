/*
 * Shows point log entries as rows with a teacher name, a reason, the points and the entry date
 * split into day, month and year fields. A timestamp made entirely of zeros gets fixed placeholder
 * text. Any other date string is parsed to a Date by CommonFunctions, and three helpers then turn
 * it into the three displayed strings. Rows are reused through a cached ViewHolder, so every field
 * is set again on each bind.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.BluePointLogModel;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;

import java.util.ArrayList;
import java.util.Date;

public class CustomBluePointLogAdapter extends BaseAdapter {

	BluePointLogModel schoolModel = null;
	Context context;
	ArrayList<BluePointLogModel> data;
	LayoutInflater inflater;
	Animation anim;
	ProgressDialog progressDialog;

	/**
	 * layoutResourceId is ignored; rows always use custom_blue_point_log.
	 */
	public CustomBluePointLogAdapter(Activity context, int layoutResourceId,
			ArrayList<BluePointLogModel> data) {
		this.context = context;
		this.data = data;
		anim = AnimationUtils.loadAnimation(context, R.anim.leftslide);
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(final int position, View rowView, ViewGroup parent) {
		ViewHolder holder;

		// Views are looked up only when a row is first inflated; recycled rows take them from the
		// tag.
		if (rowView == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.custom_blue_point_log, parent,
					false);
			holder = new ViewHolder();
			holder.txtname = (TextView) rowView
					.findViewById(R.id.txtteachername_blue_log);
			holder.txtactivityname = (TextView) rowView
					.findViewById(R.id.txtactivity_blue_log);
			holder.txtbluepoints = (TextView) rowView
					.findViewById(R.id.txtthanqpoints_blue_log);
			holder.txtdate = (TextView) rowView
					.findViewById(R.id.txtdate_blue_log);
			holder.txtmonth=(TextView)rowView.findViewById(R.id.txtmonth_blue_log);
			holder.txtyear=(TextView)rowView.findViewById(R.id.txtyear_blue_log);

			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		// The shared field is overwritten on every bind and holds the last entry shown.
		schoolModel = data.get(position);
		holder.txtname.setText(schoolModel.getName());
		holder.txtactivityname.setText(schoolModel.getReason());
		holder.txtbluepoints.setText(schoolModel.getPoints());
		// An exact string match, so getPointDate must not be null. For example, "0000-00-00
		// 00:00:00" shows "00", "NA" and "0000" without being parsed; any other text goes to the
		// parser.
		if(data.get(position).getPointDate().equals("0000-00-00 00:00:00"))
		{
			holder.txtdate.setText("00");
			holder.txtmonth.setText("NA");
			holder.txtyear.setText("0000");
		}
		else
		{
			// The string goes to stringToDateDash, and the day, month and year helpers produce the
			// three texts; their format is set by CommonFunctions.
			Date date= CommonFunctions.stringToDateDash(data.get(position).getPointDate());
			String day=CommonFunctions.dayFromDate(date);
			String month=CommonFunctions.monthFromDate(date);
			String year= CommonFunctions.yearFromDate(date);
			holder.txtdate.setText(day);
			holder.txtmonth.setText(month);
			holder.txtyear.setText(year);


		}

		return rowView;
	}

	/**
	 * One holder per row view, filled on inflation and reused on recycling.
	 */
	private static class ViewHolder {
		TextView txtname, txtactivityname, txtbluepoints, txtdate,txtmonth,txtyear;
	}
}
