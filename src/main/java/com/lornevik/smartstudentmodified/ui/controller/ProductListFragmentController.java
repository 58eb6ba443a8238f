/*
 * Drives the sponsor product screen: the constructor binds the vendor-detail views, reads the
 * logged-in student and the sponsor chosen earlier, and asks SponsorProductFeatureController for
 * that sponsor's products. onClick handles the redeem button: it checks the selected product
 * against the selected cookie coupon and, if the coupon covers it and the network is up, sends a
 * redeem call through RedeemCookiesCouponFeatureController. Each server call registers this object
 * on notifiers 10 and 1 and shows the spinner; eventNotify then unregisters and updates the
 * fragment with the result. close() removes both registrations and drops the fragment reference.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;
import com.lornevik.smartstudentmodified.models.NearBySponsor;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.models.SponsorProductModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.RedeemCookiesCouponFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorProductFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsFeatureController;
import com.lornevik.smartstudentmodified.ui.ProductListFragment;
import com.lornevik.smartstudentmodified.utils.GPSTracker;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

public class ProductListFragmentController implements View.OnClickListener, IEventListener {
    private final String _TAG = getClass().getSimpleName();
    /**
     * Static, so it holds the button from the view of whichever controller was built last, and it
     * is shared by all instances.
     */
    public static Button btnredeemnow;
    TextView txtreward;
    ListView lstmyteachers, lstsponsors;
    TextView txtstudprn, txtMyPoints_home, txtSponsorPoints;
    TextView txtsharepoints_home, txtThanQpoints_home, txtPurchasedPoint;
    TextView txtname, txtcollege;
    TextView txtshopname, txtshopadress;
    TextView txtshoplat, txtshoplong, txtshopdistance;
    ListView lstprodlist;

    ImageView imgprofile, imgshopimage, imgexpandteacherlist, imgexpandsponsorlist;
    double latitude = 0;
    GPSTracker gpsTracker;
    double longitude = 0;
    private ProductListFragment _productListFragment = null;
    private ArrayList<SponsorProductModel> arr_product = null;
    private Student student = null;
    private Points points = null;
    private View view;

    NearBySponsor nearBySponsor;

    /**
     * A sponsor must already be selected in SponsorsFeatureController, because its id is read here
     * with no null check.
     */
    public ProductListFragmentController(ProductListFragment productListFragment, View v) {
        this._productListFragment = productListFragment;
        this.view = v;
        _initUI();
        student = LoginFeatureController.getInstance().getSeletedStudent();
        nearBySponsor = SponsorsFeatureController.getInstance().getSeletedSponsor();
        getProductsFromServer(nearBySponsor.getSPONSOR_ID());
    }

    /**
     * Looks up views in the view passed to the constructor, so it must run after view is assigned.
     * The redeem button is also stored in the static field.
     */
    public void _initUI() {

        imgshopimage = (ImageView) view.findViewById(R.id.imgprofile_vendor_details);
        txtshopname = (TextView) view.findViewById(R.id.txtvendor_name_vendor_details);
        txtshopadress = (TextView) view.findViewById(R.id.txtaddress_vendor_details);
        txtshoplat = (TextView) view.findViewById(R.id.txtlattitude_vendor_details);

        txtshoplong = (TextView) view.findViewById(R.id.txtlongitude_vendor_details);

        txtshopdistance = (TextView) view.findViewById(R.id.txtkm_vendor_details);
        lstprodlist = (ListView) view.findViewById(R.id.lst_prod_list_vendor_details);
        btnredeemnow = (Button) view.findViewById(R.id.btnredeemnow_vendor_products);


    }

    /**
     * Called when event 224 succeeds. It takes the product list cached by the feature controller
     * and passes it straight to the fragment.
     */
    private void ShowSponsrProduct() {

        arr_product = SponsorProductFeatureController.getInstance().getSponsorProduct();

        _productListFragment.showSponsorProducts(arr_product);

    }

    /**
     * Registers the listeners, sends the request and shows the spinner, in that order. The outcome
     * is handled in eventNotify as event 230 or 231.
     */
    private void RedeemCookiesCoupon(String couponCode, String sponsorID, String paymentType, String studentId,
                                     String schoolName, String schoolId, String redeemAmount, String sponsername,
                                     String sponserdiscount, String notes, String ProductPoints) {

        _registerEventListeners();

        _registerNetworkListener();

        RedeemCookiesCouponFeatureController.getInstance().RedeemCoupon(couponCode, sponsorID,
                paymentType, studentId, schoolName, schoolId, redeemAmount, sponsername,
                sponserdiscount, notes, ProductPoints);

        _productListFragment.showOrHideLoadingSpinner(true);

    }

    // notifier 10 carries task events
    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    // notifier 1 carries network failures
    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    public void close() {

        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);

        if (_productListFragment != null) {
            _productListFragment = null;
        }
    }

    /**
     * Starts the product load. Its result arrives as 224 (loaded or empty, depending on
     * errorCode), or as 225 or 167 (no products).
     */
    private void getProductsFromServer(String sponsorid) {

        _registerEventListeners();

        _registerNetworkListener();

        SponsorProductFeatureController.getInstance().getSponsorProductFromServer(sponsorid);

        _productListFragment.showOrHideLoadingSpinner(true);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnredeemnow_vendor_products:

                // Both selections come from other singletons. The checks run in order (product,
                // coupon, points, network), and the first one that fails shows its alert.
                SponsorProductModel selectedItem = SponsorProductFeatureController.getInstance().getSeletedSponsorProduct();
                CookieCouponModel cookieCouponModel = GenerateCouponFeatureController.getInstance().getSelectedCookieCoupon();
                if (selectedItem != null) {
                    int mypoints = 0;
                    int femalemyPoint = 0;


                    // An unparsable product point value is logged and left at 0, so that product
                    // counts as costing nothing in the comparison below.
                    try {
                        femalemyPoint = Integer.parseInt(selectedItem.getPRODUCT_POINTS());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (cookieCouponModel != null) {

                        // An unparsable coupon amount likewise counts as 0 points, so the check
                        // passes only for a product whose points are 0 or less.
                        try {
                            mypoints = Integer.parseInt(cookieCouponModel.getAmount());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Equal values are enough. For example, a 200-point product against a
                        // 200-point coupon passes with a redeem amount of 0, while a 250-point
                        // product against a 200-point coupon shows the insufficient-points alert.
                        if (femalemyPoint <= mypoints) {

                            // Payment type is sent as the string "3" and notes as an empty string,
                            // and the student's id, school name and school id are read here, so
                            // student must be non-null. Example: a 500-point coupon and a
                            // 120-point product send a redeem amount of "380".
                            if (NetworkManager.isNetworkAvailable()) {

                                // The coupon's points left after this product are sent as the redeem
                                // amount, which the feature controller keeps as the coupon's balance.
                                RedeemCookiesCoupon(cookieCouponModel.getCpCode(), selectedItem.getSPONSOR_ID(),
                                        String.valueOf(3), String.valueOf(student.getId()), student.getSchoolname(),
                                        student.getSchoolId(), String.valueOf(mypoints - femalemyPoint), selectedItem.getPRODUCT_NAME(),
                                        selectedItem.getPRODUCT_DISCOUNT(), "", selectedItem.getPRODUCT_POINTS());
                            } else {

                                HelperClass.OpenAlertDialog("Oops! Please check your network connection", _productListFragment.getActivity());
                            }
                        } else {
                            HelperClass.OpenAlertDialog("Oops! your coupon points are insufficient.\nPlease try another coupon", _productListFragment.getActivity());
                        }


                    } else {
                        HelperClass.OpenAlertDialog("Please Select Coupon", _productListFragment.getActivity());
                    }


                } else {
                    HelperClass.OpenAlertDialog("Please Select Product", _productListFragment.getActivity());
                }
                break;
        }
    }

    @Override
    public int eventNotify(int eventID, Object caller) {

        // With no response object, errorCode stays -1, so event 224 takes the not-available
        // branch.
        ServerResponse response = (ServerResponse) caller;

        int errorCode = -1;
        if (response != null) {
            errorCode = response.getErrorCode();
        }

        Log.i(_TAG, "" + eventID);

        switch (eventID) {
            // Only the network registration is dropped, so a pending task result on notifier 10
            // can still arrive.
            case 100:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                _productListFragment.showNetworkMessage(true);
                break;
            // ShowSponsrProduct runs directly on whatever thread delivers the event; there is no
            // runOnUiThread here.
            case 224:

                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                _productListFragment.showOrHideLoadingSpinner(false);

                if (errorCode == 0) {

                    ShowSponsrProduct();
                    _productListFragment.showProductisavailable(true);
                } else {
                    _productListFragment.showProductisavailable(false);
                }

                break;

            // Events 167 and 225 both end the load with the no-products state.
            case 167:
            case 225:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                _productListFragment.showOrHideLoadingSpinner(false);
                _productListFragment.showProductisavailable(false);

                break;


            // A lost connection also hides the spinner, ending whatever load or redeem was
            // waiting. The notifier 10 registration is kept.
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);

                _productListFragment.showOrHideLoadingSpinner(false);

                _productListFragment.showNetworkMessage(false);


                break;

            // Redeem results 230 and 231 only report the outcome through isCouponRedeemed; the
            // product list is not reloaded.
            case 230:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                _productListFragment.showOrHideLoadingSpinner(false);

                _productListFragment.isCouponRedeemed(true);


                break;
            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                _productListFragment.showOrHideLoadingSpinner(false);

                _productListFragment.showbadRequestMessage();


                break;

            case 231:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                _productListFragment.showOrHideLoadingSpinner(false);
                _productListFragment.isCouponRedeemed(false);


                break;

            default:
                break;
        }

        // Returns 2 for every event.
        return 2;

    }


}
