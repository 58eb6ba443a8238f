/*
 * Sends a points request built from a student id, amount, teacher id, point type, PRN and
 * description, and maps the server reply to events on notifier 10. Request_Points_To_Student
 * registers this singleton before sending so the reply reaches eventNotify. eventNotify
 * unregisters the singleton and, for event 238, posts 239 on success; otherwise it posts 240 for
 * ErrorInfo code 204, 166 for 400 and 167 for any other code. Other event ids are only logged.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.RequestPoints;

public class RequestPointsFeatureController
		implements
			IEventListener {

	public static RequestPointsFeatureController requestPointsFeatureController;
	private final String _TAG = getClass().getSimpleName();
	boolean flag = false;

	private RequestPointsFeatureController() {

	}

	public static RequestPointsFeatureController getInstance() {
		if (requestPointsFeatureController == null) {
			requestPointsFeatureController = new RequestPointsFeatureController();
		}

		return requestPointsFeatureController;
	}

	public void Request_Points_To_Student(String student_id, String amount, String teacher_id, String pointType, String prn, String description) {
		// Registering first ensures the listener is in place before the request can produce its
		// reply.
		_registerEventListeners();
		RequestPoints objFeesPayment = new RequestPoints(student_id, amount, teacher_id, pointType, prn, description);
		objFeesPayment.send();
	}

	private void _registerEventListeners() {
		// server response notifier
		NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);

	}

	@Override
	public int eventNotify(int eventId, Object eventData) {
		// Removal happens before the event id is checked, so even an unrelated event ends this
		// request's listening.
		NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
		Log.i(_TAG, " " + eventId);

		ServerResponse response = (ServerResponse) eventData;
		int errorCodeID = response.getErrorCode();
		Log.i(_TAG, "Error code id:" + errorCodeID);
		Object obj_response = response.getResponseObject();
		switch (eventId) {
			case 238 : {
				if (errorCodeID == 0) {
					NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(239, response);
				} else {
					// The response object is only treated as an ErrorInfo when the response's own
					// error code is non-zero.
					ErrorInfo info = (ErrorInfo) obj_response;
					int error_code = info.getErrorCode();
					if (error_code == 204) {

						NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(240, response);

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
