/*
 * Shows a coupon-generation screen with the student's five point balances, a points entry field, a
 * points-type spinner and a list of recently generated coupons. Clicks on the clear, expand, input
 * and generate controls all go to one GenerateCouponFragmentController, which is created with this
 * fragment and its view. The public show… methods run their UI work through runOnUiThread, so they
 * can be called from any thread. A self-reposting runnable refreshes the balances from
 * PointsFeatureController every 100 ms; it stops in onPause and restarts in onResume. onDestroy
 * closes the controller.
 */
package com.lornevik.smartstudentmodified.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustmosRecentGeneratedCouponAdapter;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.PointsFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.GenerateCouponFragmentController;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

public class GenerateCouponFragment extends Fragment {
    private View _view;
    private GenerateCouponFragmentController _GenerateCouponFragmentController;
    /**
     * The five point views show green (txtmypoints_genCoupon), yellow, purple, water and brown
     * counts; txt only receives the not-synced message.
     */
    TextView txt, mYellowPoints, mPurplePoints, mWaterPoints, mBrownPoints, txtmypoints_genCoupon;
    ImageView imgexpand, imgclearpoints;
    EditText etxtpoints;
    Button btngencoupon;
    LinearLayout linlaygeneratecoupon;
    ListView lstrecentlygencoupons;
    Toolbar mToolbar;
    /**
     * Filled by showrgenatedCouponList; it is null until a non-empty list has been loaded.
     */
    ArrayList<CookieCouponModel> arr_generatedCoupon = null;
    CustmosRecentGeneratedCouponAdapter generatedCouponAdapter;
    private SwipeRefreshLayout _rlProgressview;
    /**
     * Polling runnable built in onCreateView; onPause and onResume add and remove it by this
     * reference.
     */
    Runnable r;

    Spinner spn2_points_type;
    private static Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _view = inflater.inflate(R.layout.activity_generate_sm_coupon, container, false);
        _initUI();
        // Built after _initUI so that the views it receives already exist.
        _GenerateCouponFragmentController = new GenerateCouponFragmentController(this, _view);
        // Must follow controller creation, because the controller itself is the click listener.
        _registerUIListeners();
        init_toolbar("Generate Coupon");
        // A no-argument Handler binds to the current thread's looper, which is the main thread
        // here, so r may touch views directly.
        handler = new Handler();

        // Refreshes the displayed points every 100 ms while posted
        r = new Runnable() {
            @Override
            public void run() {
                // Reposting first keeps the 100 ms cadence; the loop ends only through
                // removeCallbacks in onPause.
                handler.postDelayed(this, 100);
                // When no points are selected, every balance shows "0" instead of an empty value.
                if(PointsFeatureController.getInstance().getSeletedPoints()!=null) {
                    txtmypoints_genCoupon.setText("" + PointsFeatureController.getInstance().getSeletedPoints().getGreenpoints());
                    mYellowPoints.setText("" + PointsFeatureController.getInstance().getSeletedPoints().getYellowpoints());
                    mPurplePoints.setText("" + PointsFeatureController.getInstance().getSeletedPoints().getPurplepoints());
                    mWaterPoints.setText("" + PointsFeatureController.getInstance().getSeletedPoints().getWaterpoints());
                    mBrownPoints.setText("" + PointsFeatureController.getInstance().getSeletedPoints().getBrownpoints());
                }else {
                    txtmypoints_genCoupon.setText("0");
                    mYellowPoints.setText("0");
                    mPurplePoints.setText("0");
                    mWaterPoints.setText("0");
                    mBrownPoints.setText("0");
                }
            }
        };

        // The first refresh runs 300 ms after the view is created; onResume also posts r.
        handler.postDelayed(r, 300);
        return _view;

    }

    public void init_toolbar(String title) {
        // The host activity must be an AppCompatActivity, or these casts throw.
        mToolbar = (Toolbar) _view.findViewById(R.id.toolbar_generate_coupon);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    public void _hideKeyPad() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //Hide Soft Keyboard
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the fragment view's window token, so this must run while getView() is
                // non-null.
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        });
    }

    /**
     * Assigned in onCreateView; onPause and onResume dereference it, so they rely on the view
     * having been created.
     */
    private Handler handler = null;

    private void _initUI() {
        txt = (TextView) _view.findViewById(R.id.norf_txt);
        txtmypoints_genCoupon = (TextView) _view.findViewById(R.id.txtmypoints_genCoupon);
        etxtpoints = (EditText) _view.findViewById(R.id.etxtpoints);
        imgexpand = (ImageView) _view.findViewById(R.id.imgexpand);
        imgclearpoints = (ImageView) _view.findViewById(R.id.imgclearpoints);
        btngencoupon = (Button) _view.findViewById(R.id.btnGenerateCoupon);
        linlaygeneratecoupon = (LinearLayout) _view.findViewById(R.id.linlaygeneratecoupon);
        lstrecentlygencoupons = (ListView) _view.findViewById(R.id.lstrecentlygencoupons);
        _rlProgressview = (SwipeRefreshLayout) _view.findViewById(R.id.refreshcookiescoupon_wallet);

        mYellowPoints = (TextView) _view.findViewById(R.id.txtmypoints_genCouponyellow);
        mPurplePoints = (TextView) _view.findViewById(R.id.txtmypoints_genCouponpurple);
        mWaterPoints = (TextView) _view.findViewById(R.id.txtmypoints_genCouponawater);
        mBrownPoints = (TextView) _view.findViewById(R.id.txtmypointsbr_genCouponawater);

        spn2_points_type = (Spinner) _view.findViewById(R.id.spn2_points_type);
    }

    private void _registerUIListeners() {
        // One controller handles all four clicks, so it must tell them apart by the clicked view.
        imgclearpoints.setOnClickListener(_GenerateCouponFragmentController);
        imgexpand.setOnClickListener(_GenerateCouponFragmentController);
        etxtpoints.setOnClickListener(_GenerateCouponFragmentController);
        btngencoupon.setOnClickListener(_GenerateCouponFragmentController);
    }

    /**
     * The SwipeRefreshLayout's refresh indicator serves as the loading spinner.
     */
    public void showOrHideLoadingSpinner(final boolean stVisible) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stVisible) {
                    _rlProgressview.setRefreshing(true);
                } else
                    _rlProgressview.setRefreshing(false);
            }
        });
    }

    public void showPoints() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if(PointsFeatureController.getInstance().getSeletedPoints()!=null) {
                    txtmypoints_genCoupon.setText("" + PointsFeatureController.getInstance().getSeletedPoints().getGreenpoints());
                    mYellowPoints.setText("" + PointsFeatureController.getInstance().getSeletedPoints().getYellowpoints());
                    mPurplePoints.setText("" + PointsFeatureController.getInstance().getSeletedPoints().getPurplepoints());
                    mWaterPoints.setText("" + PointsFeatureController.getInstance().getSeletedPoints().getWaterpoints());
                    mBrownPoints.setText("" + PointsFeatureController.getInstance().getSeletedPoints().getBrownpoints());
                }else {
                    // Unlike the polling runnable, missing points here write a message into txt
                    // rather than zeroes.
                    txt.setText("Points Not Syned");
                }
            }
        });
    }

    private void _startAfterLoginActivity() {
        Intent intent = new Intent(getActivity(), AfterLoginActivity.class);
        // With CLEAR_TOP plus SINGLE_TOP, an AfterLoginActivity already in the task has the
        // activities above it finished and receives this intent itself instead of a new instance
        // being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getContext().startActivity(intent);
    }

    public void ShowCouponGeneratedSuccessfully(final boolean isSuccess) {
        Activity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isSuccess) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Coupon Generated Successfully");
                    alertDialogBuilder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming the success dialog resets the entry field and the
                                    // type spinner.
                                    clear();
                                }
                            });
                    alertDialogBuilder.show();
                } else {
                    HelperClass.OpenAlertDialog("Failed to assign Points", getActivity());
                }

            }
        });
    }

    public void showrgenatedCouponList(final boolean showCouponList) {
        Activity activity = getActivity();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (showCouponList) {
                    arr_generatedCoupon = GenerateCouponFeatureController.getInstance().getCookieCouponModelArrayList();
                    // The adapter is replaced only when at least one coupon exists; a null or
                    // empty list keeps whatever the list showed before.
                    if (arr_generatedCoupon != null && arr_generatedCoupon.size() >= 1) {
                        generatedCouponAdapter = new CustmosRecentGeneratedCouponAdapter(R.layout.custom_cookies_cart_coupon_view, getActivity(), arr_generatedCoupon);
                        lstrecentlygencoupons.setAdapter(generatedCouponAdapter);
                    }

                }
            }

        });
    }

    public void showNetworkMessage(final boolean stNetwork) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (stNetwork) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller is closed once and then nulled, so later code cannot reach a closed
        // controller through this field.
        if (_GenerateCouponFragmentController != null) {
            _GenerateCouponFragmentController.close();
            _GenerateCouponFragmentController = null;
        }
    }

    public void showgeneratedcouponmessage(final boolean generatedcoupons) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a false flag produces feedback; true shows nothing.
                if (!generatedcoupons) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.generated_coupons_is_not_avilable), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public void showbadRequestMessage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // removeCallbacks drops every pending post of r, stopping the refresh loop while the
        // fragment is paused.
        handler.removeCallbacks(r);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the refresh loop immediately instead of waiting the initial 300 ms.
        handler.post(r);
    }

    public void clear() {
        etxtpoints.setText("");
        // Index 0 is the spinner's first entry, so this assumes its adapter has at least one item.
        spn2_points_type.setSelection(0);


    }

}
