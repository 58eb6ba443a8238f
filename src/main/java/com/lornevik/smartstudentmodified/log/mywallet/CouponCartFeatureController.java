/*
 * Sends vendor coupon and coupon cart requests: list by category and offset, cart contents,
 * confirm, buy and delete. Their replies arrive on notifier 10 and are turned into result events
 * on the same notifier. Each send increments pendingRequests and registers the listener.
 * eventNotify decrements the count on replies 214, 217, 608 and 711 and unregisters when it
 * reaches zero. Successful list replies replace vendorCouponModelArrayList, which screens read
 * through the getters along with the selected coupon and the last paging offset; logout resets
 * those three.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.BuySponsorCoupon;
import com.lornevik.smartstudentmodified.webservices.ConfirmCouponCartItem;
import com.lornevik.smartstudentmodified.webservices.DeleteCouponCartItem;
import com.lornevik.smartstudentmodified.webservices.GetCouponsFromCart;
import com.lornevik.smartstudentmodified.webservices.GetVendorCouponFromServer;

import java.util.ArrayList;

/**
 * Process-wide singleton for vendor coupon and cart calls. Each request registers this listener on
 * notifier 10, and it is unregistered once every pending request has had its reply.
 */
public class CouponCartFeatureController implements IEventListener {
    /**
     * The runtime class's simple name, used only for logging.
     */
    private final String _TAG = getClass().getSimpleName();
    private ArrayList<VendorCouponModel> vendorCouponModelArrayList = new ArrayList<>();
    private VendorCouponModel selectedVendorCouponModel = null;
    /**
     * Shared instance, created lazily by getInstance; it is public and static, so any code can
     * reach or reassign it.
     */
    public static CouponCartFeatureController _SponsorCouponFeatureController;
    /**
     * Paging position kept for callers; only setLastOffset and logout change it.
     */
    private int lastOffset = 0;
    /**
     * Number of requests sent and not yet answered by one of the counted reply events.
     */
    private int pendingRequests = 0;
    boolean flag = false;

    /**
     * Private, so the shared instance is normally obtained through getInstance.
     */
    private CouponCartFeatureController() {
    }

    /**
     * Builds an instance separate from the shared one, with flag set; it starts with its own empty
     * list and zero counters.
     */
    public CouponCartFeatureController(boolean flag) {
        this.flag = flag;
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; logout clears
     * its data but keeps the instance.
     */
    public static CouponCartFeatureController getInstance() {
        if (_SponsorCouponFeatureController == null) {
            _SponsorCouponFeatureController = new CouponCartFeatureController();
        }
        return _SponsorCouponFeatureController;
    }

    /**
     * Every request method registers before sending, so the listener is in place when the reply
     * event arrives. The offset is passed through unchanged, and lastOffset is not updated here.
     */
    public void getSponsorCouponFromServer(String categoryId, int offset) {
        _registerEventListeners();
        GetVendorCouponFromServer getVendorCouponFromServer = new GetVendorCouponFromServer(categoryId, offset);
        getVendorCouponFromServer.send();
    }


    public void getSponsorCouponsFromCart(String s_PRN) {
        _registerEventListeners();
        GetCouponsFromCart getCouponsFromCart = new GetCouponsFromCart(s_PRN);
        getCouponsFromCart.send();
    }

    public void ConfirmCart(String id, String s_PRN, String couponId) {
        _registerEventListeners();
        ConfirmCouponCartItem confirmCouponCartItem = new ConfirmCouponCartItem(id, s_PRN, couponId);
        confirmCouponCartItem.send();
    }

    /**
     * Quantity is sent as an int while price travels as a string.
     */
    public void BuyCoupon(String id, String couponId, String cartId, int Quantity, String price) {
        _registerEventListeners();
        BuySponsorCoupon buySponsorCoupon = new BuySponsorCoupon(id, couponId, cartId, Quantity, price);
        buySponsorCoupon.send();
    }

    public void DeleteCouponItem(String itemId, String cartId) {
        _registerEventListeners();
        DeleteCouponCartItem deleteCouponCartItem = new DeleteCouponCartItem(itemId, cartId);
        deleteCouponCartItem.send();
    }

    /**
     * Counts the request, then registers this listener on notifier 10 with the argument 500.
     */
    private void _registerEventListeners() {
        pendingRequests++;
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    /**
     * Returns the live list, not a copy. A later list reply replaces the reference, so a caller
     * holding the old list won't see the new data.
     */
    public ArrayList<VendorCouponModel> getVendorCouponModelArrayList() {
        return vendorCouponModelArrayList;
    }

    public void setVendorCouponModelArrayList(ArrayList<VendorCouponModel> vendorCouponModelArrayList) {
        this.vendorCouponModelArrayList = vendorCouponModelArrayList;
    }

    public VendorCouponModel getSelectedVendorCouponModel() {
        return selectedVendorCouponModel;
    }

    public void setSelectedVendorCouponModel(VendorCouponModel selectedVendorCouponModel) {
        this.selectedVendorCouponModel = selectedVendorCouponModel;
    }

    /**
     * Empties the current list in place, which also empties it for any caller holding that
     * reference.
     */
    public void clearVendorCouponList() {
        vendorCouponModelArrayList.clear();
    }

    public int getLastOffset() {
        return lastOffset;
    }

    public void setLastOffset(int lastOffset) {
        this.lastOffset = lastOffset;
    }

    /**
     * Resets the list, selection and offset, but not pendingRequests or the listener registration.
     */
    public void logout() {
        vendorCouponModelArrayList.clear();
        selectedVendorCouponModel = null;
        lastOffset = 0;
    }


    @Override
    public int eventNotify(int eventId, Object data) {
        // Unregisters only after the reply to the last pending request, so other events and
        // earlier replies leave the listener in place.
        if ((eventId == 214 || eventId == 217 || eventId == 608 || eventId == 711) && --pendingRequests <= 0) {
            // Clamps the count: a counted reply arriving when none was pending takes it from 0 to
            // -1, and this sets it back to 0.
            pendingRequests = 0;
            NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        }
        Log.i(_TAG, " " + eventId);
        // Every event this listener receives must carry a ServerResponse, because the cast runs
        // before the event id is checked.
        ServerResponse response = (ServerResponse) data;
        int errId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + errId);
        Object obj = response.getResponseObject();
        // Each handled reply maps to result events. Error code 0 gives the success event.
        // Otherwise obj must be an ErrorInfo, and its own code picks the outcome: 204 gives the
        // empty-result event, 400 gives event 166 and any other value gives event 167.
        switch (eventId) {
            case 195:
                if (errId == 0) {
                    // The reply object replaces the list reference rather than being merged into
                    // it.
                    vendorCouponModelArrayList = (ArrayList<VendorCouponModel>) obj;
                    // Listeners on notifier 10 receive 601 with the full response once the list is
                    // stored.
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(601, response);
                } else {
                    ErrorInfo errorInfo = (ErrorInfo) obj;
                    switch (errorInfo.getErrorCode()) {
                        case 204:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(602, response);
                            break;
                        case 400:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, response);
                            break;
                        default:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                            break;
                    }
                }

                break;

            // Same pattern as 195, with 215 for success and 216 for an empty result.
            case 214:
                if (errId == 0) {
                    vendorCouponModelArrayList = (ArrayList<VendorCouponModel>) obj;
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(215, response);
                } else {
                    ErrorInfo errorInfo = (ErrorInfo) obj;
                    switch (errorInfo.getErrorCode()) {
                        case 204:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(216, response);
                            break;
                        case 400:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, response);
                            break;
                        default:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                            break;
                    }
                }
                break;

            // Same pattern again, with 218 for success and 219 for an empty result.
            case 217:
                if (errId == 0) {
                    vendorCouponModelArrayList = (ArrayList<VendorCouponModel>) obj;
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(218, response);
                } else {
                    ErrorInfo errorInfo = (ErrorInfo) obj;
                    switch (errorInfo.getErrorCode()) {
                        case 204:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(219, response);
                            break;
                        case 400:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, response);
                            break;
                        default:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                            break;
                    }
                }
                break;

            // Leaves the list untouched and only forwards 712 on success or 713 on an empty
            // result.
            case 711:
                if (errId == 0) {
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(712, response);
                } else {
                    ErrorInfo errorInfo = (ErrorInfo) obj;
                    switch (errorInfo.getErrorCode()) {
                        case 204:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(713, response);
                            break;
                        case 400:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(166, response);
                            break;
                        default:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(167, response);
                            break;
                    }
                }
                break;

            default:
                break;
        }
        return 2;
    }
}
