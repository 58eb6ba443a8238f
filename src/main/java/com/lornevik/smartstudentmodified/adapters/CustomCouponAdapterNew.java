/*
 * Shows sponsor coupons as grid cells with product, price, points, discount, sponsor details and
 * two images. "Add to cart" writes the coupon to the local Dbhelper cart and marks that position.
 * "Remove" deletes the entry and clears the mark. The go-to-cart icon asks for confirmation and
 * then sends a request through AddCouponCardFeatureController, showing the fragment's spinner and
 * registering this adapter on two notifiers. eventNotify then receives the outcome, unregisters
 * and hides the spinner. The per-position flags in itemadded are the shared state between binding
 * and the click handlers; they are reset whenever the list is replaced.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.models.SponsorCouponModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.AddCouponCardFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.ui.SponsorCouponListFragment;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

public class CustomCouponAdapterNew extends BaseAdapter implements
		IEventListener {

	SponsorCouponModel couponModel;

	Context context;
	LayoutInflater inflater;
	String imagename = "";
	boolean shareflag = false;
	SponsorCouponListFragment sponsorCouponListFragment;
	Student student;
	ArrayList<SponsorCouponModel> data;

	ProgressDialog progressDialog;

	SponsorCouponListFragment fragment = null;
	/**
	 * One flag per list position: true after an add-to-cart tap, false after a remove. It is not
	 * loaded from the database. Its length is fixed to the list size when the adapter is built or
	 * addItems runs, so a list that changes size must be passed through addItems.
	 */
	boolean[] itemadded;
	Dbhelper dbhelper;

	/**
	 * layoutResourceId is ignored. The same fragment is stored in both fragment and
	 * sponsorCouponListFragment, and the Dbhelper is created once here for all rows.
	 */
	public CustomCouponAdapterNew(int layoutResourceId, Activity context,
			SponsorCouponListFragment fragment,
			ArrayList<SponsorCouponModel> data) {
		this.context = context;
		this.data = data;
		this.fragment = fragment;
		itemadded = new boolean[data.size()];
		dbhelper = new Dbhelper(this.context);

		sponsorCouponListFragment = fragment;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int pos) {
		return 0;
	}

	/**
	 * The new array starts all false, so every cart overlay is hidden after a replace, even for
	 * coupons already stored in the cart.
	 */
	public void addItems(ArrayList<SponsorCouponModel> data) {

		itemadded = new boolean[data.size()];
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public View getView(final int pos, View rowView, ViewGroup parent) {
		final ViewHolder holder;

		// couponModel is a shared field read before the holder is set up; later binds overwrite
		// it.
		couponModel = data.get(pos);

		if (rowView == null) {
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			rowView = inflater.inflate(R.layout.coupons_in_grid_new, parent,
					false);
			holder = new ViewHolder();

			holder.img_sponsor = (ImageView) rowView
					.findViewById(R.id.img_sponsor_coupon_grid_new);

			holder.img_prod = (ImageView) rowView
					.findViewById(R.id.img_Product_coupon_grid_new);
			holder.txtSp_id = (TextView) rowView
					.findViewById(R.id.txtsponsor_id_coupon_grid_new);
			holder.txtprod_id = (TextView) rowView
					.findViewById(R.id.txtprod_id_coupon_grid_new);
			holder.txtProd_name = (TextView) rowView
					.findViewById(R.id.txt_Prodname_coupon_grid_new);
			holder.txtProd_price = (TextView) rowView
					.findViewById(R.id.txt_prodprice_coupon_grid_new);
			holder.txtProd_points = (TextView) rowView
					.findViewById(R.id.txt_prodpoints_coupon_grid_new);
			holder.txtProd_discount = (TextView) rowView
					.findViewById(R.id.txt_discount_coupon_grid_new);
			holder.btncoupondetail = (Button) rowView
					.findViewById(R.id.btn_description_coupon_grid_new);
			holder.btnaddtocart = (Button) rowView
					.findViewById(R.id.btn_AddCart_coupon_grid_new);
			holder.rel_lay_addto_cart = (RelativeLayout) rowView
					.findViewById(R.id.rel_lay_added_to_cart);
			holder.imggotocart = (ImageView) rowView
					.findViewById(R.id.imgGotoCart_cp_in_grid_new);
			holder.txtremovefromcart = (TextView) rowView
					.findViewById(R.id.txtremove_from_cart_cp_in_grid_new);
			holder.txtSp_name = (TextView) rowView
					.findViewById(R.id.txtsponsor_name_cp_in_grid_new);
			holder.txtsave = (TextView) rowView.findViewById(R.id.txt_shopname_coupon_grid_new);
			holder.txtcompanyname=(TextView)rowView.findViewById(R.id.txt_save_coupon_grid_new);

			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}

		// For example, points "50" shows "@ 50 Points", a discount of "10" shows "10 % OFF" and a
		// price of "200" shows "₹ 200".
		holder.txtProd_points.setText("@ " + couponModel.getCOUPON_POINTS()
				+ " Points");
		holder.txtProd_name.setText(couponModel.getPRODUCT_NAME());
		// These string copies on the holder are what the add-to-cart handler saves, read at tap
		// time from whatever coupon the recycled view shows.
		holder.strprodpoint = couponModel.getCOUPON_POINTS();
		holder.str_sponsor_name = couponModel.getSPONSOR_NAME();
		holder.txtprod_id.setText(couponModel.getCouponId());
		holder.strcp_image = couponModel.getSPONSOR_IMAGE_PATH();
		holder.strprod_image = couponModel.getPRODUCT_IMAGE();
		holder.txtSp_id.setText(couponModel.getSPONSOR_ID());
		holder.txtProd_discount
				.setText(couponModel.getSP_COUPON_DISCOUNT() + " % OFF");
		holder.strproddiscount = couponModel.getSP_COUPON_DISCOUNT();
		holder.txtProd_price.setText("₹ "
				+ couponModel.getPRODUCT_PRICE());
		holder.strprod_price = couponModel.getPRODUCT_PRICE();
		holder.txtSp_name.setText(couponModel.getSPONSOR_NAME());
		holder.txtcompanyname.setText("SAVE "+couponModel.getSP_COMPANY_NAME() + "/-");
		holder.txtsave.setText(couponModel.getSP_SAVING());

		String imagepath1 = couponModel.getPRODUCT_IMAGE();
		String imagepath2 = couponModel.getSPONSOR_IMAGE_PATH();

		// A plain substring check that is case sensitive: ".jpg" and ".JPG" match, but ".Jpg"
		// falls through to the default image. The path must not be null.
		if (imagepath1.contains(".jpg") || imagepath1.contains(".png")
				|| imagepath1.contains(".JPG") || imagepath1.contains(".PNG")) {

			// The loader is a single shared instance, so setImageLoaderData must come right before
			// display. Each display uses whatever data was set last.
			SmartCookieImageLoader
					.getInstance()
					.setImageLoaderData(
							imagepath1,
							holder.img_prod,
							2);
			SmartCookieImageLoader.getInstance().display();

		} else {
			// no usable product image: show the default avatar
			SmartCookieImageLoader
					.getInstance()
					.setImageLoaderData(
							"https://app.example/core/Images/avatar_2x.png",
							holder.img_prod,
							2);
			SmartCookieImageLoader.getInstance().display();

		}

		if (imagepath2.contains(".jpg") || imagepath2.contains(".png")
				|| imagepath2.contains(".JPG") || imagepath2.contains(".PNG")) {

			SmartCookieImageLoader
					.getInstance()
					.setImageLoaderData(
							imagepath2,
							holder.img_sponsor,
							2);
			SmartCookieImageLoader.getInstance().display();

		} else {
			// no usable sponsor image: show the default sponsor logo
			SmartCookieImageLoader
					.getInstance()
					.setImageLoaderData(
							"http://static.example/Assets/images/sp/profile/newlogo.png",
							holder.img_sponsor,
							2);
			SmartCookieImageLoader.getInstance().display();

		}

		// Both branches are needed because a recycled view can still carry the overlay state of
		// the row it showed before.
		try {
			if (itemadded[pos]) {
				holder.rel_lay_addto_cart.setVisibility(View.VISIBLE);
			} else {
				holder.rel_lay_addto_cart.setVisibility(View.GONE);
			}
		} catch (ClassCastException e) {
			throw new ClassCastException(
					"Activity must implement AdapterCallback.");
		}

		// Captures this row's coupon so the handler reads the expiry date and currency of the
		// coupon bound here, not of whatever the shared field holds later.
		final SponsorCouponModel rowModel = couponModel;
		holder.btnaddtocart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The coupon id, name and sponsor fields come from the row's views, and points,
				// price, discount and images from the holder strings. The fixed "NP", "VC" and
				// empty strings are passed as they are.
				dbhelper.addtovendorcart_new(
						LoginFeatureController.getInstance().getSeletedStudent().getS_PRN(),
						holder.txtprod_id.getText().toString(),
						holder.txtProd_name.getText().toString(),
						holder.strprodpoint, holder.strprod_price,
						holder.strproddiscount, holder.strprod_image, holder.txtSp_id.getText().toString(),
						holder.txtSp_name.getText().toString(),
						holder.strcp_image, "NP", "VC", "", "", "", rowModel.getSP_COUPON_VALID_UNTILL(),rowModel.getCOUPON_CURRENCY());

				// Records the add so later rebinds of this position keep the overlay visible.
				itemadded[pos] = true;
				holder.rel_lay_addto_cart.setVisibility(View.VISIBLE);

			}
		});
		holder.imggotocart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
						(Activity) context);

				AlertDialog.Builder alertDialogBuilder2 = new AlertDialog.Builder(
						context);
				alertDialogBuilder2
						.setTitle("Are you sure you want to Add Coupon to Cart");
				alertDialogBuilder2.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {

							public void onClick(
									DialogInterface dialogInterface, int id) {

								// The request goes out only when the user presses OK. It sends the
								// selected student's id, the fixed source "3", the coupon id shown
								// in the row and its points.
								AddCouponCartItemFromServer(String.valueOf(LoginFeatureController.getInstance().getSeletedStudent().getId()),
										"3", holder.txtprod_id.getText()
												.toString(), holder.strprodpoint);
							}
						});
				alertDialogBuilder2.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {

							public void onClick(
									DialogInterface dialogInterface, int id) {

								// cancel dialog
							}
						});

				alertDialogBuilder2.show();

			}
		});
		holder.txtremovefromcart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Deletes by the student's PRN, the coupon id and the sponsor id. Clearing the
				// flag keeps the overlay hidden when this position is bound again.
				dbhelper.removevendorcouponfromcart(LoginFeatureController.getInstance().getSeletedStudent().getS_PRN(),
						holder.txtprod_id.getText().toString(), holder.txtSp_id.getText().toString());
				itemadded[pos] = false;
				holder.rel_lay_addto_cart.setVisibility(View.GONE);
			}
		});
		return rowView;
	}

	/**
	 * Listeners are registered before the request is sent so that a quick reply is not missed. The
	 * spinner is shown after the call returns.
	 */
	private void AddCouponCartItemFromServer(String studentID, String sourceID,
			String itemID, String req_pts) {
		_registerEventListeners();
		_registerNetworkListener();
		AddCouponCardFeatureController.getInstance()
				.getAddCouponCartItemFromServer(studentID, sourceID, itemID,
						req_pts);

		fragment.showOrHideLoadingSpinner(true);

	}

	/**
	 * Subscribes this adapter to notifier 10 with the value 500; each call adds a registration,
	 * which the reply cases remove.
	 */
	private void _registerEventListeners() {
		NotifierFactory.getInstance().getNotifier(10).registerListener(
				this, 500);
	}

	/**
	 * Subscribes to notifier 1 with the value 500; every handled network or reply case unregisters
	 * it.
	 */
	private void _registerNetworkListener() {
		NotifierFactory.getInstance().getNotifier(1).registerListener(this,
				500);
	}

	/**
	 * eventData is treated as a ServerResponse; errCode stays -1 when no data arrives, so only a
	 * response with code 0 opens the follow-up dialog. A network event unregisters the listener
	 * from notifier 1; a reply to the request from both notifiers.
	 */
	public int eventNotify(int eventType, Object eventData) {
		ServerResponse serverResponse;
		int errCode = -1;
		if (eventData != null) {
			serverResponse = (ServerResponse) eventData;
			errCode = serverResponse.getErrorCode();
		}

		switch (eventType) {
		// Only this case acts on errCode: a reply with code 0 opens the fragment's follow-up
		// dialog, while any other code just hides the spinner.
		case 606:
			NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
			NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
			fragment.showOrHideLoadingSpinner(false);

			if (errCode == 0)
				sponsorCouponListFragment.showAlertDialogForCallingActivity();

			break;

		case 607:
			NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
			NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
			fragment.showOrHideLoadingSpinner(false);

			break;
		case 167:
			NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
			NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
			fragment.showOrHideLoadingSpinner(false);
			break;

		// Same cleanup as the other reply cases, plus the fragment's bad-request message.
		case 166:
			NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
			NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
			fragment.showOrHideLoadingSpinner(false);
			fragment.showbadRequestMessage();
			break;

		// Leaves notifier 10 registered and the spinner as it is; only the network message is
		// shown, with true.
		case 100:
			NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
			fragment.showNetworkMessage(true);

			break;

		// Unlike case 100, this hides the spinner and passes false to the network message;
		// notifier 10 stays registered.
		case -1:
			NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
			fragment.showOrHideLoadingSpinner(false);
			fragment.showNetworkMessage(false);

			break;

		default:
			break;
		}

		// Every event type returns 2.
		return 2;
	}

	/**
	 * Holds the cell's views and the string values that the add-to-cart handler saves.
	 */
	private static class ViewHolder {
		ImageView img_sponsor, img_prod,imggotocart;
		TextView txtSp_name,txtcompanyname,txtsave;

		String strprod_price,str_sponsor_name, strprodpoint, strproddiscount, strprod_image, strcp_image;
		TextView txtProd_name, txtProd_price, txtProd_points, txtSp_id,
				txtProd_discount, txtprod_id,txtremovefromcart;
		Button btncoupondetail, btnaddtocart;
		RelativeLayout rel_lay_addto_cart;
	}
}
