/*
 * A RecyclerView adapter that lists redeemed coupons. Each item shows labelled shop, coupon and
 * product fields, the points, and the date split into day, month and year. A zero timestamp gets
 * placeholder text, and other dates are parsed through CommonFunctions. Tapping the share icon
 * opens a share dialog through HelperClass with a message built from the item; the logType given
 * at construction decides whether the tap does anything. The view holder looks up its views once
 * in its constructor.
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

public class CustomCouponLogRecyclerAdapter extends RecyclerView.Adapter<CustomCouponLogRecyclerAdapter.MyViewHolder> {
	ProgressDialog progressDialog;

	Activity activity;
	ArrayList<CouponLogModel> data;
	LayoutInflater inflater;
	Animation anim;
	String logType="";

	/**
	 * layoutResourceId is ignored; items always inflate custom_coupon_log.
	 */
	public CustomCouponLogRecyclerAdapter(Activity activity, int layoutResourceId,
										  ArrayList<CouponLogModel> data, String logType) {
		// The inflater is built once from the activity and reused by every onCreateViewHolder
		// call.
		inflater = LayoutInflater.from(activity);
		this.activity = activity;
		this.data = data;
		this.logType = logType;
	}


	@Override
	public int getItemCount() {
		return data.size();
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false because the RecyclerView attaches the item view itself.
		View v = inflater.inflate(R.layout.custom_coupon_log, parent, false);
		MyViewHolder holder = new MyViewHolder(v);
		return holder;
	}

	@Override
	public void onBindViewHolder(final MyViewHolder holder, int position) {
		final CouponLogModel couponLogModel = data.get(position);
		// UsedCookieCouponLog fills the model out of order: getCouponId() holds the shop name,
		// getProductName() the coupon id and getSponsorName() the product name.
		holder.txtcoupoid.setText("Shop Name :" + couponLogModel.getCouponId());
		holder.txtproductname.setText("Coupon Id :" + couponLogModel.getProductName());
		holder.txtsponsorname.setText("Product Name :" + couponLogModel.getSponsorName());
		// Points are shown unlabelled, and the share message later reads them back from this view.
		holder.txtpoints.setText(couponLogModel.getPoint());
		// An exact match on the all-zero timestamp, so getDate must not be null. For example,
		// "0000-00-00 00:00:00" shows "00", "NA" and "0000"; any other string is parsed.
		if (data.get(position).getDate().equals("0000-00-00 00:00:00")) {
			holder.txtdate.setText("00");
			holder.txtmonth.setText("NA");
			holder.txtyear.setText("0000");
		} else {
			Date date = CommonFunctions.stringToDateDash(data.get(position).getDate());
			String day = CommonFunctions.dayFromDate(date);
			String month = CommonFunctions.monthFromDate(date);
			String year = CommonFunctions.yearFromDate(date);

			holder.txtdate.setText(day);
			holder.txtmonth.setText(month);
			holder.txtyear.setText(year);
		}

		// A new listener is set on each bind and replaces the one left from the holder's previous
		// item. It captures this position's model, so a recycled holder shares the right item.
		holder.img_facebook.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// The share text takes the shop and product names from the model, without the
				// labels set above. Both known log types post the same message, and any other
				// logType makes the tap do nothing.
				if (logType.equals("COOKIE_LOG")) {
					HelperClass.OpenShareDialog("FACEBOOK", "SmartStudent", "I am happy to announce that I have redeemed "
									+ holder.txtpoints.getText() + " Points at " + couponLogModel.getCouponId() + " for " + couponLogModel.getSponsorName(),
							activity);

				} else if (logType.equals("VENDOR_LOG")) {
					HelperClass.OpenShareDialog("FACEBOOK", "SmartStudent", "I am happy to announce that I have redeemed "
									+ holder.txtpoints.getText() + " Points at " + couponLogModel.getCouponId() + " for " + couponLogModel.getSponsorName(),
							activity);

				}
			}
		});


	}

	/**
	 * Looks up all item views once when the holder is created; onBindViewHolder only sets their
	 * content.
	 */
	class MyViewHolder extends RecyclerView.ViewHolder {
		TextView txtproductname,txtsponsorname, txtcoupoid
				, txtpoints, txtdate,txtmonth,txtyear;
		ImageView img_facebook, img_twitter;
		public MyViewHolder(View itemView) {
			super(itemView);

			txtproductname = (TextView) itemView.findViewById(R.id.txtproductname_coupon_log);
			txtsponsorname = (TextView) itemView.findViewById(R.id.txtsponsor_name_coupon_log);
			txtcoupoid = (TextView) itemView.findViewById(R.id.txtcoupon_id_coupon_log);
			txtpoints = (TextView) itemView.findViewById(R.id.txtpoint_coupon_log);
			txtdate = (TextView) itemView.findViewById(R.id.txtdate_coupon_log);
			txtmonth = (TextView) itemView.findViewById(R.id.txtmonth_coupon_log);
			txtyear = (TextView) itemView.findViewById(R.id.txtyear_coupon_log);
			img_facebook = (ImageView) itemView.findViewById(R.id.img_facebook_share_coupon_log);
			img_twitter = (ImageView) itemView.findViewById(R.id.img_twitter_share_coupon_log);
		}
	}
}
