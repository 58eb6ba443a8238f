/*
 * Sends a vendor coupon redemption for a student and maps the server reply to events on notifier
 * 10. RedeemCoupon registers this singleton before sending. eventNotify unregisters it and, for
 * event 220, posts 221 on success; otherwise it posts 222, 166 or 167 according to the ErrorInfo
 * code. The class also holds a selected VendorCouponModel and a coupon list that callers read, and
 * logout drops both.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.RedeemVendorCoupon;

import java.util.ArrayList;

public class RedeemVendorCouponFeatureController
		implements
			IEventListener {

	public static RedeemVendorCouponFeatureController _SponsorCouponFeatureController;
	private final String _TAG = getClass().getSimpleName();
	boolean flag = false;
	private ArrayList<VendorCouponModel> arr_coupons = null;
	private VendorCouponModel couponModel = null;

	private RedeemVendorCouponFeatureController() {

	}

	public static RedeemVendorCouponFeatureController getInstance() {
		if (_SponsorCouponFeatureController == null) {
			_SponsorCouponFeatureController = new RedeemVendorCouponFeatureController();
		}

		return _SponsorCouponFeatureController;
	}

	public void RedeemCoupon(String student_id, String coupon_id) {

		// Registration must come before send() so the reply event reaches eventNotify.
		_registerEventListeners();
		RedeemVendorCoupon objSponsor = new RedeemVendorCoupon(student_id, coupon_id);
		objSponsor.send();
	}

	private void _registerEventListeners() {
		// server response notifier
		NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);

	}

	public void setSeletedCartCoupon(VendorCouponModel model) {
		couponModel = model;
	}

	public VendorCouponModel getSelectedCartCoupon() {
		return couponModel;
	}

	public ArrayList<VendorCouponModel> getCartCoupon() {
		return arr_coupons;
	}

	public void clearSponsorCouponList() {

		// Only a non-empty list is cleared and set to null; an empty list stays referenced.
		if ((arr_coupons != null) && (arr_coupons.size() > 0)) {
			arr_coupons.clear();
			arr_coupons = null;
		}
	}

	/**
	 * The null check changes nothing, since assigning null to an already-null field has the same
	 * result.
	 */
	public void setSelectedCouponNull() {
		if (couponModel != null) {
			couponModel = null;
		}
	}

	public void logout() {

		clearSponsorCouponList();
		setSelectedCouponNull();
	}

	@Override
	public int eventNotify(int eventId, Object eventData) {
		// Unregistering happens for any event id, so a new RedeemCoupon call is needed to receive
		// another reply.
		NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
		Log.i(_TAG, " " + eventId);

		ServerResponse response = (ServerResponse) eventData;
		int errorCodeID = response.getErrorCode();
		Log.i(_TAG, "Error code id:" + errorCodeID);
		Object obj_response = response.getResponseObject();
		switch (eventId) {
			case 220 : {
				if (errorCodeID == 0) {
					NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(221, response);
				} else {
					// On a non-zero error code the response object is cast to ErrorInfo. A code of
					// 204 maps to 222, 400 maps to 166, and anything else maps to 167.
					ErrorInfo info = (ErrorInfo) obj_response;
					int error_code = info.getErrorCode();
					if (error_code == 204) {

						NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(222, response);

					} else if (error_code == 400) {

						NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, response);

					} else {
						NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
					}
				}
				break;
			}
			default :

		}

		return 2;
	}

}
