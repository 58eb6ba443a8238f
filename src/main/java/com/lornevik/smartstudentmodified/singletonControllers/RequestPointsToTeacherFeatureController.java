/*
 * Sends a points request from one user to a teacher, carrying sender and receiver names, the
 * sender image, a device id and a point type, and relays the server reply as events on notifier
 * 10. RequestPointsToTeacher registers this singleton and then sends the request. eventNotify
 * unregisters it and, for event 301, posts 302 on success, or 303, 166 or 167 for ErrorInfo codes
 * 204, 400 or any other code.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.RequestForPointsToTeacher;

public class RequestPointsToTeacherFeatureController
		implements
			IEventListener {

	public static RequestPointsToTeacherFeatureController _requestPointsFeatureController;
	private final String _TAG = getClass().getSimpleName();
	boolean flag = false;

	private RequestPointsToTeacherFeatureController() {

	}

	public static RequestPointsToTeacherFeatureController getInstance() {
		if (_requestPointsFeatureController == null) {
			_requestPointsFeatureController = new RequestPointsToTeacherFeatureController();
		}

		return _requestPointsFeatureController;
	}

	public void RequestPointsToTeacher(String send_from, String send_to, String amount, String sender_name, String receiver_name, String sender_image, String device_id, String pointType) {
		// The order matters: registering after send() could let the reply arrive with no listener
		// attached.
		_registerEventListeners();
		RequestForPointsToTeacher objRequestPoints = new RequestForPointsToTeacher(send_from, send_to, amount, sender_name, receiver_name, sender_image, device_id, pointType);
		objRequestPoints.send();
	}

	private void _registerEventListeners() {
		// server response notifier
		NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);

	}

	@Override
	public int eventNotify(int eventId, Object eventData) {
		// Unregisters on whatever event arrives, so one request yields one handled reply and each
		// new request registers afresh.
		NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
		Log.i(_TAG, " " + eventId);

		ServerResponse response = (ServerResponse) eventData;
		int errorCodeID = response.getErrorCode();
		Log.i(_TAG, "Error code id:" + errorCodeID);
		Object obj_response = response.getResponseObject();
		switch (eventId) {
			case 301 : {
				if (errorCodeID == 0) {
					NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(302, response);
				} else {
					// This branch runs only for a non-zero response error code. It casts the
					// payload to ErrorInfo and uses that object's own code to choose the event.
					ErrorInfo info = (ErrorInfo) obj_response;
					int error_code = info.getErrorCode();
					if (error_code == 204) {

						NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(303, response);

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

		// The result is 2 for every event, handled or not.
		return 2;
	}

}
