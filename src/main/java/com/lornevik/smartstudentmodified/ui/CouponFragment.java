/*
 * Shows six point totals with singular or plural labels, plus four buttons whose clicks go to a
 * CouponFragmentController. The totals come from the Points object that PointsFeatureController's
 * singleton returns from getSeletedPoints. They are drawn once when the view is created and then
 * redrawn by a Handler runnable that reposts itself every 100 ms. onPause removes that runnable's
 * queued posts, which stops the loop until onResume posts it again.
 */
package com.lornevik.smartstudentmodified.ui;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.singletonControllers.PointsFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.CouponFragmentController;

import org.json.JSONArray;

public class CouponFragment extends Fragment {


    CouponFragmentController _couponController;
    TextView txtMyPoints, txtsharepoints, txtThanQpoints, txtPurchasedPoint, txtSponsorPoints,txtpurplepoints;
    Button btnGenerateCopon_home, btnBuyCoupon_home, btnVisitSponsor_home, btnCouponCart_home;
    TextView lbl_blue_points_coupon,lbl_brown_points_coupon,lbl_water_points_coupon,lbl_yellow_points_coupon,lbl_purple_points_coupon;
    ProgressBar progressBar;
    View view = null;

    JSONArray allpoints = null;
    String greenpoints = "0",yellowpoints = "0",bluepoints = "0",waterpoints = "0",brownpoints = "0";

    boolean allpointflag = true;

    String  ERROR = "", Err_Line_No = "";
    Runnable pointsRefresher;
    private Handler handler=null;
    SQLiteDatabase sqt;
    LinearLayout linlaypoints_board_home;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_coupon, container, false);


        // Without this call the framework would not call onCreateOptionsMenu or
        // onOptionsItemSelected on this fragment.
        setHasOptionsMenu(true);
        _initUI();
        // The controller is built before _registerUIListeners because that method hands it to each
        // button as the click listener.
        _couponController = new CouponFragmentController(this,view);
        _registerUIListeners();


        // A Handler made with no arguments uses the current thread's Looper; onCreateView runs on
        // the main thread, so the refresher runs there too.
        handler = new Handler();
        pointsRefresher = new Runnable()
        {
            @Override
            public void run() {
                // Reposting first keeps the loop alive: each run queues the next one 100 ms later,
                // and the chain ends only when removeCallbacks drops the queued post.
                handler.postDelayed(this, 100); //run every 100 ms

                showMyPoints(PointsFeatureController.getInstance().getSeletedPoints());

            }
        };
        // The first timed refresh comes 300 ms later, while the direct call below fills the totals
        // at once.
        handler.postDelayed(pointsRefresher,300); //start refreshing after 300 ms
        showMyPoints(PointsFeatureController.getInstance().getSeletedPoints());

        return view;
    }


    private void  _initUI()
    {
        // Field names do not match what they show: txtMyPoints holds green points, txtsharepoints
        // yellow, txtThanQpoints blue, txtPurchasedPoint water and txtSponsorPoints brown, as
        // showMyPoints writes them.
        txtMyPoints = (TextView) view.findViewById(R.id.txtgreenpoints_coupon);
        txtsharepoints = (TextView) view.findViewById(R.id.txtyellowpoints_coupon);
        txtThanQpoints = (TextView) view.findViewById(R.id.txtbluepoints_coupon);
        txtPurchasedPoint = (TextView) view.findViewById(R.id.txtwaterpoints_coupon);
        txtSponsorPoints = (TextView) view.findViewById(R.id.txtbrownpoints_coupon);
        txtpurplepoints = (TextView) view.findViewById(R.id.txtpurplepoints_coupon);

        btnGenerateCopon_home = (Button) view.findViewById(R.id.btnGenerateCopon_home);
        btnBuyCoupon_home = (Button) view.findViewById(R.id.btnBuyCoupon_home);
        btnVisitSponsor_home = (Button) view.findViewById(R.id.btnVisitSponsor_home);
        btnCouponCart_home = (Button) view.findViewById(R.id.btnCouponCart_home);

        lbl_blue_points_coupon = (TextView) view.findViewById(R.id.lbl_bluepoints_coupon);
        lbl_brown_points_coupon = (TextView) view.findViewById(R.id.lbl_brownpoints_coupon);
        lbl_water_points_coupon = (TextView) view.findViewById(R.id.lbl_waterpoints_coupon);
        lbl_yellow_points_coupon = (TextView) view.findViewById(R.id.lbl_yellow_points_coupon);
        lbl_purple_points_coupon = (TextView) view.findViewById(R.id.lbl_purple_points_coupon);
    }

    private void _registerUIListeners()
    {
        // Only the four action buttons get listeners; the totals and labels are display only.
        btnGenerateCopon_home.setOnClickListener(_couponController);
        btnBuyCoupon_home.setOnClickListener(_couponController);
        btnVisitSponsor_home.setOnClickListener(_couponController);
        btnCouponCart_home.setOnClickListener(_couponController);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.findItem(R.id.action_refresh);
        super.onCreateOptionsMenu(menu,inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
        }
        return false;
    }



    public void showMyPoints(final Points points){
        // Returning while detached avoids calling runOnUiThread on a null activity.
        if(getActivity()==null){
            return;
        }
        // Called from the refresher, this is already the UI thread, and runOnUiThread then runs
        // the block at once instead of queueing it.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A null Points leaves all six totals and labels as they were.
                if(points!=null){

                        // Each total becomes text by concatenating it with an empty string.
                        txtMyPoints.setText(""+points.getGreenpoints());
                        txtThanQpoints.setText("" + (points.getBluepoints()));
                        txtsharepoints.setText("" + points.getYellowpoints());
                        txtSponsorPoints.setText("" + (points.getBrownpoints()));
                        txtPurchasedPoint.setText("" + (points.getWaterpoints()));
                        txtpurplepoints.setText("" + (points.getPurplepoints()));

                        // Counts of 1 or less take the singular title and larger counts the
                        // plural, so blue 0 or 1 shows title_bluepoint and blue 2 shows
                        // title_bluepoints; the next four labels follow the same rule, and green
                        // has no label.
                        if(points.getBluepoints()<=1){ lbl_blue_points_coupon.setText(getResources().getText(R.string.title_bluepoint)); }else{lbl_blue_points_coupon.setText(getResources().getText(R.string.title_bluepoints));}

                        if(points.getBrownpoints()<=1){ lbl_brown_points_coupon.setText(getResources().getText(R.string.title_brownpoint)); }else{lbl_brown_points_coupon.setText(getResources().getText(R.string.title_brownpoints));}

                        if(points.getWaterpoints()<=1){ lbl_water_points_coupon.setText(getResources().getText(R.string.title_waterpoint)); }else{lbl_water_points_coupon.setText(getResources().getText(R.string.title_waterpoints));}

                        if(points.getYellowpoints()<=1){ lbl_yellow_points_coupon.setText(getResources().getText(R.string.title_yellowpoint)); }else{lbl_yellow_points_coupon.setText(getResources().getText(R.string.title_yellowpoints));}

                        if(points.getPurplepoints()<=1){ lbl_purple_points_coupon.setText(getResources().getText(R.string.title_purplepoint)); }else{lbl_purple_points_coupon.setText(getResources().getText(R.string.title_purplepoints));}

                }

            }
        });
    }




    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        FragmentActivity activity = getActivity();
        if (resultCode == activity.RESULT_OK) {
            String message = data.getStringExtra("MSG");
            if (message.equals("TASK")) {



            }
        }
    }

    @Override
    public void onPause(){
        super.onPause();
        // removeCallbacks drops every queued post of pointsRefresher; since a run only queues the
        // next when it executes, nothing runs again until onResume.
        handler.removeCallbacks(pointsRefresher); //stop handler when activity not visible
    }

    @Override
    public void onResume(){
        super.onResume();
        // A post with no delay restarts the loop at once; handler is assigned in onCreateView,
        // which comes before onResume.
        handler.post(pointsRefresher);
    }

}
