/*
 * Renders the vendor coupons in a cart and handles deleting one. Each row shows the sponsor name,
 * product, points and an image loaded through SmartCookieImageLoader; its buy and redeem buttons
 * are hidden. The delete icon asks for confirmation, then DeleteCouponItemServers registers this
 * adapter on notifiers 10 and 1, starts the delete through CouponCartFeatureController and shows
 * MyCartFragment's spinner. The result comes back through eventNotify, which unregisters the
 * listeners and reports to the fragment.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.log.mywallet.CouponCartFeatureController;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.ui.MyCartFragment;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;

public class CustmosVendorCartAdapter extends BaseAdapter implements IEventListener{

	// Declare Variables
	Context context;
	ArrayList<VendorCouponModel> data;
	/**
	 * Because this field has the same name as its type, every VendorCouponModel.x() call in this
	 * class goes to the field, since Java lets a variable hide a type of the same name.
	 */
	VendorCouponModel VendorCouponModel=null;
	LayoutInflater inflater;            // Layout inflator
	ProgressDialog progressDialog;

	Dbhelper dbhelper;
	Student student;
	Animation anim;
	MyCartFragment fragment=null;

	/**
	 * *********** CustomAdapter Constructor *****************
	 */
	public CustmosVendorCartAdapter(int imageViewResourceId, Activity context, MyCartFragment fragmenttrans, ArrayList<VendorCouponModel> venCpList) {
		super();
		this.context = context;
		this.data = venCpList;
		// fragment and _cartFragment get the same object; eventNotify and DeleteCouponItemServers
		// use _cartFragment.
		this.fragment = fragmenttrans;
		dbhelper = new Dbhelper(context);
		anim = AnimationUtils.loadAnimation(context, R.anim.leftslide);
		// Needed before any delete, because eventNotify calls the fragment without checking for
		// null.
		_cartFragment = fragmenttrans;
	}

	/**
	 * Leaves data and _cartFragment null, so an adapter built this way must not be bound to a list
	 * or used to delete.
	 */
	public CustmosVendorCartAdapter(){
	}

	// ---------------------------------------------------------------------
	@Override
	public int getCount() {
		// Number of times getView method call depends upon getCount
		return data.size();
	}

	@Override
	public Object getItem(int position) {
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
		ImageView Cprod_img,imgdelvendorcp;
		/**
		 * Per row, these strings hold the bound coupon's ids, images, price and points, refreshed
		 * on every bind.
		 */
		String cpuid="",cp_id="",strprodimg="",strsponsorimg= "",strsp_id="",strprodprice="",strprodDisc="",strprodpoint="",str_cp_uniqueid="",str_cp_code="";
		TextView txtprod_name, txtprod_disc,txtprod_price,txtprod_point,txtcp_code;
		Button btnbuycouponfromcart,btnReddemCouponFromCart;
	}

	@Override
	public View getView(final int pos, View view, ViewGroup parent) {
		final SpinnerHolder holder ;
		if (view == null) {
			inflater= (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.custom_vendor_cart_coupon_view, parent, false);
			holder = new SpinnerHolder();
			holder.Cprod_img = (ImageView) view.findViewById(R.id.imgvendorcouponcart);
			holder.imgdelvendorcp = (ImageView) view.findViewById(R.id.imgdelvendorcp);

			holder.txtprod_point = (TextView) view.findViewById(R.id.txtprodpoints_vendorcart);
			holder.txtprod_name = (TextView) view.findViewById(R.id.txtprodname_vendorcart);
			holder.txtcp_code = (TextView) view.findViewById(R.id.txtcp_code_vendorcart);
			holder.txtprod_price = (TextView) view.findViewById(R.id.txtprodprice_vendorcart);
			holder.txtprod_disc = (TextView) view.findViewById(R.id.txtproddisc_vendorcart);
			holder.btnbuycouponfromcart = (Button) view.findViewById(R.id.btnbuycouponfromcart);
			holder.btnReddemCouponFromCart = (Button) view.findViewById(R.id.btnReddemCouponFromCart);

			view.setTag(holder);
		} else {
			holder = (SpinnerHolder) view.getTag();
		}
		// Hidden on every bind; the buy listener set further down cannot be tapped while the
		// button is GONE.
		holder.btnbuycouponfromcart.setVisibility(View.GONE);

		VendorCouponModel  = data.get(pos);

            holder.txtprod_name.setText(VendorCouponModel.getSpName());
			holder.txtprod_price.setText(VendorCouponModel.getSponserProduct());
			// The points are joined with no space, so "20" becomes "20points".
			holder.txtprod_disc.setText(VendorCouponModel.getPointsPerProduct() + "points");
			holder.strprodDisc = VendorCouponModel.getPointsPerProduct();
			holder.strprodprice = VendorCouponModel.getProductPrice();
			holder.strprodpoint = VendorCouponModel.getPointsPerProduct();

			holder.cp_id = VendorCouponModel.getCouponId();
			holder.strprodimg =VendorCouponModel.getProductImage();
			holder.strsponsorimg = VendorCouponModel.getSpImgPath();
			holder.strsp_id = VendorCouponModel.getSponsorId();
			holder.str_cp_uniqueid = VendorCouponModel.getSelId();
			holder.str_cp_code = VendorCouponModel.getCode();

			// The redeem button is hidden on every row and gets no listener here.
			holder.btnReddemCouponFromCart.setVisibility(View.GONE);

		/** set Product Vendor Image **/

		String productImage = VendorCouponModel.getProductImage();
		Log.e("Product Image", productImage);

		// getProductImage must not be null here. Only names containing .jpg, .png, .JPG or .PNG
		// are loaded; for example "shoe.Jpg" matches none of them and gets the fallback avatar.
		if (productImage.contains(".jpg") || productImage.contains(".png") || productImage.contains(".JPG") || productImage.contains(".PNG")) {

			// setImageLoaderData sets the target before display() loads it, since both are called
			// on the same shared instance.
			SmartCookieImageLoader.getInstance().setImageLoaderData(productImage, holder.Cprod_img, 2);
			SmartCookieImageLoader.getInstance().display();

		} else {

			// Fallback avatar when the product has no usable image
			String productImage_url = "https://media.example/core/Images/avatar_2x.png";

			SmartCookieImageLoader.getInstance().setImageLoaderData(productImage_url, holder.Cprod_img, 2);
			SmartCookieImageLoader.getInstance().display();
		}

		VendorCouponModel.getUsedFlag();

			// Only the OK button deletes anything; Cancel just closes the dialog.
			holder.imgdelvendorcp.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					AlertDialog.Builder alert = new AlertDialog.Builder((Activity)context);

					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("Are you sure you want to Delete Coupon from Cart");
					dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {

							// The row is looked up by position when OK is tapped, not when the
							// dialog was opened.
							VendorCouponModel subP = data.get(pos);

							// The cart row's sel id and coupon id, in the order the server call sends them.
							DeleteCouponItemServers(subP.getSelId(),subP.getCouponId());
						}
					});

					dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							// Canceled.
						}
					});
					dialog.show();

				}
			});


			holder.btnbuycouponfromcart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view){

				// Stores the tapped row in the shared field and then in the controller, where
				// MainActivity reads it after starting with "MYCOUPON".
				VendorCouponModel = data.get(pos);
				CouponCartFeatureController.getInstance().setSelectedVendorCouponModel(VendorCouponModel);

				Intent intent = new Intent(context, MainActivity.class);
				intent.putExtra("ACTIVITY_NAME", "MYCOUPON");
				context.startActivity(intent);

			}
		});

		return view;
	}

	private MyCartFragment _cartFragment ;

	/**
	 * Listeners are registered before the request starts, so a notification raised during the call
	 * still reaches this adapter; the spinner is shown last.
	 */
	private void DeleteCouponItemServers(String schoolId,String couponUniqueId) {

		_registerEventListeners();
		_registerNetworkListener();
		CouponCartFeatureController.getInstance().DeleteCouponItem( schoolId, couponUniqueId);
		_cartFragment.showOrHideLoadingSpinner(true);
	}

	// Coupon cart notifier (10), low-level priority (500)
	private void _registerEventListeners() {
		// Registering twice is possible if the user confirms another delete before the first one
		// finishes.
		NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
	}

	// Network notifier (1), low-level priority (500)
	private void _registerNetworkListener() {
		NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
	}

	@Override
	public int eventNotify(int eventId, Object obj) {
		// obj must be a ServerResponse or null; when it is null, errorCode stays -1, and the
		// success case then treats the delete as failed.
		int errorCode = -1;
		ServerResponse serverResponse = (ServerResponse) obj;
		if(serverResponse != null){
			errorCode = serverResponse.getErrorCode();
		}
		// The network events (-1 and 100) drop only the network listener and leave the cart
		// listener waiting. The four result events drop both listeners so this adapter gets no
		// later cart events. Any other id changes nothing.
		switch(eventId){
			case -1 : // no network
				NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
				_cartFragment.showOrHideLoadingSpinner(false);
				_cartFragment.showNetworkMessage(false);
				break;
			case 100: // network connected
				NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
				_cartFragment.showNetworkMessage(true);
				break;
			case 712: // server call succeeded
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
				_cartFragment.showOrHideLoadingSpinner(false);
				// Only error code 0 counts as a successful delete; any other code, including -1
				// from a missing response, shows the failure toast, which runOnUiThread puts on
				// the main thread whichever thread called eventNotify.
				if(errorCode == 0 ){
					_cartFragment.showAlertDialogForCallingActivity();
				}else{
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(context, "Sorry! Unable to Delete your Coupon", Toast.LENGTH_LONG).show();
						}
					});
				}
				break;
			case 166: // bad request
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
				_cartFragment.showOrHideLoadingSpinner(false);
				_cartFragment.showbadRequestMessage();
				break;
			case 167: // not authorised
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
				_cartFragment.showOrHideLoadingSpinner(false);
				_cartFragment.showCouponisavailable(false);
				break;
			case 713 : // server call failed
				NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
				NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
				// Same failure toast as a nonzero code above, posted to the main thread in the
				// same way.
				_cartFragment.showOrHideLoadingSpinner(false);
				((Activity) context).runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "Sorry! Unable to Delete your Coupon", Toast.LENGTH_LONG).show();
					}
				});
				break;
		}
		// Every event id returns 2, including ids that match no case.
		return 2;
	}
}
