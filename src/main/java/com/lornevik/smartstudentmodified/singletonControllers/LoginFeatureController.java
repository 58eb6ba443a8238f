/*
 * Handles student sign-in for the app. Each request method registers this controller with notifier
 * 10 and sends a web-service request. When the notifier later calls eventNotify, the controller
 * unregisters, reads the ServerResponse and re-publishes it on the same notifier under a success
 * or error event id. The student list and the selected student are kept here between screens: a
 * successful 298 replaces the list, and logout clears both. A successful 163 or 298 sets the
 * stored login flag to true, and a failure of either sets it to false.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.utils.SmartCookieSharedPreferences;
import com.lornevik.smartstudentmodified.webservices.ForgotPassword;
import com.lornevik.smartstudentmodified.webservices.SocialLogin;
import com.lornevik.smartstudentmodified.webservices.StudentLogin;
import com.lornevik.smartstudentmodified.webservices.StudentLogin_V3;

import java.util.ArrayList;

public class LoginFeatureController implements IEventListener {
	/**
	 * Set lazily by getInstance. Because it is public and static, other code can also read or
	 * replace it directly.
	 */
	public static LoginFeatureController _loginFeatureController;

    boolean flag = false;
    /**
     * Starts as an empty list. It is replaced wholesale by set_studentList or by a successful 298
     * response, and clearStudentList empties it in place.
     */
    public ArrayList<Student> _studentList = new ArrayList<>();
	private Student _seletedStudent;
	private final String _TAG = this.getClass().getSimpleName();


	private LoginFeatureController() {

	}

	/**
	 * Creates the controller on the first call and returns that same object afterwards, so every
	 * caller shares the list and selection held here.
	 */
	public static LoginFeatureController getInstance() {
		if (_loginFeatureController == null) {
			_loginFeatureController = new LoginFeatureController();
		}
		return _loginFeatureController;
	}

	private String feedback;

	/**
	 * Registration comes before send so the controller is already listening when the notifier
	 * fires. The five values reach StudentLogin in the order received.
	 */
	public void getlogindataFromServer(String v1, String v2, String v3,String v4,String v5) {
		_registerEventListeners();
		new StudentLogin(v1, v2, v3,v4,v5).send();
	}


	public void getlogindataFromServer_v3(String v1, String v2, String v3,String v4,
                                          String v5,String v6,String v7,String v8,String v9,
                                          String v10,String v11,String v12,String v13,String v14) {
		_registerEventListeners();
		new StudentLogin_V3(v1, v2, v3,v4,v5,v6,v7,
                v8,v9,v10,v11,v12,v13,v14).send();
	}

	/**
	 * Uses the same register-then-send pattern as the other request methods and passes all
	 * seventeen values to SocialLogin unchanged.
	 */
	public void getSociallogindataFromServer(String v1, String v2, String v3,
			String v4, String v5, String v6,String v7,String v8,String v9,
			String v10, String v11, String v12,String v13,String v14,String v15,String v16,String v17) {
		_registerEventListeners();
		new SocialLogin(v1, v2, v3, v4, v5, v6,v7,v8,v9,v10, v11, v12,v13,v14,v15,v16,v17)
				.send();
	}

	public void ForgotPasswordFromServer(String v1, String v2) {
		_registerEventListeners();
		new ForgotPassword(v1, v2).send();
	}

	/**
	 * One registration serves one reply, because eventNotify removes it on its first call. That is
	 * why every request method calls this again before sending.
	 */
	private void _registerEventListeners() {
		NotifierFactory.getInstance()
				.getNotifier(10)
				.registerListener(this, 500);
		
	}


	public Student getSeletedStudent() {
		return _seletedStudent;
	}

    public void setSeletedStudent(Student student) {
        _seletedStudent = student;
    }

	public ArrayList<Student> getStudentList() {
		return _studentList;
	}

	public void set_studentList(ArrayList<Student> _studentList) {
		this._studentList = _studentList;
	}

    /**
     * Empties the existing list object instead of replacing it, so a caller still holding the
     * reference from getStudentList sees it empty too. A null or empty list is left as it is.
     */
    public void clearStudentList() {

        if(_studentList!=null && _studentList.size()>0) {
			_studentList.clear();

        }
    }

    public void setSelectedStudentNull() {
        if(_seletedStudent!=null) {
			_seletedStudent=null;

        } }

    /**
     * Resets both pieces of session state; the stored login flag is not changed here.
     */
    public void logout(){

        clearStudentList();
        setSelectedStudentNull();
    }

	/**
	 * Unregisters first, then casts the payload to ServerResponse. An eveid other than 163, 298 or
	 * 283 only unregisters and forwards nothing, and 2 is returned in every case.
	 */
	@Override
	public int eventNotify(int eveid, Object oevet) {
		NotifierFactory.getInstance()
				.getNotifier(10)
				.unRegisterListener(this);
		Log.i(_TAG, " " + eveid);
		ServerResponse response = (ServerResponse) oevet;
		// This outer code decides success (0) or failure. On failure the payload is cast to
		// ErrorInfo, and that object's own code picks which error event is sent.
		int errorCode = response.getErrorCode();
		Log.i(_TAG, "Error code id:" + errorCode);
		Object responseObject = response.getResponseObject();

		// forward the server result as the matching success or error event
		switch (eveid) {
		case 163:
			// Example: a 163 response with error code 0 is re-sent as 164 and the login flag is
			// set to true.
			if (errorCode == 0) {
				NotifierFactory.getInstance()
						.getNotifier(10)
						.eventNotifyOnThread(
								164,
								response);
				SmartCookieSharedPreferences.setLoginFlag(true);
			}

			else {
                SmartCookieSharedPreferences.setLoginFlag(false);
                // An ErrorInfo code of 204 maps to 1644, 400 maps to the shared 166, and any other
                // value, such as 500, maps to the shared 167.
                int errorCodeID = ((ErrorInfo) responseObject).getErrorCode();
                if (errorCodeID == 204) {
                    NotifierFactory.getInstance()
                            .getNotifier(10)
                            .eventNotifyOnThread(
                                    1644,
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

		case 298:
			if (errorCode == 0) {
				// The whole student list is replaced by the payload before 299 goes out, so
				// handlers of 299 can read it through getStudentList.
				_studentList = (ArrayList<Student>) responseObject;
				NotifierFactory
						.getInstance()
						.getNotifier(
								10)
						.eventNotifyOnThread(
								299,
								response);

				SmartCookieSharedPreferences.setLoginFlag(true);
			} else {
                SmartCookieSharedPreferences.setLoginFlag(false);
				int errorCodeID = ((ErrorInfo) responseObject).getErrorCode();
				if (errorCodeID == 204) {
					NotifierFactory
							.getInstance()
							.getNotifier(
									10)
							.eventNotifyOnThread(
									300,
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

		case 283:
			// Unlike 163 and 298, this path leaves the login flag unchanged. Success maps to 284
			// and a 204 error maps to 285.
			if (errorCode == 0) {
				NotifierFactory
						.getInstance()
						.getNotifier(
								10)
						.eventNotifyOnThread(
								284,
								response);

			} else {
				int errorCodeID = ((ErrorInfo) responseObject).getErrorCode();
				if (errorCodeID == 204) {
					NotifierFactory
							.getInstance()
							.getNotifier(
									10)
							.eventNotifyOnThread(
									285,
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
