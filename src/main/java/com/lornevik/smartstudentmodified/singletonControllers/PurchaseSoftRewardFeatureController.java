/*
 * Sends a soft-reward purchase through PurchaseSoftRewrd and turns its result into notifier 10
 * events. PurchaseWaterPoints registers this controller and sends the request; eventNotify
 * unregisters it and re-publishes the ServerResponse. Nothing from the response is stored here.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.PurchaseSoftRewrd;

public class PurchaseSoftRewardFeatureController implements IEventListener {

	public static PurchaseSoftRewardFeatureController _softRewardFeatureController;
    boolean flag = false;
	private final String _TAG = this.getClass().getSimpleName();
    
	private PurchaseSoftRewardFeatureController() {

	}
    
	/**
	 * Creates the controller on the first call and returns the same object afterwards.
	 */
	public static PurchaseSoftRewardFeatureController getInstance() {
		if (_softRewardFeatureController == null) {
			_softRewardFeatureController = new PurchaseSoftRewardFeatureController();
		}
		return _softRewardFeatureController;
	}
    
	/**
	 * Registration must happen before send so the reply reaches eventNotify. The three values are
	 * passed on in order.
	 */
	public void PurchaseWaterPoints(String v1, String v2,String v3) {
         _registerEventListeners();
        new PurchaseSoftRewrd(v1, v2,v3).send();

	}
   
	
	private void _registerEventListeners() {
		NotifierFactory.getInstance()
				.getNotifier(10)
				.registerListener(this, 500);

	}
    
        
/**
 * Only eveid 325 is handled. Error code 0 publishes 326; on failure, ErrorInfo code 204 publishes
 * 327, 400 the shared 166 and any other value 167. Any other eveid only unregisters, and 2 is
 * returned in all cases.
 */
@Override
	public int eventNotify(int eveid, Object oevet) {
		NotifierFactory.getInstance()
				.getNotifier(10)
				.unRegisterListener(this);
		Log.i(_TAG, " " + eveid);
		ServerResponse response = (ServerResponse) oevet;
		int errorCode = response.getErrorCode();
		Log.i(_TAG, "Error code id:" + errorCode);
		Object responseObject = response.getResponseObject();

		switch (eveid) {

		case 325:
			if (errorCode == 0) {
				NotifierFactory
						.getInstance()
						.getNotifier(
								10)
						.eventNotifyOnThread(
								326,
								response);

			} else {
				int errorCodeID = ((ErrorInfo) responseObject).getErrorCode();
				if (errorCodeID == 204) {
					NotifierFactory
							.getInstance()
							.getNotifier(
									10)
							.eventNotifyOnThread(
									327,
									response);

				} else if (errorCodeID == 400) {
					NotifierFactory
							.getInstance()
							.getNotifier(
									10)
							.eventNotifyOnThread(
									166,
									response);

				} else {
					NotifierFactory
							.getInstance()
							.getNotifier(
									10)
							.eventNotifyOnThread(
									167,
									response);
				}
			}

			break;

		}
 
 
		return 2;

	}

}
