/*
 * Sends a cookie coupon redemption request and turns the server reply into follow-up events on
 * notifier 10. RedeemCoupon stores the student PRN, coupon points and coupon code in this
 * singleton, registers it as a listener and then sends the request. eventNotify later unregisters
 * it and, for event 229, posts 230 on success or 231, 166 or 167 on error. On a success whose
 * response text contains "OK", it replaces the coupon selected in GenerateCouponFeatureController
 * with one carrying the stored points, and writes the same values to the local database.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.RedeemCookiesCoupon;

public class RedeemCookiesCouponFeatureController
		implements
			IEventListener {

	public static RedeemCookiesCouponFeatureController _CookiesCouponFeatureController;
	private final String _TAG = getClass().getSimpleName();
	boolean flag = false;
	String couponpoints = "0", couponcode = "", student_Prn ="";

	private RedeemCookiesCouponFeatureController() {

	}

	public static RedeemCookiesCouponFeatureController getInstance() {
		if (_CookiesCouponFeatureController == null) {
			_CookiesCouponFeatureController = new RedeemCookiesCouponFeatureController();
		}

		return _CookiesCouponFeatureController;
	}

	/**
	 * Only coupon_points, couponCode and student_prn are kept for the reply; couponCode, not
	 * coupon_Code, becomes the stored code. Each call overwrites these fields, so a reply is
	 * handled with the values of the most recent call. The listener is registered before send() so
	 * that the reply can reach eventNotify.
	 */
	public void RedeemCoupon(String couponCode, String amount, String teacher_id, String student_prn,String coupon_Code,String name_sponsor,String coupon_points,String points_type,String validity_in_days,String activity,String coupon_amount) {
		this.student_Prn = student_prn;
		this.couponpoints = coupon_points;
		this.couponcode = couponCode;
		_registerEventListeners();
		RedeemCookiesCoupon objSponsor = new RedeemCookiesCoupon(couponCode, amount, teacher_id, student_prn, coupon_Code,name_sponsor,coupon_points,points_type,validity_in_days,activity,coupon_amount);
		objSponsor.send();
	}

	private void _registerEventListeners() {
		// server response notifier
		NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);

	}

	@Override
	public int eventNotify(int eventId, Object eventData) {
		// Unregisters on every event, before the id is checked, so each request is handled once
		// and a later RedeemCoupon must register again.
		NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
		Log.i(_TAG, " " + eventId);

		ServerResponse response = (ServerResponse) eventData;
		int errorCodeID = response.getErrorCode();
		Log.i(_TAG, "Error code id:" + errorCodeID);
		Object obj_response = response.getResponseObject();
		switch (eventId) {
			case 229 : {
				if (errorCodeID == 0) {
					// The success event is posted before the "OK" check, so it goes out even when
					// the body lacks "OK" and no local update follows.
					NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(230, response);
					if (obj_response.toString().contains("OK")) {

						CookieCouponModel model_coupon = GenerateCouponFeatureController.getInstance().getSelectedCookieCoupon();

						// Copies the selected coupon's code, generation date and validity, and
						// replaces its amount with the stored points as both text and int. For
						// example, "50" gives "50" and 50. parseInt throws NumberFormatException
						// if couponpoints is not a whole number.
						CookieCouponModel cook_coupon = new CookieCouponModel(model_coupon.getCpCode(), couponpoints, Integer.parseInt(couponpoints), model_coupon.getCpGenDate(), model_coupon.getValidity());

						GenerateCouponFeatureController.getInstance().setSelectedCookieCoupon(cook_coupon);
						MainApplication.dbhelper.updateCouponPoints(couponpoints,couponcode,student_Prn);
					}
				} else {
					// A non-zero error code means the response object is read as an ErrorInfo. Its
					// code 204 picks event 231, 400 picks 166, and any other code picks 167.
					ErrorInfo info = (ErrorInfo) obj_response;
					int error_code = info.getErrorCode();
					if (error_code == 204) {

						NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(231, response);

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

		// Returns 2 on every path, whatever the event id.
		return 2;
	}

}
