/*
 * Lets the user enter a country, state and city, pick a category and a distance, then requests the
 * suggested sponsor list for that location and shows it in the fragment. Button clicks and pull to
 * refresh both lead to Loadvendorlist, which reads the three text fields and alerts on the first
 * empty one. Otherwise it calls GetSponsor, which registers with notifiers 10 and 1 and sends the
 * request through the SuggestSponsorList_Choosed_LocFeatureController singleton. Replies come back
 * through eventNotify, which unregisters, hides the spinner and, on success, shows the list cached
 * in that singleton. close() unregisters from both notifiers.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.CouponCatagoryDrawerModel;
import com.lornevik.smartstudentmodified.models.SponsorProductModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.SuggestedSponsorModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.CouponCatagoryFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SuggestSponsorList_Choosed_LocFeatureController;
import com.lornevik.smartstudentmodified.ui.SuggetListChoosedLocFragment;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

public class SuggetListChoosed_LocFragmentController implements View.OnClickListener, IEventListener {
    private final  String _TAG=getClass().getSimpleName();
    Button btnview, btnDistance, btncategory;
    /**
     * Stays empty until a category is picked in the dialog, so a request made before that sends an
     * empty category.
     */
    String catagory_id = "";
    /**
     * Labels listed in the distance dialog; a chosen label only changes the distance button's
     * text.
     */
    String kms[] = {"5 Km", "7 Km", "10 Km", "15 Km", "20 Km", "30 Km", "40 Km", "50 Km", "70 Km", "90 Km", "100 Km"};
    AutoCompleteTextView atxt_country, atxtstate;
    EditText etxtcity;

    /**
     * Only the country, state and city names are refilled, by getallvalues, before each load.
     */
    String str_country_name = "", str_country_code = "", strGeoCode = "",
            str_state_name = "", strstategeocode = "", str_city = "";

    private SuggetListChoosedLocFragment locFragment = null;


    String str_app_version;
    private ArrayList<SponsorProductModel> arr_product = null;
    private Student student = null;
    private View view;
ListView vendorlist;
    private ArrayList<SuggestedSponsorModel> arr_suggest_sponsor = null;
    String str_patfrom_source;
    SwipeRefreshLayout refreshLayout;




    /**
     * _initUI must run first, because it assigns refreshLayout, which gets a listener further
     * down.
     */
    public SuggetListChoosed_LocFragmentController(SuggetListChoosedLocFragment suggetListChoosedLocFragment, View view) {
        this.locFragment = suggetListChoosedLocFragment;
        this.view = view;
        _initUI();

        student = LoginFeatureController.getInstance().getSeletedStudent();
// A list already cached in the singleton is shown at once, but only when it is non-null and has at
// least one entry; otherwise the view waits for the user to load.
if(SuggestSponsorList_Choosed_LocFeatureController.getInstance().getSuggestedSponsorList()!=null && SuggestSponsorList_Choosed_LocFeatureController.getInstance().getSuggestedSponsorList().size()>=1){

    ShowSponsrList();

}



        // Pull to refresh goes through the same field checks as the view button.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Loadvendorlist();
            }
        });


    }

    public void _initUI() {
        atxt_country = (AutoCompleteTextView) view.findViewById(R.id.atxtcountry_choosesuggetedvendor);
        atxtstate = (AutoCompleteTextView) view.findViewById(R.id.atxtstate_choosesuggetedvendor);
        etxtcity = (EditText) view.findViewById(R.id.etxtcity_choosesuggetedvendor);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshchoosedvendorlist);
        btnview = (Button) view.findViewById(R.id.btnviewsponsor_choose_loc);
        btnDistance = (Button) view.findViewById(R.id.btn_limit_choose_loc_distance);
        btncategory = (Button) view.findViewById(R.id.btn_choose_loc_catagory);



    }


    /**
     * Registers with both notifiers before sending, then shows the spinner; the matching
     * eventNotify case hides it again.
     */
    private void getSuggestedSponsorFromServer(String str_patnerType,String str_id,String str_lat,String str_long,String str_catagory,String str_country,String str_state,String str_city) {
        _registerEventListeners();
        _registerNetworkListener();


        SuggestSponsorList_Choosed_LocFeatureController.getInstance().getSuggestedSponsorFromServer(str_patnerType,str_id,str_lat,str_long,str_catagory,str_country,str_state,str_city);
        locFragment.showOrHideLoadingSpinner(true);
    }

    private void ShowSponsrList() {
        arr_suggest_sponsor = SuggestSponsorList_Choosed_LocFeatureController.getInstance().getSuggestedSponsorList();

        locFragment.ShowSuggestedSponsor(arr_suggest_sponsor);

    }

    private void _registerEventListeners() {
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    /**
     * Unregisters from both notifiers and drops the fragment reference.
     */
    public void close() {
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);

        // Once the fragment reference is null, any later notification that reaches eventNotify
        // would have no fragment to update.
        if (locFragment != null)
            locFragment = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btnviewsponsor_choose_loc:
                Loadvendorlist();
                break;

            case R.id.btn_choose_loc_catagory:
                openCatagoryDialog();
                break;

            case R.id.btn_limit_choose_loc_distance:
                // Dialog.show returns without waiting for a choice, so the load right after it
                // uses the fields and distance as they are at the time of the click.
                OpenDistanceDialog();
                Loadvendorlist();
                break;

        }

    }

    /**
     * Checks run in order: country, then state, then city. For example, with a country filled in,
     * an empty state and a filled city, the alert says "Please Enter State", refreshing stops and
     * no request is sent.
     */
    private void Loadvendorlist() {
        getallvalues();

        if (str_country_name.equals("")) {
            HelperClass.OpenAlertDialog("Please Enter Country", locFragment.getActivity());
            refreshLayout.setRefreshing(false);

        } else if(str_state_name.equals("")) {
            HelperClass.OpenAlertDialog("Please Enter State", locFragment.getActivity());
            refreshLayout.setRefreshing(false);
        }
        else if(str_city.equals("")) {
            HelperClass.OpenAlertDialog("Please Enter City", locFragment.getActivity());
            refreshLayout.setRefreshing(false);
        }
        else if((!str_country_name.equals(""))&&(!str_state_name.equals(""))&&(!str_city.equals(""))) {
            GetSponsor();
        }


    }

    @Override
    public int eventNotify(int status, Object additionalData) {
        int errorCode = -1;
        ServerResponse response = (ServerResponse) additionalData;
        if (response != null) {
            errorCode = response.getErrorCode();
        }
        switch (status) {
            // The two network cases unregister only from notifier 1; the other cases unregister
            // from notifier 10.
            case -1: {
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);
                locFragment.showNetworkMessage(false);
            }
            break;
            case 100: {
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);
                locFragment.showNetworkMessage(true);
            }
            break;
            case 246: {
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);
                locFragment.IsSponsorAvailble(false);
            }
            break;

            case 196: {
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);


                // If the error code is not 0, case 196 only hides the spinner and leaves the
                // current list shown, whereas case 245 marks sponsors as unavailable.
                if (errorCode == 0) {
                    ShowSponsrList();

                }
            }
            break;
            case 197: {
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);
            }
            break;

            case 245: {
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);
                if (errorCode == 0) {
                    ShowSponsrList();
                } else {
                    locFragment.IsSponsorAvailble(false);
                }
            }
            break;
            case 166: {
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);
            }
            break;
            case 167: {
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);


            }
            break;
            default:
                break;
        }
        return 2;
    }


    private void OpenDistanceDialog() {
        ArrayList<String> distace_arr = new ArrayList<>();
        // kms has 11 labels, so all 11 are copied; there is no id list, so null is passed as
        // id_arr.
        if (kms.length >= 1) {
            for (int i = 0; i < kms.length; i++) {
                distace_arr.add(kms[i]);
            }

            CatagoryDialog(distace_arr, null, "Select Distance", btnDistance);

        }
    }

    private void openCatagoryDialog() {
        ArrayList<String> catagoery_arr = new ArrayList<>();
        ArrayList<CouponCatagoryDrawerModel> coupoun_catagory = CouponCatagoryFeatureController.getInstance().getcatagory();
        ArrayList<String> catagory_id_arr = new ArrayList<>();
        // With no cached categories, null or empty, no dialog opens and catagory_id keeps its
        // previous value.
        if (coupoun_catagory != null && coupoun_catagory.size() >= 1) {
            for (int i = 0; i < coupoun_catagory.size(); i++) {
                CouponCatagoryDrawerModel myData = coupoun_catagory.get(i);
                catagory_id_arr.add(myData.getId());
                catagoery_arr.add(myData.getCategoryName());

            }
            CatagoryDialog(catagoery_arr, catagory_id_arr, "Select Catagory", btncategory);

        }
    }


    /**
     * Shared by both dialogs; the tapped button's id decides which field is updated. Position i
     * indexes id_arr, which lines up because openCatagoryDialog fills both lists in the same loop.
     * For example, tapping the third row sets catagory_id to id_arr.get(2).
     */
    void CatagoryDialog(ArrayList<String> strarr, final ArrayList<String> id_arr, String title, final Button btn) {
        final Dialog dialog = new Dialog(locFragment.getActivity());
        dialog.setTitle(title);
        dialog.setContentView(R.layout.dialogcoupon_catagory);
        ListView lst = (ListView) dialog.findViewById(R.id.lstData);
        lst.setAdapter(new ArrayAdapter<String>(locFragment.getActivity(), R.layout.searchadapter, strarr));

        lst.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Holds the tapped row's text in either dialog, not only a country name.
                String country = ((TextView) view).getText().toString();
                if (btn.getId() == btncategory.getId()) {
                    btncategory.setText(country);
                    catagory_id = id_arr.get(i);

                } else if (btn.getId() == btnDistance.getId()) {
                    btnDistance.setText(country);

                }

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void GetSponsor() {
        // Sends the literal "3" as the first argument and empty strings for latitude and
        // longitude, so the location comes only from the typed country, state and city.
        getSuggestedSponsorFromServer("3",String.valueOf(student.getId()),"","",catagory_id,str_country_name,str_state_name,str_city);
    }
    private void getallvalues() {

        // Text is taken as typed, without trimming, so a field holding only spaces passes the
        // empty checks in Loadvendorlist.
        str_country_name = atxt_country.getText().toString();

        str_state_name = atxtstate.getText().toString();

        str_city = etxtcity.getText().toString();

    }




}
