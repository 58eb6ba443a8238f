/*
 * Lets the user search suggested sponsors by a typed country, state and city, plus an optional
 * category picked from a dialog. The view button, the distance button and pull-to-refresh all lead
 * to LoadVendorlist. It checks the three fields in order, builds a request with empty coordinates
 * and posts it through Retrofit. A 200 reply replaces the local list, stores it in a singleton
 * controller and installs a fresh recycler adapter; other replies show a toast. The category
 * choice is kept in catagory_id between calls, so later searches reuse it until another is picked.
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
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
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
import com.lornevik.smartstudentmodified.singletonControllers.SuggestSponsorList_Choosed_LocFeatureController;
import com.lornevik.smartstudentmodified.utils.CommonFunctions;
import com.lornevik.smartstudentmodified.utils.GPSTracker;
import com.lornevik.smartstudentmodified.utils.HelperClass;
import com.google.gson.Gson;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public  class SuggestVendorChoosedLocFragment extends Fragment implements View.OnClickListener{
    private View view;
    private AutoCompleteTextView atxt_country,atxtstate;
    private EditText etxtcity;
    private Button btnview,btnDistance,btncategory;
    private RecyclerView recyclerView;
    private RelativeLayout rel_progress;
    private SQLiteDatabase sqt;
    private CustomSuggestSponsorRecyclerAdapter sponsorRecyclerAdapter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private GPSTracker gpsTracker;
    /**
     * Id of the chosen category; it stays empty until a category is picked and is sent as
     * lk_sp_cat on every search.
     */
    private String catagory_id="";
    private double latitude=0.0,longitude=0.0;
    /**
     * Labels offered by the distance picker; a chosen label is only written to the distance
     * button's text.
     */
    private String[] kms={"5 Km","7 Km","10 Km","15 Km","20 Km","30 Km","40 Km","50 Km","70 Km","90 Km","100 Km"};
    /**
     * Replaced as a whole by each successful response, not appended to.
     */
    private ArrayList<SuggestedSponsorModel> suggestedSponsorModels=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_suggest_chooseloc, container, false);
        // _initUI must run first because the listeners registered next attach to the buttons it
        // looks up.
        _initUI();
        _registerUIListeners();
        gpsTracker=new GPSTracker(getActivity());
        // Pull-to-refresh runs the same validation as the view button. The indicator is cleared
        // first, so an empty field that only shows an alert leaves no spinner running.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
                LoadVendorlist();
            }
        });
        return view;
    }
    /**
     * Checks country, state and city in that order and stops at the first empty one with an alert,
     * so only one message shows per attempt. A request is sent only when all three hold text.
     * Empty means zero characters, so a field holding only spaces passes.
     */
    private void LoadVendorlist() {
        if(atxt_country.getText().toString().equals("")){
            HelperClass.OpenAlertDialog("Please Enter Country",getActivity());
        }else if(atxtstate.getText().toString().equals("")){
            HelperClass.OpenAlertDialog("Please Enter State",getActivity());
        }else if(etxtcity.getText().toString().equals("")){
            HelperClass.OpenAlertDialog("Please Enter City",getActivity());
        }else if(!atxt_country.getText().toString().equals("")&&!atxtstate.getText().toString().equals("")&&!etxtcity.getText().toString().equals("")){

        // Shows the spinner for this request; both callbacks clear it.
        swipeRefreshLayout.setRefreshing(true);
        InputSuggestVendor inputSuggestVendor = new InputSuggestVendor();
        // Requires a student to be selected in the login controller, since its id is read without
        // a check.
        inputSuggestVendor.setUserId(String.valueOf(LoginFeatureController.getInstance().getSeletedStudent().getId()));
        inputSuggestVendor.setEntity("3");
        inputSuggestVendor.setLkSpCat(catagory_id);
        // Coordinates and lk_loc are sent empty; the place is given only by the three typed
        // fields.
        inputSuggestVendor.setLkSpLat("");
        inputSuggestVendor.setLkSpLong("");
        inputSuggestVendor.setLkLoc("");
        inputSuggestVendor.setLkSpCity(etxtcity.getText().toString());
        inputSuggestVendor.setLkSpCountry(atxt_country.getText().toString());
        inputSuggestVendor.setLkSpState(atxtstate.getText().toString());
        Log.e("TAG","Choose Loc vendor list Input : "+new Gson().toJson(inputSuggestVendor));
        AuthenticationApi authenticationApi = ApiClient.getClient().create(AuthenticationApi.class);
        Call<OutputSuggestVendor> outputCall = authenticationApi.getSuggestedSponsors(inputSuggestVendor);
        // Retrofit's enqueue runs the call off the main thread and delivers callbacks on it, so
        // the views can be touched inside them.
        outputCall.enqueue(new Callback<OutputSuggestVendor>() {
            @Override
            public void onResponse(Call<OutputSuggestVendor> call, Response<OutputSuggestVendor> response) {
                swipeRefreshLayout.setRefreshing(false);
                Log.e("TAG","Choose Loc vendor list Response : "+new Gson().toJson(response.body()));
                // Retrofit gives a null body for non-2xx replies, so those and an empty body both
                // show as a server error.
                if(response.body()!=null){
                    if(response.body().getResponseStatus()==200){
                        // The raw cast requires the list from getPosts to be an ArrayList at
                        // runtime.
                        suggestedSponsorModels=(ArrayList)response.body().getPosts();
                        // The singleton gets this same list object, so anything reading it there
                        // sees this result.
                        SuggestSponsorList_Choosed_LocFeatureController.getInstance().setSuggestedSponsorList(suggestedSponsorModels);
                        // A new adapter is built for each result instead of updating the old one;
                        // this screen passes 2 where the current-location screen passes 1.
                        sponsorRecyclerAdapter=new CustomSuggestSponsorRecyclerAdapter(getActivity(),2,suggestedSponsorModels);
                        recyclerView.setAdapter(sponsorRecyclerAdapter);
                    }else if(response.body().getResponseStatus()==204){
                        CommonFunctions.showToast("No Sponsors Available For Searched Location.");
                    }else{
                        CommonFunctions.showToast(response.body().getResponseMessage());
                    }
                }else{
                    CommonFunctions.showToast("Server Error");
                }
            }
            @Override
            public void onFailure(Call<OutputSuggestVendor> call, Throwable t) {
                // A network failure only clears the spinner and logs; no toast is shown and the
                // old list remains.
                swipeRefreshLayout.setRefreshing(false);
                Log.d("myResponse:","MSG"+ t.toString());
            }
        });
    }
    }

    private void _initUI() {
        atxt_country=(AutoCompleteTextView)view.findViewById(R.id.atxtcountry_choosesuggetedvendor);
        atxtstate=(AutoCompleteTextView)view.findViewById(R.id.atxtstate_choosesuggetedvendor);
        etxtcity=(EditText)view.findViewById(R.id.etxtcity_choosesuggetedvendor);
        btnview=(Button)view.findViewById(R.id.btnviewsponsor_choose_loc);
        btnDistance=(Button)view.findViewById(R.id.btn_limit_choose_loc_distance);
        btncategory=(Button)view.findViewById(R.id.btn_choose_loc_catagory);
        recyclerView=(RecyclerView)view.findViewById(R.id.lstvendor_list_choosed_loc);
        rel_progress=(RelativeLayout)view.findViewById(R.id.rel_progrssview);
        swipeRefreshLayout=(SwipeRefreshLayout)view.findViewById(R.id.refreshchoosedvendorlist);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    private void _registerUIListeners() {
        btnview.setOnClickListener(this);
        btncategory.setOnClickListener(this);
        btnDistance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnviewsponsor_choose_loc:
                LoadVendorlist();
                break;
            case R.id.btn_choose_loc_catagory:
                openCatagoryDialog();
                break;
            case R.id.btn_limit_choose_loc_distance:
                // Dialog.show returns without waiting for a pick, so this search runs with
                // whatever the fields hold at the time of the click.
                OpenDistanceDialog();
                LoadVendorlist();
                break;
        }
    }

    /**
     * Copies the eleven fixed labels into a list for the shared picker. Null ids are passed
     * because the picker reads ids only for the category button.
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
     * Builds two parallel lists from the cached categories, names for display and ids at matching
     * positions. When the cache is null or empty, no dialog opens.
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
        // Shared picker for both buttons: the list shows arr, and on a tap the button passed in
        // decides which state changes. For the category button item_id must line up with arr, e.g.
        // tapping the third name stores item_id.get(2) in catagory_id.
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
                // The dialog closes after any tap, whichever button it serves.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
