/*
 * Drives quick student registration and school-id validation. quickRegOnServer and
 * validateSchoolId each register this controller with notifier 10 and send a QuickRegistration or
 * SchoolIdValidation request. eventNotify then unregisters the controller and re-publishes the
 * ServerResponse under a success or error event. Only a successful 277 response is kept, as the
 * list returned by getRegisterdStudentList. Because one registration serves one reply, each
 * request method registers again before sending.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.StudRegModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.QuickRegistration;
import com.lornevik.smartstudentmodified.webservices.SchoolIdValidation;

import java.util.ArrayList;

public class QuickRegFeatureController implements IEventListener {

	public static QuickRegFeatureController _FeatureController;
    boolean flag = false;
	private final String _TAG = this.getClass().getSimpleName();
    /**
     * Null until a successful 277 response. logout returns it to null whether or not it held
     * items.
     */
    public ArrayList<StudRegModel> _student_reg =null;
	private StudRegModel studRegModel =null;
	private QuickRegFeatureController() {

	}

	/**
	 * Creates the controller on the first call and returns the same object afterwards, so the
	 * stored list is shared.
	 */
	public static QuickRegFeatureController getInstance() {
		if (_FeatureController == null) {
			_FeatureController = new QuickRegFeatureController();
		}
		return _FeatureController;
	}

    /**
     * The eight values go to QuickRegistration in the order they are received.
     */
    public void quickRegOnServer(String firstname,String surname,String stuid,
                                               String email, String phone, String password,
                                               String token, String source) {
        _registerEventListeners();
        new QuickRegistration(firstname, surname, stuid, email, phone, password, token, source).send();
    }

	public void validateSchoolId(String stuid) {
        _registerEventListeners();
        new SchoolIdValidation(stuid).send();
    }
    
	/**
	 * eventNotify removes this registration on its first call, so it lasts for one reply.
	 */
	private void _registerEventListeners() {
		NotifierFactory.getInstance()
				.getNotifier(10)
				.registerListener(this, 500);

	}

	public ArrayList<StudRegModel> getRegisterdStudentList() {
		return _student_reg;
	}
	public void setRegisteredStudent(StudRegModel registrdStudent) {
		 this.studRegModel = registrdStudent;
	}

    /**
     * Clears a non-empty list and then drops the reference. An empty list is left as an empty
     * list.
     */
    public void clearStudentList() {
        
        if(_student_reg!=null && _student_reg.size()>0) {
        	_student_reg.clear();
        	_student_reg = null;
        }
    }

    /**
     * Sets the registered-student list reference to null when it is set; no other field is
     * touched.
     */
    public void setSelectedSponsorNull() {
        if(_student_reg!=null) {
        	_student_reg=null;
        	
        }
      }

    public void logout(){
        
        clearStudentList();
        setSelectedSponsorNull();
        
    }
    
	/**
	 * Handles 277 and 280 the same way apart from their event ids. Any other eveid only
	 * unregisters, and 2 is always returned.
	 */
	@Override
	public int eventNotify(int eveid, Object oevet) {
		NotifierFactory.getInstance()
				.getNotifier(10)
				.unRegisterListener(this);
		Log.i(_TAG, " " + eveid);
		ServerResponse response = (ServerResponse) oevet;
		// This outer code separates success (0) from failure. On failure the ErrorInfo payload's
		// own code picks the event.
		int errorCode = response.getErrorCode();
		Log.i(_TAG, "Error code id:" + errorCode);
		Object responseObject = response.getResponseObject();

		switch (eveid) {

		case 277:
			if (errorCode == 0) {
				// The list is stored before 278 is published, so handlers of 278 can read it
				// through getRegisterdStudentList.
				_student_reg=(ArrayList<StudRegModel>) responseObject;
				NotifierFactory
						.getInstance()
						.getNotifier(
								10)
						.eventNotifyOnThread(
								278,
								response);

			} else {
				// Example: a failed 277 whose ErrorInfo code is 204 publishes 279, 400 publishes
				// 166, and any other code, such as 500, publishes 167.
				int errorCodeID = ((ErrorInfo) responseObject).getErrorCode();
				if (errorCodeID == 204) {
					NotifierFactory

							.getInstance()
							.getNotifier(
									10)
							.eventNotifyOnThread(
									279,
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

            case 280:
                // A successful 280 publishes 281 without storing anything. On failure, 204 maps to
                // 282, 400 to 166 and any other code to 167.
                if (errorCode == 0) {
                    NotifierFactory
                            .getInstance()
                            .getNotifier(
                                    10)
                            .eventNotifyOnThread(
                                    281,
                                    response);

                } else {
                    int errorCodeID = ((ErrorInfo) responseObject).getErrorCode();
                    if (errorCodeID == 204) {
                        NotifierFactory

                                .getInstance()
                                .getNotifier(
                                        10)
                                .eventNotifyOnThread(
                                        282,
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
