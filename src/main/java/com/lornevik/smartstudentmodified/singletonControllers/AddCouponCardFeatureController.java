/*
 * Sends an add-coupon-to-cart request through a lazily created singleton and passes on the
 * server's verdict. getAddCouponCartItemFromServer registers on notifier 10 and then sends the
 * AddCouponCartItem request. eventNotify handles event 605: it passes on 606 on success, 607 for
 * error 204, 166 for error 400, and 167 otherwise. The class stores none of the reply.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.AddCouponCartItem;

public class AddCouponCardFeatureController implements  IEventListener
{

    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;
    public static AddCouponCardFeatureController _featureController;
    private AddCouponCardFeatureController() {
    }
    public static AddCouponCardFeatureController getInstance()
    {
        if(_featureController==null)
        {
            _featureController=new AddCouponCardFeatureController();
        }
        return _featureController;
    }

    /**
     * Registration happens before send() so the reply finds this listener; each call registers
     * again, because eventNotify drops the listener after one notification.
     */
    public void getAddCouponCartItemFromServer(String student_id,String user_prn, String coupon_id, String card_id)
    {
        _registerEventListeners();
        AddCouponCartItem mService=new AddCouponCartItem(student_id,user_prn,coupon_id,card_id);
        mService.send();

    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }


    public void clearActivityList() {
    }

    @Override
    public int eventNotify(int eventId, Object obj) {
        // Removing the listener first means an event id other than 605 still uses up the
        // registration, with nothing passed on.
        NotifierFactory.getInstance().getNotifier(10)
                .unRegisterListener(this);
        Log.i(_TAG," " + eventId);
        ServerResponse response = (ServerResponse) obj;
        int errorCode = response.getErrorCode();
        Log.i(_TAG,"Error code id:"+errorCode);
        Object responseData = response.getResponseObject();

        switch(eventId)
        {
            case 605:

                // On success the raw response is passed on unchanged with event 606; listeners
                // read any payload from it.
                if(errorCode == 0){


                    NotifierFactory
                            .getInstance()
                            .getNotifier(10)
                            .eventNotifyOnThread(606, response);

                }else{
                    // A non-zero error code is expected to carry an ErrorInfo. For example, an
                    // inner code of 204 passes on 607, 400 passes on 166, and 500 passes on 167.
                    ErrorInfo errorInfo = (ErrorInfo) responseData;
                    int errCode = errorInfo.getErrorCode();
                    if (errCode == 204) {
                        NotifierFactory
                                .getInstance()
                                .getNotifier(10)
                                .eventNotifyOnThread(607, response);

                    }else if(errCode == 400){
                        NotifierFactory
                                .getInstance()
                                .getNotifier(10)
                                .eventNotifyOnThread(166, response);
                    }else{
                        NotifierFactory
                                .getInstance()
                                .getNotifier(10)
                                .eventNotifyOnThread(167, response);
                    }
                }
                break;
            default:
        }
        return 2;
    }

}
