/*
 * Lists suggested sponsors near the device, loading once when the view is created and again on
 * each pull-to-refresh. LoadVendorlist reads the GPS tracker when it reports a fix. It sends those
 * coordinates, empty place names and the chosen category through Retrofit. On a 200 reply it
 * replaces the list, stores it in a singleton controller and installs a new adapter. The category
 * and distance buttons open a shared picker, and only the category choice reaches later requests.
 */
package com.lornevik.smartstudentmodified.SuggestVendor;

import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.Blog.ApiClient;
import com.lornevik.smartstudentmodified.Blog.AuthenticationApi;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomSuggestSponsorRecyclerAdapter;
import com.lornevik.smartstudentmodified.models.CouponCatagoryDrawerModel;
import com.lornevik.smartstudentmodified.models.SuggestedSponsorModel;
import com.lornevik.smartstudentmodified.singletonControllers.CouponCatagoryFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SuggestSponsorList_Current_LocFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.GPSTracker;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  class SuggestVendorCurrentLocFragment extends Fragment implements View.OnClickListener {
    private View view;
    private Button btncategory,btnDistance;
    private RecyclerView recyclerView;
    private RelativeLayout rel_progress;
    private SQLiteDatabase sqt;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GPSTracker gpsTracker;
    private CustomSuggestSponsorRecyclerAdapter sponsorRecyclerAdapter;
    /**
     * Sent as lk_sp_cat; empty until a category is picked, and kept for every later refresh.
     */
    private String catagory_id="";
    private double latitude=0.0,longitude=0.0;
    /**
     * Labels for the distance picker; the choice only changes the distance button's text.
     */
    private String[] kms={"5 Km","7 Km","10 Km","15 Km","20 Km","30 Km","40 Km","50 Km","70 Km","90 Km","100 Km"};
    private ArrayList<SuggestedSponsorModel> suggestedSponsorModels=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_suggest_currentloc, container, false);
        _initUI();
        _registerUIListeners();
        gpsTracker=new GPSTracker(getActivity());
        // The first load runs right after setup with an empty category, because nothing has been
        // picked yet.
        LoadVendorlist();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // There are no fields to validate here, so every pull sends a request; the spinner
                // is cleared only by a callback.
                LoadVendorlist();
            }
        });
        return view;
    }
    private void LoadVendorlist() {
        // Without a location fix the coordinates stay empty strings and are sent that way, so the
        // request still goes out.
        String lat="";
        String lng="";
        if (gpsTracker.canGetLocation()) {
            // The fields keep the last fix; a later call without one leaves them unchanged.
            latitude=gpsTracker.getLatitude();
            longitude=gpsTracker.getLongitude();
            lat=String.valueOf(latitude);
            lng=String.valueOf(longitude);
        }
        // Set explicitly so the spinner also shows for the first load, which no pull gesture
        // started.
        swipeRefreshLayout.setRefreshing(true);
        InputSuggestVendor inputSuggestVendor = new InputSuggestVendor();
        // Requires a selected student in the login controller, since its id is read without a
        // check.
        inputSuggestVendor.setUserId(String.valueOf(LoginFeatureController.getInstance().getSeletedStudent().getId()));
        inputSuggestVendor.setEntity("3");
        inputSuggestVendor.setLkSpCat(catagory_id);
        inputSuggestVendor.setLkSpLat(lat);
        inputSuggestVendor.setLkSpLong(lng);
        // Place-name fields are sent empty; the position comes only from the coordinates.
        inputSuggestVendor.setLkLoc("");
        inputSuggestVendor.setLkSpCity("");
        inputSuggestVendor.setLkSpCountry("");
        inputSuggestVendor.setLkSpState("");
        Log.e("TAG","CurrentLoc VendorList Input : "+new Gson().toJson(inputSuggestVendor));
        AuthenticationApi  authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputSuggestVendor> outputCall = authenticationApi.getSuggestedSponsors(inputSuggestVendor);
        outputCall.enqueue(new Callback<OutputSuggestVendor>() {
            @Override
            public void onResponse(Call<OutputSuggestVendor> call, Response<OutputSuggestVendor> response) {
                swipeRefreshLayout.setRefreshing(false);
                Log.e("TAG","CurrentLoc VendorList Response : "+new Gson().toJson(response.body()));
                // Retrofit gives a null body for non-2xx replies, so those and an empty body both
                // show as a server error.
                if(response.body()!=null){
                    if(response.body().getResponseStatus()==200){
                        // The raw cast requires the list from getPosts to be an ArrayList at
                        // runtime.
                        suggestedSponsorModels=(ArrayList)response.body().getPosts();
                        // The singleton gets the same list object this screen displays.
                        SuggestSponsorList_Current_LocFeatureController.getInstance().setSuggestedSponsorList(suggestedSponsorModels);
                        // A fresh adapter per result; this screen passes 1 where the
                        // typed-location screen passes 2.
                        sponsorRecyclerAdapter=new CustomSuggestSponsorRecyclerAdapter(getActivity(),1,suggestedSponsorModels);
                        recyclerView.setAdapter(sponsorRecyclerAdapter);
                    }else{
                        // Any status other than 200, including 204, shows the server's own message
                        // and leaves the previous list shown.
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                }else{
                    CommonFunctions.showToast("Server Error");
                }
            }
            @Override
            public void onFailure(Call<OutputSuggestVendor> call, Throwable t) {
                // A failure only clears the spinner and logs; no toast is shown.
                swipeRefreshLayout.setRefreshing(false);
                Log.d("myResponse:","MSG"+ t.toString());
            }
        });
    }


    private void _initUI() {
        recyclerView=(RecyclerView)view.findViewById(R.id.lstcurrentvendorlist);
        btncategory=(Button)view.findViewById(R.id.btncurrentloc_category);
        btnDistance=(Button)view.findViewById(R.id.btncurrentloc_distance);
        rel_progress=(RelativeLayout)view.findViewById(R.id.rel_progrssview);
        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.refreshcurrentvendorlist);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    private void _registerUIListeners() {
        btncategory.setOnClickListener(this);
        btnDistance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btncurrentloc_category:
                openCatagoryDialog();
                break;
            case R.id.btncurrentloc_distance:
                // Only updates the button label; no reload follows the pick.
                OpenDistanceDialog();
                break;
        }
    }

    /**
     * Copies the eleven fixed labels for the shared picker; ids stay null because the picker reads
     * ids only for the category button.
     */
    private void OpenDistanceDialog() {
        ArrayList<String>kilometer=new ArrayList<>();
        if ((kms.length) >= 1) {
            for(int i=0;i<kms.length;i++) {
                kilometer.add(kms[i]);
            }
            CatagoryDialog(kilometer, null, "Select Distance", btnDistance);
        }
    }

    /**
     * Builds parallel name and id lists from the cached categories; when the cache is null or
     * empty, no dialog opens.
     */
    private void openCatagoryDialog() {
        ArrayList<CouponCatagoryDrawerModel>models=new ArrayList<>();
        models= CouponCatagoryFeatureController.getInstance().getcatagory();
        ArrayList<String>catagory_name;
        ArrayList<String>catagory_id;
        catagory_name=new ArrayList<>();
        catagory_id=new ArrayList<>();
        if (models != null && (models.size()) >= 1) {
            for(int i=0;i<models.size();i++) {
                CouponCatagoryDrawerModel model=models.get(i);
                catagory_id.add(model.getId());
                catagory_name.add(model.getCategoryName());
            }
            CatagoryDialog(catagory_name, catagory_id, "Select Catagory", btncategory);
        }
    }


    /*
    * Dialog Creation
    * */
    void CatagoryDialog(final ArrayList<String> arr,final ArrayList<String> item_id, String title, final Button btn_txt){
        // Shared picker for both buttons: a tap updates the state of the button passed in. For
        // categories, position indexes both lists, e.g. the first name stores item_id.get(0).
        final Dialog dialog= new Dialog(getActivity());
        dialog.setTitle(title);
        dialog.setContentView(R.layout.dialogcoupon_catagory);
        ListView lst = (ListView) dialog.findViewById(R.id.lstData);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),R.layout.searchadapter,arr);
        lst.setAdapter(adapter);
        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                // The row view is cast to TextView, so the searchadapter layout must have a
                // TextView as its root.
                String item_valu= ((TextView)view).getText().toString();
                if(btn_txt.getId()==btncategory.getId()){
                    btncategory.setText(item_valu);
                    catagory_id=item_id.get(position);
                }else if(btn_txt.getId()==btnDistance.getId()){
                    btnDistance.setText(item_valu);
                }
                // The dialog closes after any tap; the new category is used on the next refresh.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
