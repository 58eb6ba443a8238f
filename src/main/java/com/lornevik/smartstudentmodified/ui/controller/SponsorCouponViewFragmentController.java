/*
 * Drives the detail screen for one vendor coupon. The constructor takes the selected coupon from
 * CouponCartFeatureController and the logged-in student from LoginFeatureController, and hands the
 * coupon to the fragment. onClick turns button taps into requests to add to cart, buy or redeem.
 * Each request first registers this object on notifier 10, and buy and redeem also on notifier 1.
 * eventNotify unregisters, hides the spinner and reports success only when the ServerResponse
 * error code is 0. The redeem button's label is shared state: the text "USED!" blocks redeeming
 * and changes the share text.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.lornevik.smartstudentmodified.MainApplication;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.log.mywallet.CouponCartFeatureController;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.PointsFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.RedeemVendorCouponFeatureController;
import com.lornevik.smartstudentmodified.ui.SponsorCouponViewFragment;
import com.lornevik.smartstudentmodified.webservices.AddCouponCartItem;
import com.lornevik.smartstudentmodified.webservices.GetCouponsFromCart;

import java.util.ArrayList;

public class SponsorCouponViewFragmentController implements View.OnClickListener,IEventListener {

    private final String _TAG = this.getClass().getSimpleName();
    Context context;
    SQLiteDatabase database;
    ListView listst;
    private View view;
    /**
     * This field has the same name as its type, and in Java a variable name obscures a type name.
     * So every VendorCouponModel.something() call in this class goes through this field, which
     * LoadMyCoupon sets.
     */
    VendorCouponModel VendorCouponModel;
    Button btnAddtoCart_vendor_coupon_view, btnBuyCoupon_vendor_coupon_view, btnredeemCoupon_vendor_coupon_view, btnswitchqr;
    ArrayList<VendorCouponModel> arr_coupons;
    private SponsorCouponViewFragment _CouponViewFragment = null;
    private Student student = null;
    private ArrayList<VendorCouponModel> arr_reward = null;
    /**
     * Starts false and flips on each tap of the switch button: when false the QR code is loaded
     * and it becomes true; when true the barcode is loaded and it becomes false.
     */
    boolean switchflag=false;
    private int position;
    private ImageView img_facebook,img_twitter;
    Dbhelper dbhelper;

    public SponsorCouponViewFragmentController(SponsorCouponViewFragment _CouponViewFragment, View view) {
        this._CouponViewFragment = _CouponViewFragment;
        dbhelper=new Dbhelper(MainApplication.getContext());
        this.view = view;
        // Can be null when no student is selected; only the add-to-cart branch checks for that.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        // _initUI has to run before _MakeSocialIconVisible, which reads the redeem button's
        // visibility and changes the Facebook icon.
        _initUI();

       LoadMyCoupon();
        _MakeSocialIconVisible();


    }

    private void _initUI() {
        btnAddtoCart_vendor_coupon_view = (Button) view.findViewById(R.id.btnAddtoCart_vendor_coupon_view);
        btnBuyCoupon_vendor_coupon_view = (Button) view.findViewById(R.id.btnBuyCoupon_vendor_coupon_view);
        btnredeemCoupon_vendor_coupon_view = (Button) view.findViewById(R.id.btnredeemCoupon_vendor_coupon_view);
        img_facebook= (ImageView) view.findViewById(R.id.img_facebook_share_vendor_coupon);
        img_twitter= (ImageView) view.findViewById(R.id.img_twitter_share_vendor_coupon);
        btnswitchqr=(Button)view.findViewById(R.id.btnswitchQr_vendor);

    }
    private void LoadMyCoupon() {
       // The chained assignment stores the selected coupon both in the local variable passed to
       // the fragment and in the field that onClick later reads.
       VendorCouponModel couponModel = VendorCouponModel=CouponCartFeatureController.getInstance().getSelectedVendorCouponModel();
        _CouponViewFragment.showMyCoupon(couponModel);

    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10)
                .registerListener(this, 500);
    }

    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1)
                .registerListener(this, 500);
    }




    /**
     * Registers only on notifier 10 and shows no spinner. The request object is built from the
     * student id and sent at once.
     */
    private void GetCouponsFromCart(String student_id) {

        _registerEventListeners();
        GetCouponsFromCart obj = new GetCouponsFromCart(student_id);
        obj.send();
        


    }
    /**
     * cart_item names the one coupon to buy; the cart screen sends none and buys the whole cart.
     */
    private void confirmCart(String type, String student_id, String cart_item) {
        // The type is passed through unchanged; the buy button sends "3" together with the single
        // coupon id.
        _registerEventListeners();
        _registerNetworkListener();
        CouponCartFeatureController.getInstance().ConfirmCart(type, student_id, cart_item);
        _CouponViewFragment.showOrHideLoadingSpinner(true);
    }

    /**
     * Forwards all five values to the feature controller as they are; total is the only numeric
     * argument.
     */
    private void buyCoupon(String student_id,String cart_id,String payment_id,int total,String distributorId) {
        _registerEventListeners();
        _registerNetworkListener();
        CouponCartFeatureController.getInstance().BuyCoupon(student_id,cart_id,payment_id,total,distributorId);
        _CouponViewFragment.showOrHideLoadingSpinner(true);
    }
    /**
     * onClick passes the coupon's getSelId() as prn and its getSponsorId() as couponId, by
     * position.
     */
    private void RedeemCoupon(String prn,String couponId){
        _registerEventListeners();
        _registerNetworkListener();
        RedeemVendorCouponFeatureController.getInstance().RedeemCoupon(prn,couponId);
        _CouponViewFragment.showOrHideLoadingSpinner(true);

    }


    /**
     * Public, and like GetCouponsFromCart it registers only on notifier 10, so it gets no
     * network-level events.
     */
    public void AddCouponCartItem(String user_id, String entity, String coupon_id, String points_per_product) {

        _registerEventListeners();
        AddCouponCartItem obj = new AddCouponCartItem(user_id, entity, coupon_id, points_per_product);
        obj.send();
    }


    /**
     * Unregisters the listeners and clears the fragment reference.
     */
    public void close() {
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        if (_CouponViewFragment != null) {
            _CouponViewFragment = null;
        }

    }


    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            // With a network connection and a student, this sends two requests back to back: a
            // cart fetch and an add of this coupon with entity "3". Both run under the same
            // notifier-10 registration. With no student selected, the tap does nothing.
            case R.id.btnAddtoCart_vendor_coupon_view:


                if(NetworkManager.isNetworkAvailable()){

                  if(student!=null){
                        GetCouponsFromCart(String.valueOf(student.getId()));
                        AddCouponCartItem(String.valueOf(student.getId()), "3", VendorCouponModel.getCouponId(), VendorCouponModel.getPointsPerProduct());
                  }

                }

                else{
                    _CouponViewFragment.showNetworkMessage(false);
                }

                break;


            case R.id.btnBuyCoupon_vendor_coupon_view:

                if(NetworkManager.isNetworkAvailable()){


                // Compares the student's green points with the coupon's price, which is parsed
                // from a string, so a non-numeric price throws NumberFormatException. For example,
                // 120 points against "100" calls confirmCart; 80 points shows
                // showPointisavailable(false).
                int points = PointsFeatureController.getInstance().getSeletedPoints().getGreenpoints();
                int offerpoints = Integer.parseInt(VendorCouponModel.getPointsPerProduct());

                if(points>=offerpoints){
                    int redeempoints=PointsFeatureController.getInstance().getSeletedPoints().getGreenpoints();
                    int  points_required=  Integer.parseInt(VendorCouponModel.getPointsPerProduct());

                        confirmCart("3", String.valueOf(student.getId()), VendorCouponModel.getCouponId());
                }
                else{
                    Log.i(_TAG,"message found");
                    _CouponViewFragment.showPointisavailable(false);
                }

                }

                else{
                    _CouponViewFragment.showNetworkMessage(false);
                }
                break;
            case R.id.btnredeemCoupon_vendor_coupon_view:
                if(NetworkManager.isNetworkAvailable()){

                int redeempoints=PointsFeatureController.getInstance().getSeletedPoints().getGreenpoints();

                // This is an exact string match on the button label: any text other than "USED!"
                // sends a redeem request.
                if(!btnredeemCoupon_vendor_coupon_view.getText().toString().equals("USED!")) {
                    RedeemCoupon(VendorCouponModel.getSelId(),VendorCouponModel.getSponsorId());
                }
                else {
                    _CouponViewFragment.showcouponisused();
                }

                }

                else{
                    _CouponViewFragment.showNetworkMessage(false);
                }

                break;
            case R.id.btnswitchQr_vendor:
                if(switchflag == false){
                    _CouponViewFragment.Loadqrcode();
                    switchflag=true;
                }
                else if(switchflag){
                    switchflag=false;
                    _CouponViewFragment.Loadbarcode();
                }
                break;

            case R.id.img_facebook_share_vendor_coupon:
                // Share text depends on the same "USED!" label.
                if(btnredeemCoupon_vendor_coupon_view.getText().toString().equals("USED!")) {
                    _CouponViewFragment.ShareOnSocialPlatform("FACEBOOK", "Redeemed Coupon for " + VendorCouponModel.getSponserProduct());
                }
                else{
                    _CouponViewFragment.ShareOnSocialPlatform("FACEBOOK","Purchased Coupon for " + VendorCouponModel.getSponserProduct());
                }
                break;

            // Mirrors the Facebook case with the platform name "TWITTER"; the text again depends
            // on the "USED!" label.
            case R.id.img_twitter_share_vendor_coupon:

                if(btnredeemCoupon_vendor_coupon_view.getText().toString().equals("USED!")) {
                    _CouponViewFragment.ShareOnSocialPlatform("TWITTER", "Redeemed Coupon for " + VendorCouponModel.getSponserProduct() );
                }
                else{
                    _CouponViewFragment.ShareOnSocialPlatform("TWITTER", "Purchased Coupon for " + VendorCouponModel.getSponserProduct() );
                }

                break;


            default:
                break;
        }

    }
    /**
     * Runs once from the constructor and only ever touches the Facebook icon. It never hides the
     * icon, and it does not re-check if the redeem button's visibility changes later.
     */
    private void _MakeSocialIconVisible(){
        if(btnredeemCoupon_vendor_coupon_view.getVisibility()==View.VISIBLE){
            img_facebook.setVisibility(View.VISIBLE);
        }
    }



    @Override
    public int eventNotify(int eventType, Object objEvtData) {

        // As in the other controllers, a null event payload leaves res at -1, which sends every
        // error-code check to its failure branch.
        ServerResponse serverResponse=(ServerResponse)objEvtData;
        int res=-1;

        if(serverResponse!=null) {
            res = serverResponse.getErrorCode();
        }
        Log.i(_TAG, ""+eventType);


        // -1 and 100 come from the network notifier (1), the rest from the coupon notifier (10)
        switch (eventType) {

            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                _CouponViewFragment.showNetworkMessage(false);
                break;

            // Does not hide the spinner, unlike case -1.
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _CouponViewFragment.showNetworkMessage(true);
                break;

            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                _CouponViewFragment.showbadRequestMessage();

                break;

            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                _CouponViewFragment.showCouponisPurchased(false);
                break;

            // Shows the redeem result as success only when the error code is 0; event 222 always
            // reports failure.
            case 221:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                if(res==0){
                    _CouponViewFragment.showCouponisRedeem(true);
                }
                else{
                    _CouponViewFragment.showCouponisRedeem(false);
                }

                break;


            case 222:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                _CouponViewFragment.showCouponisRedeem(false);
                break;

            // Events 608 and 609 are handled the same way: purchase success when the error code is
            // 0, failure otherwise. Events 610 and 167 always report failure.
            case 608:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);

                  if(res==0){
                    _CouponViewFragment.showCouponisPurchased(true);
                }
                else{
                    _CouponViewFragment.showCouponisPurchased(false);
                }

                break;

            case 609:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                if(res==0){
                    _CouponViewFragment.showCouponisPurchased(true);
                }
                else{
                    _CouponViewFragment.showCouponisPurchased(false);
                }

                break;
            case 610:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                _CouponViewFragment.showOrHideLoadingSpinner(false);
                _CouponViewFragment.showCouponisPurchased(false);
                break;

            default:
                break;
        }

        // Returns 2 whatever the event type.
        return 2;
    }
}
