/*
 * Fetches a sponsor's products from the server and keeps the last list, plus one product chosen by
 * the UI, for other screens. getSponsorProductFromServer registers the shared instance on notifier
 * 10 and sends the request. eventNotify removes that registration on the first event. For event
 * 223 it stores the list and fires 224, or maps the ErrorInfo code to 225, 166 or 167. logout
 * drops the list but keeps the selected product.
 */
package com.lornevik.smartstudentmodified.singletonControllers;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.SponsorProductModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.SponsorProduct;

import java.util.ArrayList;

public class SponsorProductFeatureController implements IEventListener {

    public static SponsorProductFeatureController _sponsorProductFeatureController = null;
    private final String _TAG = this.getClass().getSimpleName();
    boolean flag = false;

    /**
     * Each successful reply replaces this list outright, so no reset is needed between loads.
     */
    private ArrayList<SponsorProductModel> arr_product = null;
    /**
     * Set only through setSeletedSponsorProduct; no server reply writes it.
     */
    private SponsorProductModel productModel = null;

    private SponsorProductFeatureController() {}

    public static SponsorProductFeatureController getInstance() {
        if (_sponsorProductFeatureController == null)
            _sponsorProductFeatureController = new SponsorProductFeatureController();
        return _sponsorProductFeatureController;
    }

    public void getSponsorProductFromServer(String vendorId) {

        // Registering before send makes sure the listener is in place to catch the reply event.
        _registerEventListeners();
        SponsorProduct productCall = new SponsorProduct(vendorId);
        productCall.send();
    }

    private void _registerEventListeners()
    {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    public SponsorProductModel getSeletedSponsorProduct()
    {
        return productModel;
    }

    public void setSeletedSponsorProduct(SponsorProductModel productModel)
    {
        this.productModel = productModel;
    }

    /**
     * This will return the list of sponsor products.
     */
    public ArrayList<SponsorProductModel> getSponsorProduct() {
        return this.arr_product;
    }

    /**
     * This will clear the list of sponsor products.
     */
    public void clearSponsorProductList() {

        // An empty list is left in place; only a non-empty list is cleared and then nulled.
        if (arr_product != null && arr_product.size() > 0) {
            arr_product.clear();
            arr_product = null;
        }
    }

    /**
     * This will set the list of sponsor products to null.
     */
    public void setSelectedProductNull()
    {
        // Nulls the product list whatever its size; productModel is not touched.
        if (arr_product != null)
        {
            arr_product = null;
        }
    }

    public void logout()
    {
        clearSponsorProductList();
        setSelectedProductNull();
    }

    @Override
    public int eventNotify(int eventId, Object eventData)
    {
        // Any event ends the listening, even one other than 223.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);
        ServerResponse response = (ServerResponse) eventData;
        int errorCodeId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + errorCodeId);
        Object responseObj = response.getResponseObject();

        if (eventId == 223) {
            // successfully got the list of products from the server.
            if (errorCodeId == 0) {
                // This cast is unchecked: the reply is taken to hold an ArrayList of
                // SponsorProductModel, and the same object becomes the stored list.
                arr_product = (ArrayList<SponsorProductModel>) responseObj;
                NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(224, response);
            }
            // failed to get the list of products from the server
            else {
                ErrorInfo errorInfo = (ErrorInfo) responseObj;
                if (errorInfo.getErrorCode() == 204) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(225, response);
                }
                else if(errorInfo.getErrorCode()== 400)
                {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166,response);
                }
                else {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                }
            }
        }
        // Returns 2 in every case.
        return 2;
    }
}
