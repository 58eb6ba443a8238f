/*
 * Drives a coupon screen: on creation it shows the points, asks the server for the student's
 * coupon list and lets pull-to-refresh repeat that request. Tapping the points field opens a fixed
 * picker of amounts, and the generate button passes the spinner's point type to generateCoupon,
 * which checks the amount against the matching balance and the network before requesting a coupon.
 * Every server request first registers this object with two notifiers, and eventNotify handles
 * each reply by event code: it unregisters, hides the spinner and updates the fragment. A
 * generated coupon triggers a points reload and starts MyPointService, and close() unregisters and
 * drops the fragment reference.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.database.Dbhelper;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.services.MyPointService;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.PointsFeatureController;
import com.lornevik.smartstudentmodified.ui.GenerateCouponFragment;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

public class GenerateCouponFragmentController implements View.OnClickListener, IEventListener{
    EditText etxtpoints;
    Button btngencoupon;
    ImageView imgexpand,imgclearpoints;
    LinearLayout linlaygeneratecoupon;
    Spinner spn2_points_type;
    Dbhelper dbhelper;
    SQLiteDatabase database;
    // Field to hold class name for logging
    private final String _TAG = getClass().getSimpleName();
    ArrayList<CookieCouponModel> arr_generatecoupon = null;
    CookieCouponModel generatedCouponModel = null;
    /**
     * Set once in the constructor and reused by the refresh listener and by the coupon-generated
     * case, which refetches this student's points.
     */
    Student student = null;
    // Define fragment reference
    private GenerateCouponFragment _CouponFragment = null;
    /**
     * The pull-to-refresh container; pulling it clears the coupon cache and repeats the first
     * coupon-list request.
     */
    private SwipeRefreshLayout _rlProgressview;
    /**
     * Last balance read from PointsFeatureController; generateCoupon rereads it before each check,
     * so a reply received in the meantime is seen.
     */
    private Points points;
    private ArrayList<Points> arr_points = null;
    /**
     * Text of the spinner's selected item, compared against the exact point-type strings in
     * generateCoupon.
     */
    String point_type = null;
    private View _view;

    /**
     * @param GenerateCouponFragment
     * @param view
     */
    public GenerateCouponFragmentController(
            GenerateCouponFragment GenerateCouponFragment, View view) {
        // Assign fragment reference
        this._CouponFragment = GenerateCouponFragment;
        // The view must be stored before _initUI runs, because every findViewById there goes
        // through it.
        _view = view;
        // Call method to initialize UI elements
        _initUI();

        // Call method to populate UI elements with data
        _CouponFragment.showPoints();
        // Get coupon list from server for first time
        student = LoginFeatureController.getInstance().getSeletedStudent();
        // Runs on every construction, so each time the screen is built the list is fetched from
        // the server rather than only shown from memory.
        getCookiesCouponFromServer(student.getS_PRN(),student.getSchoolId(),String.valueOf(student.getId()),"yes");
        // A pull repeats the same request with the same student and flag values as the
        // constructor.
        _rlProgressview.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The feature controller's coupon cache is cleared first, then refilled by the new
                // request.
                GenerateCouponFeatureController.getInstance().clearCookieCoupon();
                getCookiesCouponFromServer(student.getS_PRN(),student.getSchoolId(),String.valueOf(student.getId()),"yes");
            }
        });
    }

    /**
     * Listeners are registered before the request is sent, so a reply delivered while the request
     * is being made still reaches eventNotify.
     */
    private void getCookiesCouponFromServer(String s_prn,String schoolid,String id,String flag) {
        // Register listeners for coupon and network interactions
        _registerEventListeners();
        // The network listener is added as well so a connectivity event can hide the spinner shown
        // below.
        _registerNetworkListener();

        // Call method to get coupon list from server
        GenerateCouponFeatureController.getInstance().getCouponListFromServer(s_prn,schoolid,id,flag);

        // Show the loading spinner
        _CouponFragment.showOrHideLoadingSpinner(true);   
    }

    /**
     * Initialize all the UI elements and necessary objects
     */
    private void _initUI() {
        // Initialize the UI elements
        etxtpoints = (EditText) _view.findViewById(R.id.etxtpoints);
        // imgexpand is looked up here but its click case does nothing.
        imgexpand = (ImageView) _view.findViewById(R.id.imgexpand);
        imgclearpoints = (ImageView) _view.findViewById(R.id.imgclearpoints);
        btngencoupon = (Button) _view.findViewById(R.id.btnGenerateCoupon);
        spn2_points_type = (Spinner)_view.findViewById(R.id.spn2_points_type);
        // Cast to SwipeRefreshLayout; the layout entry must be that type or the cast throws at
        // construction.
        _rlProgressview = (SwipeRefreshLayout)_view.findViewById(R.id.refreshcookiescoupon_wallet);
    }

    /**
     * Method to register listeners for coupon notifications
     */
    private void _registerEventListeners() {
        // Register listener for coupon notifications
        NotifierFactory
                .getInstance()
                .getNotifier(10)
                .registerListener(this, 500);

    }

    /*
     Method to register listeners for network connectivity notifications
      */
    private void _registerNetworkListener() {
        // Register listener for network connectivity notifications
        NotifierFactory.getInstance()
                .getNotifier(1)
                .registerListener(this, 500);
    }

    /*
     Method to release the fragment reference
      */
    public void close() {
        // Stop receiving coupon and network connectivity notifications
        NotifierFactory
                .getInstance()
                .getNotifier(10)
                .unRegisterListener(this);
        // After both unregister calls no further events arrive from these notifiers unless a new
        // request registers again.
        NotifierFactory
                .getInstance()
                .getNotifier(1)
                .unRegisterListener(this);
        // Check if fragment reference exists
        if (_CouponFragment != null) {
            // Assign null
            _CouponFragment = null;
        }
    }

    /**
     * Same register-request-spinner order as getCookiesCouponFromServer; the reply arrives as
     * event 178 or 179 in eventNotify.
     */
    private void getGeneratedCouponData(String s_prn,String points,String id,String point_type_val,String schoolid) {
        _registerEventListeners();
        _registerNetworkListener();
        // Call method to generate a coupon on the server
        GenerateCouponFeatureController.getInstance().getCoupondataFromServer(s_prn,points,id, point_type_val,schoolid);
        // Show the loading spinner
        _CouponFragment.showOrHideLoadingSpinner(true);
    }

    /**
     * Used after a coupon is generated so the balances checked by generateCoupon match the new
     * totals; the reply arrives as 169 or 170.
     */
    private void getmyPointsFromServer(int id,String s_prn,String schoolid) {
        _registerEventListeners();
        _registerNetworkListener();
        // Call method to get points data from server
        PointsFeatureController.getInstance().getPointsdataFromServer(id,s_prn,schoolid);
        // Show the loading spinner
        _CouponFragment.showOrHideLoadingSpinner(true);
    }

    /**
     * Called only on a successful points reply; it makes the first entry of the fetched list the
     * selected points that generateCoupon reads.
     */
    private void setmyPoints()
    {
        // Get points data from points feature controller
        arr_points = PointsFeatureController.getInstance().getPoints();
        // get(0) throws if the list is empty, so this expects at least one entry from the server.
        PointsFeatureController.getInstance().setSeletedPoints(arr_points.get(0));
        // Reading back through the controller keeps this field and the controller's selected value
        // the same object.
        points = PointsFeatureController.getInstance().getSeletedPoints();
        // Call method to set points
        _CouponFragment.showPoints();

    }
    /**
     * Clicks from the points field, the clear icon and the generate button are routed here by view
     * id.
     */
    @Override
    public void onClick(View v) {
        // Switching on view ids means the listener must be set on those exact views for a case to
        // run.
        switch (v.getId()) {
            case R.id.imgexpand:
                break;
            // Tapping the points field opens a picker of fixed amounts instead of free typing, so
            // the field normally holds one of these numbers.
            case R.id.etxtpoints:
                showSelectactivity(new CharSequence[] { "50", "100", "200", "300", "400", "500","600","700","800","900", "1000","2000","3000","4000","5000"}, "Select Points",null,null);
                break;
            // Clearing the field empties the amount, so the next generate press shows the "Please
            // Select Points" alert.
            case R.id.imgclearpoints:
                etxtpoints.setText("");
                imgclearpoints.setVisibility(View.GONE);
                break;
            // The placeholder check runs before generateCoupon so an unchosen type never reaches
            // the balance checks.
            case R.id.btnGenerateCoupon:
                etxtpoints.getText().toString();
                point_type = String.valueOf(spn2_points_type.getSelectedItem());
                // The spinner's first entry is a prompt; comparing ignores case, so its text in
                // any case counts as no selection.
                if(point_type.equalsIgnoreCase("Select Points Type")) {
                    HelperClass.OpenAlertDialog("Please select point type", _CouponFragment.getActivity());
                }
                else {
                    // Any other spinner text reaches generateCoupon, which acts only on its five
                    // exact strings.
                    generateCoupon(point_type);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Each point type is checked against its own balance: "Reward Points" uses green, "Water
     * Points" water, "Friendship Points" yellow and "Family Points" purple points. The string must
     * match exactly; any other value does nothing. Every branch checks that points have been
     * loaded.
     */
    public void generateCoupon(String point_type) {
        // Brown Points is checked against the brown balance in the same way as the documented
        // types.
        if (point_type.equals("Brown Points")) {
            String og = etxtpoints.getText().toString();
            // An empty field means no amount was picked; nonempty text goes on to parseInt.
            if (!og.equals("")) {
                points = PointsFeatureController.getInstance().getSeletedPoints();
                // Returns early when no points are selected, so no balance is read from a null
                // object.
                if (points == null) { CommonFunctions.showToast("Points Not Synced"); return; }
                int brownpoints = points.getBrownpoints();
                // parseInt expects digits, which the picker supplies; for example 200 picked with
                // 150 brown points shows the insufficient-points alert, while 100 sends the
                // request.
                if (Integer.parseInt(og) <= brownpoints) {
                    // The network is checked only after the balance passes, so a short balance
                    // shows its own alert even when offline.
                    if (NetworkManager.isNetworkAvailable()) {
                        Student s = LoginFeatureController.getInstance().getSeletedStudent();
                        // The amount is read from the field again, giving the same text as og.
                        getGeneratedCouponData(s.getS_PRN(), etxtpoints.getText().toString(), String.valueOf(s.getId()), "Brown Points",s.getSchoolId());
                    } else {
                        HelperClass.OpenAlertDialog("Oops! Please check your network connection.", _CouponFragment.getActivity());
                    }
                } else {
                    HelperClass.OpenAlertDialog("You don't have sufficient points to generate a coupon.", _CouponFragment.getActivity());
                }
            } else {
                HelperClass.OpenAlertDialog("Please Select Points", _CouponFragment.getActivity());
            }
        }
        // These blocks are separate ifs, but the string can equal only one type, so at most one
        // runs per call.
        if (point_type.equals("Reward Points")) {
            String og = etxtpoints.getText().toString();
            if (!og.equals("")) {
                // Here the null check wraps the branch instead of returning, and the later blocks
                // cannot match "Reward Points", so both forms end the call the same way.
                if(PointsFeatureController.getInstance().getSeletedPoints() != null) {
                    points = PointsFeatureController.getInstance().getSeletedPoints();
                    int greenpoints = points.getGreenpoints();
                    // Equality is allowed: an amount equal to the full green balance is accepted.
                    if (Integer.parseInt(og) <= greenpoints) {
                        if (NetworkManager.isNetworkAvailable()) {
                            Student s = LoginFeatureController.getInstance().getSeletedStudent();
                            // The type string sent to the server is the same literal that selected
                            // this branch.
                            getGeneratedCouponData(s.getS_PRN(), etxtpoints.getText().toString(), String.valueOf(s.getId()), "Reward Points",s.getSchoolId());
                        } else {
                            HelperClass.OpenAlertDialog("Oops! Please check your network connection.", _CouponFragment.getActivity());
                        }
                    } else {
                        HelperClass.OpenAlertDialog("You don't have sufficient points to generate a coupon.", _CouponFragment.getActivity());
                    }
                }
                else
                    CommonFunctions.showToast("Points Not Synced");
            } else {
                HelperClass.OpenAlertDialog("Please Select Points", _CouponFragment.getActivity());
            }
        }
        // Water branch: same steps as the others, against the water balance.
        if (point_type.equals("Water Points")) {
            String og = etxtpoints.getText().toString();
            if (!og.equals("")) {
                points = PointsFeatureController.getInstance().getSeletedPoints();
                // An early return here skips the rest of the method, which is harmless since later
                // branches cannot match this type.
                if (points == null) { CommonFunctions.showToast("Points Not Synced"); return; }
                int waterpoints = points.getWaterpoints();
                if (Integer.parseInt(og) <= waterpoints) {
                    if (NetworkManager.isNetworkAvailable()) {
                        Student s = LoginFeatureController.getInstance().getSeletedStudent();
                        getGeneratedCouponData(s.getS_PRN(), etxtpoints.getText().toString(), String.valueOf(s.getId()), "Water Points",s.getSchoolId());
                    } else {
                        HelperClass.OpenAlertDialog("Oops! Please check your network connection.", _CouponFragment.getActivity());
                    }
                } else {
                    HelperClass.OpenAlertDialog("You don't have sufficient points to generate a coupon.", _CouponFragment.getActivity());
                }
            } else {
                HelperClass.OpenAlertDialog("Please Select Points", _CouponFragment.getActivity());
            }
        }
        // Friendship branch: same steps, against the yellow balance.
        if (point_type.equals("Friendship Points")) {
            String og = etxtpoints.getText().toString();
            if (!og.equals("")) {
                points = PointsFeatureController.getInstance().getSeletedPoints();
                if (points == null) { CommonFunctions.showToast("Points Not Synced"); return; }
                int yellowpoints = points.getYellowpoints();
                if (Integer.parseInt(og) <= yellowpoints) {
                    if (NetworkManager.isNetworkAvailable()) {
                        Student s = LoginFeatureController.getInstance().getSeletedStudent();
                        getGeneratedCouponData(s.getS_PRN(), etxtpoints.getText().toString(), String.valueOf(s.getId()), "Friendship Points",s.getSchoolId());
                    } else {
                        HelperClass.OpenAlertDialog("Oops! Please check your network connection.", _CouponFragment.getActivity());
                    }
                } else {
                    HelperClass.OpenAlertDialog("You don't have sufficient points to generate a coupon.", _CouponFragment.getActivity());
                }
            } else {
                HelperClass.OpenAlertDialog("Please Select Points", _CouponFragment.getActivity());
            }
        }
        // Family branch: same steps, against the purple balance.
        if (point_type.equals("Family Points")) {
            String og = etxtpoints.getText().toString();
            if (!og.equals("")) {
                points = PointsFeatureController.getInstance().getSeletedPoints();
                if (points == null) { CommonFunctions.showToast("Points Not Synced"); return; }
                int purplepoints = points.getPurplepoints();
                // For example 1000 picked with 1200 purple points passes this check and goes on to
                // the network test.
                if (Integer.parseInt(og) <= purplepoints ) {
                    if (NetworkManager.isNetworkAvailable()) {
                        Student s = LoginFeatureController.getInstance().getSeletedStudent();
                        getGeneratedCouponData(s.getS_PRN(), etxtpoints.getText().toString(), String.valueOf(s.getId()), "Family Points",s.getSchoolId());
                    } else {
                        HelperClass.OpenAlertDialog("Oops! Please check your network connection.", _CouponFragment.getActivity());
                    }
                } else {
                    HelperClass.OpenAlertDialog("You don't have sufficient points to generate a coupon.", _CouponFragment.getActivity());
                }
            } else {
                HelperClass.OpenAlertDialog("Please Select Points", _CouponFragment.getActivity());
            }
        }
    }

    /**
     * Replies from both notifiers come here; the event code picks the case and errorCode refines
     * the success cases.
     */
    @Override
    public int eventNotify(int eventType, Object data) {
        // A null data object leaves errorCode at -1, so success branches that require 0 are
        // skipped.
        ServerResponse serverResponse = (ServerResponse) data;
        int errorCode = -1;
        if (serverResponse != null) {
            errorCode = serverResponse.getErrorCode();
        }

        // Logs each event code received, handled or not.
        Log.i(_TAG, "" + eventType);

        // Switch to event notification type
        switch (eventType) {

            // Coupon generated
            case 178: {
                // Unregister the listener
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                // Check for success response
                if (errorCode == 0) {
                    // Only the success path checks the fragment for null; with no fragment it
                    // skips all UI work and the points reload.
                    GenerateCouponFragment couponfragment = _CouponFragment;
                    if (couponfragment != null) {
                        // The spinner hidden here is shown again by getmyPointsFromServer and
                        // stays until event 169 or 170.
                        _CouponFragment.showOrHideLoadingSpinner(false);
                        _CouponFragment.showrgenatedCouponList(true);
                        // Refetching points refreshes the balances that later generateCoupon calls
                        // compare against.
                        getmyPointsFromServer(student.getId(),student.getS_PRN(),student.getSchoolId());
                        // MyPointService is started with the fragment's activity as context, right
                        // after the points request.
                        Intent cookiecouponIntentService = new Intent(_CouponFragment.getActivity(), MyPointService.class);
                        _CouponFragment.getContext().startService(cookiecouponIntentService);
                        _CouponFragment.ShowCouponGeneratedSuccessfully(true);
                    }
                } else {
                    // A 178 event with a nonzero error code shows the failure message, and the
                    // spinner stays visible.
                    _CouponFragment.showgeneratedcouponmessage(false);
                }
                break;

            }

            // Coupon generation failed: both the failure message and the not-successful state are
            // shown.
            case 179: {
                // Unregister the listener
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                // Hide the loading spinner
                _CouponFragment.showOrHideLoadingSpinner(false);

                // Show no coupon generated message
                _CouponFragment.showgeneratedcouponmessage(false);
                // Passing false tells the fragment the coupon was not generated.
                _CouponFragment.ShowCouponGeneratedSuccessfully(false);


                break;

            }

            // Clears the spinner and shows the no-data message.
            case 167: {
                // Unregister the listener
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                // Hide the loading spinner
                _CouponFragment.showOrHideLoadingSpinner(false);

                // Show no data message
                _CouponFragment.showgeneratedcouponmessage(false);
                // Only the coupon listener is removed; the network listener stays registered.
                break;

            }
            // Coupon list received
            case 287: {
                // Unregister the listener
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                if (errorCode == 0) {
                    GenerateCouponFragment couponfragment = _CouponFragment;
                    if (couponfragment != null) {
                        _CouponFragment.showOrHideLoadingSpinner(false);
                        _CouponFragment.showrgenatedCouponList(true);
                    }
                }
                break;
            }

            // Coupon-list failure: the local list, if any, is emptied and the fragment shows the
            // list as unavailable.
            case 288: {
                // Unregister the listener
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                // The null check matters because the field starts as null.
                if (arr_generatecoupon != null) {
                    arr_generatecoupon.clear();
                }
                // Hide the loading spinner
                _CouponFragment.showOrHideLoadingSpinner(false);
                // Passing false tells the fragment there is no generated coupon list to show.
                _CouponFragment.showrgenatedCouponList(false);
                break;
            }

            // Points received
            case 169:
            {
                // Unregister the listener
                NotifierFactory.getInstance()
                        .getNotifier(10)
                        .unRegisterListener(this);
                // Hide the loading spinner
                _CouponFragment.showOrHideLoadingSpinner(false);

                // On success setmyPoints selects the first fetched entry and redraws the points
                // display.
                if(errorCode == 0)
                {
                    setmyPoints();
                }
                break;
            }

            // Points failure: the spinner is hidden and the previously selected points stay as
            // they were.
            case 170:
            {
                // Unregister the listener
                NotifierFactory.getInstance()
                        .getNotifier(10)
                        .unRegisterListener(this);
                // Hide the loading spinner
                _CouponFragment.showOrHideLoadingSpinner(false);
                // Without a new selection, generateCoupon keeps checking against the older
                // balances.
                break;
            }

            // Network error
            case -1:
            {
                // Unregister the listener
                NotifierFactory
                        .getInstance()
                        .getNotifier(1)
                        .unRegisterListener(this);
                // Hide the loading spinner
                _CouponFragment.showOrHideLoadingSpinner(false);

                // Call method to show network error message
                _CouponFragment.showNetworkMessage(false);
                // The spinner is hidden so the screen does not wait on a request that failed to
                // connect.
                break;
            }

            // Network available
            case 100:
            {
                // Unregister the listener
                NotifierFactory
                        .getInstance()
                        .getNotifier(1)
                        .unRegisterListener(this);
                // Hide the loading spinner
                _CouponFragment.showOrHideLoadingSpinner(false);

                // true shows the connected state, and the spinner is hidden here as well.
                _CouponFragment.showNetworkMessage(true);

                break;
            }

            // Bad request
            case 166: {
                // Bad request: the coupon listener is removed and the error message shown.
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);

                // Hide the loading spinner
                _CouponFragment.showOrHideLoadingSpinner(false);
                _CouponFragment.showbadRequestMessage();
                break;
            }
        }

        // The same value is returned for every event type, handled or not.
        return 2;
    }
    /**
     * Whether tittle_txt is null or not, the chosen item goes into etxtpoints and the clear icon
     * appears, so both branches act the same.
     */
    void showSelectactivity(CharSequence[] items, String title, final EditText editText, final TextView tittle_txt) {
        // Built on the fragment's context, so this must run while the fragment is still attached
        // and not closed.
        AlertDialog.Builder builder = new AlertDialog.Builder(_CouponFragment.getContext());
        builder.setTitle(title).setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if(tittle_txt == null) {
                    // which is the index of the tapped row, so items[which] is the amount shown on
                    // it.
                    final String item = items[which].toString();
                    etxtpoints.setText(item);
                    // Showing the clear icon lets the user reset the choice through the
                    // imgclearpoints click case.
                    imgclearpoints.setVisibility(View.VISIBLE);
                } else {
                    final String item = items[which].toString();
                    etxtpoints.setText(item);
                    imgclearpoints.setVisibility(View.VISIBLE);
                }
            }
        });
        // The dialog closes itself after an item is tapped, so no dismiss call is needed.
        builder.show();
    }
}
