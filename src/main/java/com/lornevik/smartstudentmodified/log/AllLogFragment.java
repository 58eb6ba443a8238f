/*
 * Shows a menu of log buttons and opens the matching screen when one is tapped. onCreateView
 * inflates the layout, _initUI finds each button, and _registerUIListeners sets this fragment as
 * the single click listener. onClick switches on the clicked view's id and starts a dedicated log
 * activity for most buttons. The water points button instead goes through the String overload of
 * startActivity, which opens MainActivity with an "ACTIVITY_NAME" extra of "WATERPOINTFRAGMENT".
 */
package com.lornevik.smartstudentmodified.log;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lornevik.smartstudentmodified.MainActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.BrownPointLog.BrownpointLogActivitiy;
import com.lornevik.smartstudentmodified.log.PurplePointsLog.FamilyPointsLogActivity;
import com.lornevik.smartstudentmodified.log.RewardLog.RewardLogActivity;
import com.lornevik.smartstudentmodified.log.ThanQLog.BluePointLogActivity;
import com.lornevik.smartstudentmodified.log.YellowPointsLog.YellowPointLogActivity;
import com.lornevik.smartstudentmodified.log.mywallet.MyWalletActivity;
import com.lornevik.smartstudentmodified.log.softreward.SoftRewardLogActivity;
import com.lornevik.smartstudentmodified.requestforpoints.OnlineCourseLogActivity;
import com.lornevik.smartstudentmodified.ui.CouponLogActivity;

public class AllLogFragment extends Fragment implements View.OnClickListener {
    private View _view;


    /**
     * Assigned in _initUI, so they stay null until onCreateView has run.
     */
    private Button _btnreward,btnOnlineCourse,btnMyWallet,btnUsedCouponLog,btnSoftRewardLog,btnThanQ,btnFamilyPoinsLog,
            btnSharePointsLog,btnBrownPointsLog,btnWaterPointsLog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout's top-level layout_ attributes are ignored because no
        // parent supplies LayoutParams, and the view is returned unattached for the framework to
        // add.
        _view = inflater.inflate(R.layout.all_logs_layout, null);
        // Must run before _registerUIListeners, which calls setOnClickListener on the fields
        // assigned here; reversing the order throws NullPointerException.
        _initUI();
        getActivity().setTitle("Logs");

        _registerUIListeners();


        return _view;
    }


    /**
     * If the layout lacks one of these ids, findViewById returns null and the matching
     * setOnClickListener call fails.
     */
    private void _initUI() {
        _btnreward = (Button) _view.findViewById(R.id.btnReward);
        btnOnlineCourse = (Button) _view.findViewById(R.id.btnOnlineCourse);
        btnMyWallet = (Button) _view.findViewById(R.id.btnMyWallet);
        btnUsedCouponLog = (Button) _view.findViewById(R.id.btnUsedCouponLog);
        btnSoftRewardLog = (Button) _view.findViewById(R.id.btnSoftRewardLog);
        btnThanQ = (Button) _view.findViewById(R.id.btnThanQ);
        btnFamilyPoinsLog = (Button) _view.findViewById(R.id.btnFamilyPoinsLog);
        btnSharePointsLog = (Button) _view.findViewById(R.id.btnSharePointsLog);
        btnBrownPointsLog = (Button) _view.findViewById(R.id.btnBrownPointsLog);
        btnWaterPointsLog = (Button) _view.findViewById(R.id.btnWaterPointsLog);

    }

    private void _registerUIListeners() {
        _btnreward.setOnClickListener(this);
        btnOnlineCourse.setOnClickListener(this);
        btnMyWallet.setOnClickListener(this);
        btnUsedCouponLog.setOnClickListener(this);
        btnSoftRewardLog.setOnClickListener(this);
        btnThanQ.setOnClickListener(this);
        btnFamilyPoinsLog.setOnClickListener(this);
        btnSharePointsLog.setOnClickListener(this);
        btnBrownPointsLog.setOnClickListener(this);
        btnWaterPointsLog.setOnClickListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onClick(View v) {
        // Switching on R.id values requires them to be compile-time constants, as they are in an
        // application module but not in an Android library module.
        switch (v.getId()) {
			 case R.id.btnReward:
                startActivity(new Intent(getActivity(), RewardLogActivity.class));
                break;
            case R.id.btnOnlineCourse:
                startActivity(new Intent(getActivity(), OnlineCourseLogActivity.class));
                break;
            case R.id.btnMyWallet:
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
           case R.id.btnUsedCouponLog:
                startActivity(new Intent(getActivity(), CouponLogActivity.class));
                break;
            case R.id.btnSoftRewardLog:
                startActivity(new Intent(getActivity(), SoftRewardLogActivity.class));
                break;
            case R.id.btnThanQ:
                startActivity(new Intent(getActivity(), BluePointLogActivity.class));
                break;
            case R.id.btnFamilyPoinsLog:
                startActivity(new Intent(getActivity(), FamilyPointsLogActivity.class));
                break;
            case R.id.btnSharePointsLog:
                startActivity(new Intent(getActivity(), YellowPointLogActivity.class));
                break;
			case R.id.btnBrownPointsLog:
                startActivity(new Intent(getActivity(), BrownpointLogActivitiy.class));
                break;
            case R.id.btnWaterPointsLog:
                // Calls the String overload below, not Fragment.startActivity(Intent).
                startActivity("WATERPOINTFRAGMENT");
                break;

            // Clicks from any other view are ignored.
            default:
                break;
        }
    }

    /**
     * Overloads Fragment.startActivity; the call below passes an Intent, so it resolves to the
     * framework method and does not recurse.
     */
    public void startActivity(String activityName) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // The receiving activity reads this key to choose what to show.
        intent.putExtra("ACTIVITY_NAME", activityName);
        startActivity(intent);
    }

    /**
     * Adds the new fragment and hides this one rather than replacing it, so this fragment's view
     * is kept and pressing back reverses the transaction and shows it again.
     */
    private void _loadFragment(int contanerIDRootMainFrame, Fragment fragment) {
        FragmentTransaction fTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fTransaction.add(contanerIDRootMainFrame, fragment);
        fTransaction.hide(this); //hidding the current fragment
        fTransaction.addToBackStack("AllLogFragment"); //adding current fragment in the backstack
        // commit is applied asynchronously and throws IllegalStateException if called after the
        // activity has saved its state.
        fTransaction.commit();
    }

}
