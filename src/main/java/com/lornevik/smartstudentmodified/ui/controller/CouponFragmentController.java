/*
 * Handles taps on the four buttons of the coupon home screen, each of which opens another activity
 * from the fragment's context. Generating a coupon and opening the cart both reuse MainActivity,
 * told apart by the ACTIVITY_NAME extra. The buy screen and the generate screen are started for a
 * result with request code 1. close() only drops the fragment reference, so the fragment should
 * not route clicks here after calling it.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.ViewSponsorCoupon;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.ui.CouponFragment;
import com.lornevik.smartstudentmodified.ui.MapActivity;

import java.util.ArrayList;

public class CouponFragmentController implements View.OnClickListener {
    private final String _TAG = this.getClass().getSimpleName();
    Button btnGenerateCopon_home,btnBuyCoupon_home,btnVisitSponsor_home,btnCouponCart_home;
    ProgressBar progressBar;
    LinearLayout linlaypoints_board_home;
    private CouponFragment _couponFragment = null;
    private ArrayList<Student> arr_student = null;
    private ArrayList<Points> arr_points = null;
    private View view;
    private Student student;
    private Handler handler;
    private Points points;

    public CouponFragmentController(CouponFragment couponFragment, View view){
        _couponFragment = couponFragment;
        this.view = view;
        _initUI();
    }

    private void _initUI() {
        // Only finds the buttons; this class does not set itself as their click listener.
        btnGenerateCopon_home = (Button) view.findViewById(R.id.btnGenerateCopon_home);
        btnBuyCoupon_home = (Button) view.findViewById(R.id.btnBuyCoupon_home);
        btnVisitSponsor_home = (Button) view.findViewById(R.id.btnVisitSponsor_home);
        btnCouponCart_home = (Button) view.findViewById(R.id.btnCouponCart_home);
    }


    public void close() {
        if (_couponFragment != null) {
            _couponFragment = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnGenerateCopon_home:
                // Started through the fragment with request code 1, so the reply comes to the
                // fragment's onActivityResult.
                Intent intent = new Intent(_couponFragment.getActivity(), MainActivity.class);
                intent.putExtra("ACTIVITY_NAME", "GENERATECOUPON");
                _couponFragment.startActivityForResult(intent,1);
                break;

            case R.id.btnBuyCoupon_home:
                // Uses the same request code 1 as the generate button, so the two results cannot
                // be told apart by code alone.
                Intent intent_buy_coupon = new Intent(_couponFragment.getActivity(), ViewSponsorCoupon.class);
                _couponFragment.startActivityForResult(intent_buy_coupon,1);
                break;

            case R.id.btnVisitSponsor_home:
                Intent intent_visit_sponsor = new Intent(_couponFragment.getActivity(), MapActivity.class);
                // The map screen is opened without asking for a result.
                _couponFragment.startActivity(intent_visit_sponsor);
                break;

            case R.id.btnCouponCart_home:
                Intent cart_intent = new Intent(_couponFragment.getActivity(), MainActivity.class);
                cart_intent.putExtra("ACTIVITY_NAME", "MYCART");
                // Started through the host activity, not the fragment, and with no result
                // requested, so the fragment is not called back when the cart screen closes.
                _couponFragment.getActivity().startActivity(cart_intent);
                break;
        }
    }
}
