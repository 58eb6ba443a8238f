/*
 * Shows the student's purple point log in a RecyclerView and loads further pages as the user
 * scrolls to its end. onCreateView binds the views with a vertical LinearLayoutManager and creates
 * a PurplePointLogFragmentController, which becomes the refresh button's listener, next to a
 * scroll listener. After a scroll brings the last item into view, that listener stores the current
 * item count as the offset in the PurpleLogFeatureController singleton. It then asks the
 * controller for the next page with the logged-in student's PRN and school id. The other public
 * methods apply results on the UI thread through the refresh indicator, toasts and a new adapter,
 * and onDestroy closes the controller.
 */
package com.lornevik.smartstudentmodified.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.PurplePointsLog.CustomPurplePointLogRecyclerAdapter;
import com.lornevik.smartstudentmodified.log.PurplePointsLog.PurpleLogFeatureController;
import com.lornevik.smartstudentmodified.models.PurplePointLogModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.PurplePointLogFragmentController;

import java.util.ArrayList;

import org.json.JSONArray;

public class PurplePointLogFragment extends Fragment{

    private  RelativeLayout _rlProgressview;

    ProgressBar progressBar;
    Button btn_refresh_yellow_log,btnGenerateCopon_home, btnVisitSponsor_home, btnCouponCart_home, btnBuyCoupon_home;
    View view = null;
    JSONArray allpoints = null;
    String  greenpoints = "0",yellowpoints = "0", bluepoints = "0" ,waterpoints = "0" , brownpoints = "0";
    RecyclerView listst;
    CustomPurplePointLogRecyclerAdapter pointLogRecyclerAdapter = null;
    SwipeRefreshLayout refreshLayout;
    LinearLayoutManager layoutManager;
    /**
     * Scroll metrics recomputed on every onScrolled call: visible child count, total item count
     * and first visible position.
     */
    int currentItems,totalItems, scrollOutItems;
    /**
     * Created in onCreateView after _initUI and before _registerUIListeners, which hands it to the
     * refresh button.
     */
    PurplePointLogFragmentController _Controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_yellow_log, container,
                false);
        _initUI();
        _Controller = new PurplePointLogFragmentController(this,view);
        _registerUIListeners();
        return view;
    }

    //Initialize all UI component;

    private  void _initUI () {

        btn_refresh_yellow_log = (Button) view.findViewById(R.id.btn_refresh_yellow_log);

        listst = (RecyclerView) view.findViewById(R.id.lstyellow_log);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshyellow_log);
        // The end-of-list check needs findFirstVisibleItemPosition, which this LinearLayoutManager
        // supplies.
        layoutManager= new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);

        listst.setLayoutManager(layoutManager);

    }

    private void _registerUIListeners() {

        btn_refresh_yellow_log.setOnClickListener(_Controller);


        // onScrollStateChanged arms isScrolling, and onScrolled sends at most one page request per
        // arming once the end is reached.
        listst.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Set on each scroll state change, and cleared once a page request is sent, so
                // only a new scroll can trigger the end-of-list check again.
                isScrolling = true;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // For example, with 10 items loaded, 6 children visible and the first visible at
                // position 4, 6 + 4 equals 10, so the end is reached and offset 10 is requested.
                currentItems = layoutManager.getChildCount();
                totalItems = layoutManager.getItemCount();
                scrollOutItems = layoutManager.findFirstVisibleItemPosition();

                // load the next page once the last item is visible
                if(isScrolling && (currentItems + scrollOutItems == totalItems)){
                    isScrolling = false;

                   // The student comes from the LoginFeatureController singleton; its PRN and
                   // school id say whose log to fetch.
                   Student  seletedStudent = LoginFeatureController.getInstance().getSeletedStudent();


                    // The offset is stored in the singleton and read back, so the value sent is
                    // whatever PurpleLogFeatureController returns for it.
                    PurpleLogFeatureController.getInstance().setLastOffsetId(totalItems);
                    int offsetFromResponse = PurpleLogFeatureController.getInstance().getLastOffsetId();

                    String prnNumber = seletedStudent.getS_PRN();
                    String school_Id = seletedStudent.getSchoolId();


                   // The scroll flag was cleared above, so further scroll events at the end of the
                   // list do not request this offset again until a new scroll starts.
                   _Controller.getmyLogsFromServer(prnNumber, school_Id, offsetFromResponse);

                }
            }
        });


    }
    /**
     * The SwipeRefreshLayout's own refresh indicator serves as the loading spinner.
     */
    public void  showOrHideLoadingSpinner(final boolean visibility){

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(visibility){

                    refreshLayout.setRefreshing(true);
                }else{
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Only false gives feedback, a fixed "Log is not available" toast; true does nothing.
     */
    public void  showlogsisavailable(final boolean flag){

        getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {

            if(!flag){
                Toast.makeText(getActivity(), "Log is not available",Toast.LENGTH_SHORT).show();

            }
        }
    });


}



    /**
     * @param arr_log = ArrayList of MyLog
     *                Display all items of log in listview
     */
    public void ShowMyLog(final ArrayList<PurplePointLogModel> arr_log) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A null or empty list only shows a toast and leaves the current adapter and the
                // refresh button as they are.
                if (arr_log == null || arr_log.size() < 1) {
                    Toast.makeText(getActivity(), "Log is not available", Toast.LENGTH_SHORT).show();
                } else {

                    // Once data arrives the manual refresh button is hidden, and a new adapter
                    // replaces the old one, so the list shows exactly arr_log.
                    btn_refresh_yellow_log.setVisibility(View.GONE);
                    pointLogRecyclerAdapter = new CustomPurplePointLogRecyclerAdapter(getActivity(), R.layout.custom_blue_point_log, arr_log);
                    listst.setItemAnimator(new DefaultItemAnimator());
                    listst.setAdapter(pointLogRecyclerAdapter);
                }
            }
        });


    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        Activity activity = getActivity();
        if (resultCode == Activity.RESULT_OK) {
            String itemList = data.getStringExtra("MSG");
            if (itemList.equals("LOG")) {
            }

        }
    }

    /**
     * true picks the "network available" text and false the "unavailable" one, both as long
     * toasts.
     */
    public void showNetworkMessage(final boolean message) {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (message) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();

                }
            }
        });

    }


    //server returned bad request


    public void showbadRequestMessage() {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The fragment claims no menu item, so returning false lets selection handling continue
     * elsewhere.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {


            default:
                return false;
        }
    }


    /**
     * Starts false so onScrolled calls before any scroll state change cannot send a page request.
     */
    boolean isScrolling = false;

    /**
     * The null check covers a destroy before the controller was created, and clearing the field
     * means it is closed only once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (_Controller != null) {
            _Controller.close();
            _Controller = null;
        }
    }
}
