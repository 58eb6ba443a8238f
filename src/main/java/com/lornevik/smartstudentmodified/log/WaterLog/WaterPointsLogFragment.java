/*
 * Shows the selected student's water point log in a swipe-to-refresh list and lets the user buy
 * points with a card number. Creating the view reads the selected student, binds the views, sets
 * the toolbar and starts an asynchronous log fetch. A 200 reply replaces the fragment's list,
 * installs a new adapter on it and hands the same list to the shared log controller. Both swipe
 * refresh and a successful purchase clear the list and the controller's copy before fetching
 * again. Purchases start from a dialog that shows the current balance and sends the card number
 * that was entered.
 */
package com.lornevik.smartstudentmodified.log.WaterLog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.ThanQLog.BlueLogToTeacherFeatureController;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.WaterPointLogModel;
import com.lornevik.smartstudentmodified.network.NetworkManager;
import com.lornevik.smartstudentmodified.services.MyPointService;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.PointsFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WaterPointsLogFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Holds the inflated root. _initUI and init_toolbar find their child views through it, so they
     * must run after inflation.
     */
    private View view = null;
    private Student student;
    private Button btn_purchase_water_points;
    private Toolbar mToolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView listst;
    private CustomWaterPointLogRecyclerAdapter waterPointLogRecyclerAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Starts empty so that clear() in onRefresh works before the first reply. Each 200 reply then
     * replaces it with the server's list object.
     */
    private ArrayList<WaterPointLogModel> waterPointLogArrayList=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_purchase_points_school,container, false);

        // Read once per view creation. Both requests later reuse its id, and the purchase also
        // uses its school id.
        student = LoginFeatureController.getInstance().getSeletedStudent();
        // Order matters: _initUI binds refreshLayout and listst before the listener registration
        // and the layout manager call below use them.
        _initUI();
        _registerUIListeners();
        init_toolbar("Water Points Log");
        // Replaces the vertical layout manager set in _initUI with a new default
        // LinearLayoutManager, which is also vertical.
        listst.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The fetch is asynchronous, and the adapter is only installed in its callback, so the
        // list has no adapter until a 200 reply arrives.
        getWaterPointLog();

        btn_purchase_water_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenPurchaseDialog();
            }
        });

        return view;
    }

    private void _initUI() {
        btn_purchase_water_points = (Button) view.findViewById(R.id.btn_purchase_water_points);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_water_point_log);
        listst = (RecyclerView) view.findViewById(R.id.lstlog_water_point);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        listst.setLayoutManager(layoutManager);
    }

    public void init_toolbar(String title) {
        // The casts require the host activity to be an AppCompatActivity. The toolbar becomes its
        // action bar, with the up button shown and the given title.
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar_water_points);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    /**
     * Loads the log and installs a new adapter on status 200. Status 204 and errors leave the
     * existing list as it is. onFailure stops the refresh spinner and shows a message.
     */
    private void getWaterPointLog(){
        // The request body carries a fixed entity id string and the student's id converted to
        // text.
        InputWaterLog inputWaterLog=new InputWaterLog();
        inputWaterLog.setEntityId("105");
        inputWaterLog.setUserId(String.valueOf(student.getId()));

        Log.e("TAG", "Water Points Log Input: " + new Gson().toJson(inputWaterLog));

        AuthenticationApi endpoints = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputWaterLog> call = endpoints.getWaterPointsLog(inputWaterLog);

        call.enqueue(new Callback<OutputWaterLog>() {
            @Override
            public void onResponse(Call<OutputWaterLog> call, Response<OutputWaterLog> response) {
                Log.e("TAG", "Water Points Log Response : " + new Gson().toJson(response.body()));
                // The spinner stops on every reply, before any status check, so it cannot stay on
                // after a response.
                refreshLayout.setRefreshing(false);
                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {

                        // The cast requires getPosts to return an ArrayList at runtime.
                        waterPointLogArrayList=(ArrayList<WaterPointLogModel>) response.body().getPosts();
                        // A new adapter is needed because the field now points to a different list
                        // object than the one the previous adapter holds.
                        waterPointLogRecyclerAdapter=new CustomWaterPointLogRecyclerAdapter(getActivity(),R.layout.custom_water_point_log,waterPointLogArrayList);
                        listst.setAdapter(waterPointLogRecyclerAdapter);
                        // Hands this same list to the shared log controller. onRefresh and the
                        // purchase path clear it there before fetching again.
                        BlueLogToTeacherFeatureController.getInstance().setWaterPointLogArrayList(waterPointLogArrayList);
                        waterPointLogRecyclerAdapter.notifyDataSetChanged();

                    }else if(response.body().getResponseStatus()==204){
                        // A 204 reply only shows a toast. The list stays as it was, and after a
                        // refresh or purchase that means it stays empty.
                        Toast.makeText(getActivity(),"No Record Found",Toast.LENGTH_SHORT).show();
                    }else {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputWaterLog> call, Throwable t) {
                Log.d("myResponse:","MSG"+t.toString());
                refreshLayout.setRefreshing(false);
                CommonFunctions.showToast("Network Error");
            }
        });
    }

    private void purchaseWaterPoints(String cardNo){

        // Same entity id and student id as the log fetch, plus the card number, an empty point
        // color and the student's school id.
        InputPurchaseWater inputPurchaseWater=new InputPurchaseWater();
        inputPurchaseWater.setEntityId("105");
        inputPurchaseWater.setUserId(String.valueOf(student.getId()));
        inputPurchaseWater.setCardNo(cardNo);
        inputPurchaseWater.setPointColor("");
        inputPurchaseWater.setSchoolId(student.getSchoolId());

        Log.e("TAG", "Purchase water points input: " + new Gson().toJson(inputPurchaseWater));

        AuthenticationApi endpoints = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputPurchaseWater> call = endpoints.purchaseWaterPoints(inputPurchaseWater);

        call.enqueue(new Callback<OutputPurchaseWater>() {
            @Override
            public void onResponse(Call<OutputPurchaseWater> call, Response<OutputPurchaseWater> response) {
                Log.e("TAG", "Purchase water points response : " + new Gson().toJson(response.body()));
                // Stops the swipe spinner in case a refresh is running; the purchase itself never
                // turns it on.
                refreshLayout.setRefreshing(false);

                if (response.body() != null) {
                    if (response.body().getResponseStatus() == 200) {
                        // After a 200 purchase, the log reloads only when the network is
                        // available, using the same clear-then-fetch order as onRefresh. The
                        // success toast and the service start below run in both cases.
                        if (NetworkManager.isNetworkAvailable()) {
                            waterPointLogArrayList.clear();
                            if (waterPointLogRecyclerAdapter != null) {
                                waterPointLogRecyclerAdapter.notifyDataSetChanged();
                            }
                            BlueLogToTeacherFeatureController.getInstance().clearWaterPointsList();
                            getWaterPointLog();
                        } else {
                            CommonFunctions.showToast("Please check internet connection.");
                        }

                        Toast.makeText(getActivity(),"Water Points Purchased Successfully.",Toast.LENGTH_SHORT).show();
                        // MyPointService is started after each purchase that returns 200, whether
                        // or not the log reload ran.
                        getActivity().startService(new Intent(getActivity(), MyPointService.class));
                    }else {
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                } else {
                    CommonFunctions.showToast("Server Error");
                }
            }

            @Override
            public void onFailure(Call<OutputPurchaseWater> call, Throwable t) {
                // A failed purchase is only logged: no toast is shown and the spinner is left as
                // it is.
                Log.d("myResponse:","MSG"+t.toString());
            }
        });
    }

    private void _registerUIListeners() {
        // Swipe gestures on the list call onRefresh below.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            default:
                break;
        }
        // Returning false marks every item, the up button included, as not handled here, so the
        // framework passes it on.
        return false;
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        getActivity();
        if (resultCode == Activity.RESULT_OK) {
            String result = intent.getStringExtra("MSG");
            result.equals("LOG");
        }
    }


    /**
     * Swipe handler. It clears the list first, then notifies the adapter and the shared controller
     * copy, and only then refetches. Without a network nothing is cleared, and the spinner is
     * stopped.
     */
    @Override
    public void onRefresh() {
        if (NetworkManager.isNetworkAvailable()) {
            // Clearing and notifying before the fetch keeps the adapter's row count equal to the
            // emptied list while the request runs.
            waterPointLogArrayList.clear();
            if (waterPointLogRecyclerAdapter != null) {
                waterPointLogRecyclerAdapter.notifyDataSetChanged();
            }
            BlueLogToTeacherFeatureController.getInstance().clearWaterPointsList();
            getWaterPointLog();
        }else {
            refreshLayout.setRefreshing(false);
            CommonFunctions.showToast("Please check internet connection.");
        }
    }

    private void OpenPurchaseDialog() {

        // A new dialog is built on each tap, and its views are looked up from the dialog's own
        // content.
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_purchase_water_points);

        TextView txt_bal_purchase_points_dialog = (TextView) dialog.findViewById(R.id.txt_bal_purchase_points_dialog);
        Button btn_purchase_now_purchase_points_dialog = (Button) dialog.findViewById(R.id.btn_purchase_now_purchase_points_dialog);
        Button btn_cancel_purchase_points_dialog = (Button) dialog.findViewById(R.id.btn_cancel_purchase_points_dialog);
        TextInputLayout input_card_number_purchase_points_dialog = (TextInputLayout) dialog.findViewById(R.id.input_card_number_purchase_points_dialog);
        final EditText etxtcard_no = (EditText)dialog.findViewById(R.id.etxt_card_number_purchase_points_dialog);

        // The balance comes from the points controller and shows "0" when no points object is
        // selected.
        if (PointsFeatureController.getInstance().getSeletedPoints() != null) {
            txt_bal_purchase_points_dialog.setText("Balance Water Points : " + PointsFeatureController.getInstance().getSeletedPoints().getWaterpoints());
        } else {
            txt_bal_purchase_points_dialog.setText("Balance Water Points : " + "0");
        }

        btn_purchase_now_purchase_points_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String cardNo=etxtcard_no.getText().toString();

                // With an empty card number the tap does nothing and the dialog stays open. Any
                // other text, spaces included, is sent, and the dialog closes without waiting for
                // the reply.
                if(!cardNo.equals("")){
                    purchaseWaterPoints(cardNo);
                    dialog.dismiss();
                }
            }
        });

        btn_cancel_purchase_points_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
