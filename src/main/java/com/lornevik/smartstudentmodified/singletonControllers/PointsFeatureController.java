/*
 * Loads a student's points. getPointsdataFromServer registers this controller with notifier 10 and
 * sends StudentPoints. eventNotify then unregisters the controller, stores the returned list and
 * its first entry, and re-publishes the response as a success or error event. On a 204 error the
 * selection becomes an all-zero Points, so getSeletedPoints still returns an object.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.StudentPoints;

import java.util.ArrayList;

public class PointsFeatureController implements IEventListener {

	public static PointsFeatureController _PointsFeatureController;
    boolean flag = false;
    private ArrayList<Points> arr_Points = null;
	private Points points =null;
	private final String _TAG = this.getClass().getSimpleName();
    
	/**
	 * Creates the controller on the first call and returns that same object afterwards.
	 */
	public static PointsFeatureController getInstance() {
		if (_PointsFeatureController == null) {
			_PointsFeatureController = new PointsFeatureController();
		}
		return _PointsFeatureController;
	}
    
	public void getPointsdataFromServer(int v1, String v2,String v3) {
         _registerEventListeners();
        new StudentPoints(v1, v2,v3).send();

	}
    
    	
	private void _registerEventListeners() {
		// Passes 1000 where the other controllers pass 500. Either way, eventNotify removes the
		// registration on its first call.
		NotifierFactory.getInstance()
				.getNotifier(10)
				.registerListener(this, 1000);

	}

	public Points getSeletedPoints() {
		return points;
	}
	 public void setSeletedPoints(Points point) {
		 this.points = point;
	}
 
	public ArrayList<Points> getPoints() {
		return arr_Points;
	}
	 public void setPoints(ArrayList<Points> arr_point) {
		 this.arr_Points = arr_point;
	}
	 
	 /**
	  * Only a non-empty list is cleared and the field set to null. An empty list stays as the same
	  * empty object.
	  */
	 public void clearPointsList() {
	        
	        if(arr_Points!=null && arr_Points.size()>0) {
	        	arr_Points.clear();
	        	arr_Points = null;
	        }
	    }

	 public void setSelectedPointsNull() {
	        if(points!=null) {
	        	points=null;
	        	
	        }
	      }

	    /**
	     * After logout the selection is null, and the list is null unless it was already an empty
	     * list.
	     */
	    public void logout(){
	        
	    	clearPointsList();
	    	setSelectedPointsNull();
	        
	    }
	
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

		case 168:
			if (errorCode == 0) {
				arr_Points=(ArrayList<Points>) responseObject;
				
				
				// The first entry becomes the selected points. An empty or null payload leaves the
				// previous selection in place.
				if(arr_Points!=null && arr_Points.size()>=1)
				points =arr_Points.get(0);
				NotifierFactory
						.getInstance()
						.getNotifier(
								10)
						.eventNotifyOnThread(
								169,
								response);

			} else {
				// Code 204 publishes 170 after the zero fallback, 400 publishes 166, and any other
				// code publishes 167.
				int errorCodeID = ((ErrorInfo) responseObject).getErrorCode();
				if (errorCodeID == 204) {
					// no content: fall back to zero points
					points = new Points(0, 0, 0, 0, 0, 0);
					PointsFeatureController.getInstance().setSeletedPoints(points);
					NotifierFactory
							.getInstance()
							.getNotifier(
									10)
							.eventNotifyOnThread(
									170,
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
