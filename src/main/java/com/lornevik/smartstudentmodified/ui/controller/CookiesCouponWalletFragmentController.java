/*
 * Drives the cookie-coupon wallet screen. The constructor finds the views, requests the selected
 * student's coupon list with status "yes", and wires swipe-to-refresh so it reloads whichever tab
 * the partial tab's text colour marks. Each request registers this object on notifiers 10 and 1
 * first. Replies come back through eventNotify, which unregisters the matching notifier, stops the
 * spinner, and then either shows the list the GenerateCouponFeatureController singleton holds or
 * clears the local one. After close() runs, eventNotify returns without touching the screen.
 * GetCouponInfo is a separate path that reads rows for the student's PRN from the local SQLite
 * table into that singleton.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;
import com.lornevik.smartstudentmodified.log.mywallet.MyWalletActivity;
import com.lornevik.smartstudentmodified.models.BluePointLogModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.ui.Cookies_Coupon_Wallet_Fragment;

import java.util.ArrayList;

public class CookiesCouponWalletFragmentController implements View.OnClickListener, IEventListener {
    private final String _TAG = this.getClass().getSimpleName();
    /**
     * Set once in the constructor from the login singleton; its PRN, school id and id are the
     * parameters of every request and of the local query.
     */
    private Student student = null;

    SwipeRefreshLayout refreshLayout;
    Dbhelper dbhelper;
    SQLiteDatabase database;
    TextView txt_partial_coupon,txt_unused_coupon;
    RecyclerView listst;

    /**
     * Holds whichever list LoadMyRewards or GetCouponInfo assigned last; events 288 and 167 empty
     * it.
     */
    ArrayList<CookieCouponModel> arr_Generatecoupon = new ArrayList<>();

    CookieCouponModel generatedCouponModel=null;
    private Cookies_Coupon_Wallet_Fragment cookiesCouponWalletFragment = null;
    private ArrayList<BluePointLogModel> arr_log = null;
    GenerateCouponFeatureController generateCouponFeatureController;
    private View view;

    public CookiesCouponWalletFragmentController(final Cookies_Coupon_Wallet_Fragment cookiesCouponWalletFragment, View view) {
        this.cookiesCouponWalletFragment = cookiesCouponWalletFragment;
        this.view = view;
        // A selected student must exist before construction, because the fetch a few lines below
        // dereferences it at once.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        // Must run before the refresh listener is set, since refreshLayout stays null until
        // _initUI looks it up.
        _initUI();
        // The third argument is the student's id as a string, passed in the parameter named
        // standard.
        getCookiesCouponFromServer(student.getS_PRN(),student.getSchoolId(),String.valueOf(student.getId()),"yes");
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The active tab is inferred from colour: when the partial tab text is
                // cl_blue_200, the unused tab is shown and reloaded with "yes"; any other colour
                // switches to the partial tab and reloads with "p".
                if(txt_partial_coupon.getCurrentTextColor() == cookiesCouponWalletFragment.getActivity().getResources().getColor(R.color.cl_blue_200)) {
                    CookiesCouponWalletFragmentController.this.cookiesCouponWalletFragment.showUnusedCouponsTab();
                    getCookiesCouponFromServer(student.getS_PRN(),student.getSchoolId(),String.valueOf(student.getId()),"yes");
                }
                else {
                    CookiesCouponWalletFragmentController.this.cookiesCouponWalletFragment.showPartialCouponsTab();
                    getCookiesCouponFromServer(student.getS_PRN(),student.getSchoolId(),String.valueOf(student.getId()),"p");

                }

            }
        });

        //show hints to the end users
        MyWalletActivity.snackbar.setAction("Ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // MyWalletActivity.snackbar is a static field, so it must already be set before this
        // controller is built; the "Ok" action adds nothing beyond the dismissal Snackbar gives an
        // action click.
        MyWalletActivity.snackbar.show();

    }

    private void _initUI() {
        // Looks up the views this controller reads; only txt_partial_coupon's colour is consulted
        // later, for tab detection.
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshcookiescoupon_wallet);
        listst = (RecyclerView) this.view.findViewById(R.id.lstcookiescoupon_wallet);
        txt_unused_coupon = (TextView) this.view.findViewById(R.id.txt_unused_coupon_tab_selector);
        txt_partial_coupon = (TextView) this.view.findViewById(R.id.txt_partial_coupons_tab_selector);

    }

    /**
     * Runs only when event 287 arrives with errorCode 0. It takes the singleton's current coupon
     * list, keeps it in arr_Generatecoupon and hands it to the fragment for display.
     */
    private void LoadMyRewards(){
        ArrayList<CookieCouponModel> arr_Gcookiecoupon = arr_Generatecoupon =
                GenerateCouponFeatureController.getInstance().getCookieCouponModelArrayList();
        cookiesCouponWalletFragment.MyshowCouponList(arr_Gcookiecoupon);
    }

    private void _registerEventListeners(){
        // Notifier 10 delivers the request outcomes handled in eventNotify (166, 287, 288, 167),
        // and each of those cases unregisters from it again.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this,500);
    }

    private void _registerNetworkListener(){
        // Notifier 1 delivers the network events -1 and 100, and both of those cases unregister
        // from it.
        NotifierFactory.getInstance().getNotifier(1).registerListener(this,500);
    }

    /**
     * Unregisters the listeners and drops the fragment reference.
     */
    public void close() {
        // Both notifiers are dropped before the fragment reference is cleared, and eventNotify
        // returns early once the reference is null.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (cookiesCouponWalletFragment != null) {
            cookiesCouponWalletFragment = null;
        }
    }

    private void getCookiesCouponFromServer(String prn, String schoolId, String standard, String status) {
        //register Listener
        _registerEventListeners();
        // Both listeners are registered before the request is sent, so a reply that comes back
        // quickly still finds this object listening.
        _registerNetworkListener();
        // status is "yes" for the unused tab and "p" for the partial tab.
        GenerateCouponFeatureController.getInstance().getCouponListFromServer(prn, schoolId, standard,status);
        cookiesCouponWalletFragment.showOrHideLoadingSpinner(true);
    }

    @Override
    public void onClick(View view) {
        // Only the refresh button checks network availability first; the two tab selectors send a
        // request straight away.
        switch (view.getId()) {
            case R.id.btn_refresh_cookies_coupon_wallet:
                if(NetworkManager.isNetworkAvailable()) {
                    if (txt_partial_coupon.getCurrentTextColor() == cookiesCouponWalletFragment.getActivity().getResources().getColor(R.color.cl_blue_200))
                        {
                        cookiesCouponWalletFragment.showUnusedCouponsTab();
                        getCookiesCouponFromServer(student.getS_PRN(),student.getSchoolId(),String.valueOf(student.getId()),"yes");
                    }
                    else {
                        cookiesCouponWalletFragment.showPartialCouponsTab();
                        getCookiesCouponFromServer(student.getS_PRN(),student.getSchoolId(),String.valueOf(student.getId()),"p");

                    }
                }
                break;
            case R.id.txt_partial_coupons_tab_selector:
                cookiesCouponWalletFragment.showPartialCouponsTab();
                getCookiesCouponFromServer(student.getS_PRN(),student.getSchoolId(),String.valueOf(student.getId()),"p");
                break;
            case R.id.txt_unused_coupon_tab_selector:
                cookiesCouponWalletFragment.showUnusedCouponsTab();
                getCookiesCouponFromServer(student.getS_PRN(),student.getSchoolId(),String.valueOf(student.getId()),"yes");
                break;
        }
    }

    @Override
    public int eventNotify(int eventID, Object message) {
        // Stays -1 when the message is null, so for event 287 a null message counts as a failure.
        int errorCode = -1;
        // The message must be a ServerResponse or null; any other type throws ClassCastException
        // here.
        ServerResponse serverResponse = (ServerResponse) message;
        if(serverResponse != null){
            errorCode = serverResponse.getErrorCode();
        }
        Log.i(_TAG,""+eventID);
        // An event that was already on its way when close() ran finds no screen
        if (cookiesCouponWalletFragment == null) {
            // Every path returns 2, whether or not the event was handled.
            return 2;
        }
        switch (eventID){
            // Only notifier 10 is released here; the network listener stays registered until a
            // network event or close().
            case 166: // bad request

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                cookiesCouponWalletFragment.showOrHideLoadingSpinner(false);
                cookiesCouponWalletFragment.showbadRequestMessage();
                break;

            case -1: // network not available

                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                cookiesCouponWalletFragment.showOrHideLoadingSpinner(false);
                cookiesCouponWalletFragment.showNetworkMessage(false);
                break;

            // Only the network message changes; the spinner keeps running until a request result
            // arrives.
            case 100: // network available
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                cookiesCouponWalletFragment.showNetworkMessage(true);
                break;

            // A nonzero errorCode stops the spinner but leaves the list unchanged.
            case 287: // coupon list received
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                cookiesCouponWalletFragment.showOrHideLoadingSpinner(false);
                if(errorCode == 0) {
                    if (cookiesCouponWalletFragment != null) {
                        cookiesCouponWalletFragment.showOrHideLoadingSpinner(false);
                        // Replaces the field with the singleton's list and shows it.
                        LoadMyRewards();
                    }

                }
                break;

            // Handled exactly like 167: the local list is emptied, the spinner hidden, and the
            // no-coupons state shown.
            case 288: // no coupon list
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                //reset coupon arraylist.
                arr_Generatecoupon.clear();
                cookiesCouponWalletFragment.showOrHideLoadingSpinner(false);
                cookiesCouponWalletFragment.showCouponsisavailable(false);
                break;

            case 167: // coupons not available
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                //reset coupon arraylist.
                arr_Generatecoupon.clear();
                cookiesCouponWalletFragment.showOrHideLoadingSpinner(false);
                cookiesCouponWalletFragment.showCouponsisavailable(false);
                break;

            default:
                break;
        }
        return 2;
    }

    //bind coukies coupon data from localdb

    public void GetCouponInfo() {
        // A new helper and a readable database are opened on each call; the finally block closes
        // the database.
        dbhelper = new Dbhelper(MainApplication.getContext());
        database = dbhelper.getReadableDatabase();
        arr_Generatecoupon = new ArrayList<>();
        Cursor cur = null; int rcount =0;
        try {
            // The PRN is bound as a query argument instead of being concatenated into the SQL.
            cur = database.rawQuery("SELECT * FROM COOKIESCOUPONTABLE WHERE User_PRN = ?", new String[]{String.valueOf(student.getS_PRN())});
            rcount = cur.getCount();
            // Columns are read by position: 0 id, 2 user, 3 code, 4 status, 5 validity, 6
            // description, 7 cookies generated; column 1 is skipped.
            if (rcount >= 1) {
                cur.moveToFirst();
                do {
                    int id = cur.getInt(0);
                    String username_checker_main = cur.getString(2);
                    String rewardscode = cur.getString(3);
                    String rewardsstatus = cur.getString(4);
                    String rewardsvalidity = cur.getString(5);
                    String rewardsdescription = cur.getString(6);
                    int cookiesgenerated = cur.getInt(7);
                    // Rows whose status column is "0" are left out. A null status throws
                    // NullPointerException, which the catch below absorbs.
                    if (!rewardsstatus.equals("0")) {
                        generatedCouponModel = new CookieCouponModel(rewardscode, rewardsstatus,cookiesgenerated,
                        rewardsvalidity, rewardsdescription);
                        arr_Generatecoupon.add(generatedCouponModel);
                    }


                } while (cur.moveToNext());
                // The singleton is updated only when at least one row matched; with no rows it
                // keeps its previous list while the field is a new empty list.
                GenerateCouponFeatureController.getInstance().setCookieCouponModelArrayList(arr_Generatecoupon);

            }
        } catch (Exception ex) {
            // Any failure is only printed, and the finally block still closes resources and
            // updates the screen.
            ex.printStackTrace();
        } finally {
            cur.close();
            database.close();

            //alert for list
            if(rcount >= 1) {
                // The choice follows the raw row count, not the filtered list. For example, 3 rows
                // that all have status "0" give rcount 3 and an empty list, yet
                // showCouponList(true) is still called.
                cookiesCouponWalletFragment.showCouponList(true);
            }
            else {
                cookiesCouponWalletFragment.showCouponList(false);
            }
        }

    }

}
