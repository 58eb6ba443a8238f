/*
 * Handles friend-request traffic. getNewRequestFromServer and getAcceptRequestListFromServer each
 * register this controller with notifier 10 and send a NewRequest or AcceptRequest call.
 * eventNotify then unregisters the controller and re-publishes the ServerResponse under a success
 * or error event. A successful 256 response becomes the stored request list, readable through
 * getRequestList, while 334 only forwards its result. A selected request can also be kept here for
 * other screens.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.FriendRequestModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.AcceptRequest;
import com.lornevik.smartstudentmodified.webservices.NewRequest;

import java.util.ArrayList;

public class NewRequestFeatureController implements IEventListener {

	public static NewRequestFeatureController _newRequestFeatureController;
    boolean flag = false;
	private final String _TAG = this.getClass().getSimpleName();
    /**
     * Stays null until a successful 256 response, so getRequestList returns null before the first
     * load and again after logout.
     */
    private ArrayList<FriendRequestModel> arr_request = null;
	private FriendRequestModel requestModel =null;

	private NewRequestFeatureController() {

	}
    
	/**
	 * Creates the controller on the first call and hands back the same object afterwards, so the
	 * stored list and selection are shared.
	 */
	public static NewRequestFeatureController getInstance() {
		if (_newRequestFeatureController == null) {
			_newRequestFeatureController = new NewRequestFeatureController();
		}
		return _newRequestFeatureController;
	}
    
	public void getNewRequestFromServer(String v1, String v2) {
         _registerEventListeners();
        new NewRequest(v1, v2).send();

	}

	/**
	 * Registers inline with the same call that _registerEventListeners makes, then passes v1, v2,
	 * s4, s5 and email to AcceptRequest in that order.
	 */
	public void getAcceptRequestListFromServer(String v1, String v2,
                                               String v3,String s4,String s5,String s6,String s7,String email) {
        NotifierFactory
                .getInstance()
                .getNotifier(10)
                .registerListener(this, 500);
        new AcceptRequest(v1, v2, s4, s5,email).send();
	}
    
    	
	/**
	 * A registration covers a single reply, since eventNotify unregisters on its first call. Each
	 * request method must therefore register again.
	 */
	private void _registerEventListeners() {
		NotifierFactory.getInstance()
				.getNotifier(10)
				.registerListener(this, 500);

	}

	public FriendRequestModel getSeletedRequest() {
		return requestModel;
	}
	 public void setSeletedRequest(FriendRequestModel requestModel) {
		 this.requestModel = requestModel;
	}
 
	public ArrayList<FriendRequestModel> getRequestList() {
		return arr_request;
	}
	/**
	 * Empties the list in place when it has items, so a caller still holding the old reference
	 * sees it empty.
	 */
	public void clearRequestList() {
        
        if(arr_request!=null && arr_request.size()>0) {
        	arr_request.clear();
        	
        }
    }

    public void setRequestNull() {
        if(arr_request!=null) {
        	arr_request=null;
        	
        }
      }

    /**
     * Clearing runs first so that any list object other code holds is emptied; only then is the
     * field set to null.
     */
    public void logout(){
        
        clearRequestList();
        setRequestNull();
        
    }
    
	/**
	 * Unregisters before doing anything else, then casts the payload to ServerResponse. An eveid
	 * other than 256 or 334 forwards nothing, and 2 is returned in every case.
	 */
	@Override
	public int eventNotify(int eveid, Object oevet) {
		NotifierFactory.getInstance()
				.getNotifier(10)
				.unRegisterListener(this);
		Log.i(_TAG, " " + eveid);
		ServerResponse response = (ServerResponse) oevet;
		// This outer code separates success (0) from failure. On failure the ErrorInfo payload's
		// own code chooses the event.
		int errorCode = response.getErrorCode();
		Log.i(_TAG, "Error code id:" + errorCode);
		Object responseObject = response.getResponseObject();
        switch (eveid) {

          case 256:
 
                if (errorCode == 0) {

                // The list is stored before 257 is published, so handlers of 257 can read it
                // through getRequestList.
                arr_request=(ArrayList<FriendRequestModel>) responseObject;
        
                NotifierFactory.getInstance()
                        .getNotifier(10)
                        .eventNotifyOnThread(
                                257,
                                response);

            } else {
                // Example: an ErrorInfo code of 204 publishes 258, 400 publishes the shared 166,
                // and any other code publishes 167.
                int errorCodeID = ((ErrorInfo) responseObject).getErrorCode();
                if (errorCodeID == 204) {
                    NotifierFactory
                            .getInstance()
                            .getNotifier(
                                    10)
                            .eventNotifyOnThread(
                                    258,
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

            case 334:

                // A successful accept call publishes 335; nothing from this response is stored.
                if (errorCode == 0) {

                    NotifierFactory.getInstance()
                            .getNotifier(10)
                            .eventNotifyOnThread(
                                    335,
                                    response);

                } else {
                    // A 400 maps to 166; a 204 and anything else to 336.
                    int errorCodeID = ((ErrorInfo) responseObject).getErrorCode();
                    if (errorCodeID == 400) {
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
                                        336,
                                        response);
                    }
                }
                break;

            }
 
 
		return 2;

	}

}
