/*
 * Sends cookie coupon requests: one generates a coupon and one lists coupons by date, code and
 * status. Their replies arrive on notifier 10 and are converted into result events on the same
 * notifier. It also holds the current coupon list and the coupon chosen for redemption, which the
 * cookie coupon fragment and adapter set and read. A registration lasts for one delivered event.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import android.util.Log;

import com.lornevik.smartstudentmodified.communication.ErrorInfo;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.webservices.GenerateCoupon;
import com.lornevik.smartstudentmodified.webservices.GetCookiesCouponFromServer;

import java.util.ArrayList;

public class GenerateCouponFeatureController implements IEventListener {
    private final String _TAG = getClass().getSimpleName();
    boolean flag = false;
    /**
     * Current coupon list. Successful replies and setCookieCouponModelArrayList both replace it,
     * so the list object it refers to changes over time.
     */
    private ArrayList<CookieCouponModel> cookieCouponModelArrayList;
    /**
     * Coupon picked with the redeem button; null until then and again after logout.
     */
    private CookieCouponModel selectedCookieCoupon;


    public static GenerateCouponFeatureController _GenerateCouponFeatureController;

    /**
     * Starts with an empty list, so clear and logout work before any reply has arrived.
     */
    private GenerateCouponFeatureController() {
        cookieCouponModelArrayList = new ArrayList<>();
        selectedCookieCoupon = null;
    }

    /**
     * Lazily created shared instance; every caller gets the same one.
     */
    public static GenerateCouponFeatureController getInstance() {
        if (_GenerateCouponFeatureController == null) {
            _GenerateCouponFeatureController = new GenerateCouponFeatureController();
        }
        return _GenerateCouponFeatureController;
    }

    /**
     * Registers before sending, so the reply event is not missed.
     */
    public void getCoupondataFromServer(String s_PRN, String amount, String points, String date, String coupon) {
        _registerEventListeners();
        GenerateCoupon generateCoupon = new GenerateCoupon(s_PRN, amount, points, date, coupon);
        generateCoupon.send();
    }

    public void getCouponListFromServer(String s_PRN, String date, String coupon, String status) {
        _registerEventListeners();
        GetCookiesCouponFromServer getCookiesCouponFromServer = new GetCookiesCouponFromServer(s_PRN, date, coupon, status);
        getCookiesCouponFromServer.send();

    }

    /**
     * Registers with the argument 500; unlike the cart controller, it keeps no count of requests.
     */
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    public void logout() {
        cookieCouponModelArrayList.clear();
        selectedCookieCoupon = null;
    }

    /**
     * Returns the live list; after the fragment's load it is the fragment's own list.
     */
    public ArrayList<CookieCouponModel> getCookieCouponModelArrayList() {
        return cookieCouponModelArrayList;
    }

    public void setCookieCouponModelArrayList(ArrayList<CookieCouponModel> cookieCouponModelArrayList) {
        this.cookieCouponModelArrayList = cookieCouponModelArrayList;
    }

    /**
     * Clears whichever list is current, in place; when that is the fragment's list, the adapter's
     * rows go too.
     */
    public void clearCookieCoupon() {
        cookieCouponModelArrayList.clear();
    }

    public CookieCouponModel getSelectedCookieCoupon() {
        return selectedCookieCoupon;
    }

    public void setSelectedCookieCoupon(CookieCouponModel selectedCookieCoupon) {
        this.selectedCookieCoupon = selectedCookieCoupon;
    }

    @Override
    public int eventNotify(int eventId, Object data) {
        // Unregisters on every delivered event before checking its id, so one registration covers
        // exactly one notification of any kind.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        Log.i(_TAG, " " + eventId);
        // data must be a ServerResponse for every event, because this cast comes first.
        ServerResponse response = (ServerResponse) data;
        int errId = response.getErrorCode();
        Log.i(_TAG, "Error code id:" + errId);
        Object obj = response.getResponseObject();
        // Error code 0 stores the reply list and signals success. Otherwise the ErrorInfo code
        // decides: 204 gives the empty-result event, 400 gives 166 and anything else gives 167,
        // the same 166 and 167 the cart controller uses.
        switch (eventId) {
            case 177:
                if (errId == 0) {
                    cookieCouponModelArrayList = (ArrayList<CookieCouponModel>) obj;
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(178, response);
                } else {
                    ErrorInfo errorInfo = (ErrorInfo) obj;
                    switch (errorInfo.getErrorCode()) {
                        case 204:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(179, response);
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

            // Same handling, with 287 for success and 288 for an empty result.
            case 286:
                if (errId == 0) {
                    cookieCouponModelArrayList = (ArrayList<CookieCouponModel>) obj;
                    NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(287, response);
                } else {
                    ErrorInfo errorInfo = (ErrorInfo) obj;
                    switch (errorInfo.getErrorCode()) {
                        case 204:
                            NotifierFactory.getInstance().getNotifier(10).eventNotifyOnThread(288, response);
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
