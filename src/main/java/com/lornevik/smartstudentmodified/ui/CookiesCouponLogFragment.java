/*
 * Lists the selected student's cookie coupon log in a vertical RecyclerView, one page at a time.
 * onCreateView inflates the layout and binds the views, creates the controller, registers
 * listeners, and then asks the controller for the log. The starting offset for that request comes
 * from the CookiesCouonLogFeatureController singleton. When a drag reaches the last item, the
 * scroll listener saves the current item count as the new offset and requests the next page. The
 * public show methods each wrap their work in runOnUiThread, so they can be called from a
 * background thread.
 */
package com.lornevik.smartstudentmodified.ui;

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
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomCouponLogRecyclerAdapter;
import com.lornevik.smartstudentmodified.models.CouponLogModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.CookiesCouonLogFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.CookiesCouponLogFragmentController;

import java.util.ArrayList;

public class CookiesCouponLogFragment extends Fragment{
    View view=null;
    boolean allpointflag=true;
    Button btn_refresh_coupon_log;
    CookiesCouponLogFragmentController _Controller;
    RecyclerView listst;
    boolean isScrolling=false;
    private Student student=null;
    /**
     * These are refreshed from the layout manager on every onScrolled call and are only read
     * inside that callback.
     */
    int currentItems,totalItems,scrollOutItems;
    LinearLayoutManager layoutManager;
    CustomCouponLogRecyclerAdapter couponLogRecyclerAdapter;
    ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        view=inflater.inflate(R.layout.fragment_coupon_log,container,false);

        // This must run before the controller and listeners are set up, because
        // _registerUIListeners attaches the controller to btn_refresh_coupon_log.
        _initUI();

        _Controller=new CookiesCouponLogFragmentController(this,view);
        _registerUIListeners();
        // The selected student supplies the id, sent as a string, and the school id for every log
        // request.
        student=LoginFeatureController.getInstance().getSeletedStudent();

        // If the singleton already holds an offset or cached entries, the offset is reset to the
        // cached log size. For example, 20 cached entries give offset 20. With nothing cached the
        // offset stays 0 and the first page is requested.
        if(CookiesCouonLogFeatureController.getInstance().getLastOffsetId()!=0 || CookiesCouonLogFeatureController.getInstance().getLog().size()!=0)
        {

            CookiesCouonLogFeatureController.getInstance().setLastOffsetId(
                    CookiesCouonLogFeatureController.getInstance().getLog().size());
        }
        _Controller.GetCookiesLog(String.valueOf(student.getId()), student.getSchoolId(),
                CookiesCouonLogFeatureController.getInstance().getLastOffsetId());
        return view;
    }
    private void _initUI() {
        btn_refresh_coupon_log=(Button)view.findViewById(R.id.btn_refresh_coupon_log);
        listst=(RecyclerView)view.findViewById(R.id.lstcouponlog);
        refreshLayout = (SwipeRefreshLayout)view.findViewById(R.id.refreshcouponlog);
        // The list is vertical and not reversed. The manager is kept as a field so the scroll
        // listener can read child count, item count and first visible position.
        layoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        listst.setLayoutManager(layoutManager);
    }

    private void _registerUIListeners() {
        btn_refresh_coupon_log.setOnClickListener(_Controller);
        // Paging trigger. isScrolling is set once the user starts a drag and is cleared when a
        // page is requested, so each drag that reaches the end asks for more only once.
        listst.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState== RecyclerView.SCROLL_STATE_DRAGGING){
                    isScrolling=true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                currentItems=layoutManager.getChildCount();
                totalItems=layoutManager.getItemCount();
                scrollOutItems=layoutManager.findFirstVisibleItemPosition();
                // The end is reached when visible children plus the first visible position equal
                // the item count. For example, with 10 visible, first visible at 40 and 50 items
                // in total, 10+40=50 fires a request.
                if(isScrolling && (currentItems+scrollOutItems==totalItems)){
                    isScrolling=false;
                    //fetchdata
                    Student student= LoginFeatureController.getInstance().getSeletedStudent();
                    // The offset becomes the number of items already loaded, so the request in the
                    // example above asks from position 50.
                    CookiesCouonLogFeatureController.getInstance().setLastOffsetId(totalItems);
                    int offset=CookiesCouonLogFeatureController.getInstance().getLastOffsetId();
                    _Controller.GetCookiesLog(String.valueOf(student.getId()),
                            student.getSchoolId(),offset);
                }

            }
        });
    }

    public void showOrHideLoadingSpinner(boolean isToShow) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isToShow) {
                    refreshLayout.setRefreshing(true);
                } else {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    public void showlogsisavailable(final boolean isToShow)
    {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }
    public void ShowMyLog(final ArrayList<CouponLogModel> arr_log)
    {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // A null or empty list only shows a toast, and the refresh button stays visible.
                if(arr_log !=null && arr_log.size()>=1) {
                    btn_refresh_coupon_log.setVisibility(View.GONE);
                    // A new adapter is built each time and replaces the earlier one, so the list
                    // shows exactly the entries in arr_log.
                    couponLogRecyclerAdapter=new CustomCouponLogRecyclerAdapter(getActivity(),
                            R.layout.custom_coupon_log,arr_log,"COOKIE_LOG");
                    listst.setItemAnimator(new DefaultItemAnimator());
                    listst.setAdapter(couponLogRecyclerAdapter);
                }
                else
                    Toast.makeText(getActivity(), "Log is not available",Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void showNetworkMessage(final boolean is_Available) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (is_Available)
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available),
                            Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable),
                            Toast.LENGTH_LONG).show();
            }
        });

    }

    public void showbadRequestMessage() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest),
                        Toast.LENGTH_SHORT).show();
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false lets the menu event pass on to other handlers.
        item.getItemId();

        return false;

    }
    @Override
    public void onActivityResult(int requestCode, int resultcode, Intent i) {

        super.onActivityResult(requestCode, resultcode, i);
        // The result code is compared with Activity.RESULT_OK through the host activity.
        if (resultcode == getActivity().RESULT_OK) {
            String message = i.getStringExtra("MSG");

            if (message.equals("LOG")) {


            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check keeps onDestroy from failing if the controller was never created.
        // Clearing the field drops the fragment's reference to the closed controller.
        if (_Controller != null) {
            _Controller.close();
            _Controller = null;
        }
    }
}
