/*
 * Drives the fragment that shows suggested sponsors for the device's GPS position. The constructor
 * first draws any sponsor list already held by SuggestSponsorList_Current_LocFeatureController. It
 * then always asks the server for a fresh list, and a swipe-to-refresh repeats that request. Each
 * request registers this object with notifiers 10 and 1 first. eventNotify later removes the
 * matching registration, hides the spinner, and either redraws from the singleton or marks
 * sponsors unavailable. The category and distance buttons open one shared list dialog; a choice
 * updates the button text and, for categories, the category id sent with the next request.
 */
package com.lornevik.smartstudentmodified.ui.controller;

import android.app.Dialog;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.communication.ServerResponse;
import com.lornevik.smartstudentmodified.models.CouponCatagoryDrawerModel;
import com.lornevik.smartstudentmodified.models.Points;
import com.lornevik.smartstudentmodified.models.SponsorProductModel;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.models.SuggestedSponsorModel;
import com.lornevik.smartstudentmodified.notification.IEventListener;
import com.lornevik.smartstudentmodified.notification.NotifierFactory;
import com.lornevik.smartstudentmodified.singletonControllers.CouponCatagoryFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.singletonControllers.SuggestSponsorList_Current_LocFeatureController;
import com.lornevik.smartstudentmodified.ui.SuggetListCurrentLocFragment;
import com.lornevik.smartstudentmodified.utils.GPSTracker;
import com.lornevik.smartstudentmodified.utils.HelperClass;

import java.util.ArrayList;

public class SuggetListCurrent_LocFragmentController implements View.OnClickListener, IEventListener {

    private final String _TAG = this.getClass().getSimpleName();

    TextView txtsharepoints_home, txtThanQpoints_home;
    TextView txtname, txtcollege, txtstudprn, txtMyPoints_home, txtPurchasedPoint, txtSponsorPoints, txtreward;
    ImageView imgprofile, imgexpandsponsorlist, imgexpandteacherlist;

    RecyclerView vendorlist;
    SwipeRefreshLayout swipeRefreshLayout;
    Button btncategory,btnDistance;

    /**
     * Overwritten from the GPS tracker before each request. The 0.0 defaults are never sent,
     * because GetSponsor only builds a request inside its canGetLocation branch.
     */
    double latitude = 0.0, longitude = 0.0;

    String distance="5";
    /**
     * Empty until the user picks a category, so the first request, and any refresh before a
     * choice, sends an empty category id. CatagoryDialog replaces it with the id at the tapped
     * position.
     */
    String catagory_id="";

    /**
     * Labels for the distance dialog, listed in this order. Picking one changes only the text of
     * btnDistance.
     */
    String[] kms={"5 Km","7 Km","10 Km","15 Km","20 Km","30 Km","40 Km","50 Km","70 Km","90 Km","100 Km"};

    private SuggetListCurrentLocFragment locFragment = null;
    private ArrayList<SponsorProductModel> arr_product = null;
    private Student student = null;
    private Points points = null;
    private ArrayList<SuggestedSponsorModel> arr_suggest_sponsor_current_loc = null;
    GPSTracker gpsTracker;
    private View view;

    public SuggetListCurrent_LocFragmentController(SuggetListCurrentLocFragment locFragment, View view) {
        // Built before anything else because Loadvendorlist, called at the end of the constructor,
        // reads the location from this tracker.
        gpsTracker=new GPSTracker(locFragment.getActivity());
        this.locFragment = locFragment;
        this.view = view;

        _initUI();
        // Must be read before Loadvendorlist, since GetSponsor sends student.getId(). A null
        // selected student would make that call throw.
        student = LoginFeatureController.getInstance().getSeletedStudent();

        // Draws the cached list at once when it holds at least one sponsor, so the screen has
        // content while the fresh request is in flight. A null or empty cache skips this step.
        if (SuggestSponsorList_Current_LocFeatureController.getInstance().getSuggestedSponsorList() != null) {

            if (SuggestSponsorList_Current_LocFeatureController.getInstance().getSuggestedSponsorList().size() >= 1) {
                ShowSponsrList();
            }
        }
        // A server request is made every time the controller is built, whether or not a cached
        // list was shown.
        Loadvendorlist();


        // Attached after _initUI because swipeRefreshLayout is only looked up there. Each pull
        // repeats the request with the current GPS position and category.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
              Loadvendorlist();
            }
        });
    }

    /**
     * Looks up the widgets in the fragment's view. It has to run before the swipe listener is
     * attached and before any dialog touches the buttons.
     */
    public void _initUI()
    {
        vendorlist=view.findViewById(R.id.lstcurrentvendorlist);
        btncategory = view.findViewById(R.id.btncurrentloc_category);
        btnDistance = view.findViewById(R.id.btncurrentloc_distance);
        swipeRefreshLayout = view.findViewById(R.id.refreshcurrentvendorlist);
    }

    /********************************* Controller method ********************************/

    private void GetCatagory(String catagoryRequest) {

        // Registers both listeners before starting the category request so that its reply events
        // reach eventNotify.
        this._registerEventListeners();
        this._registerNetworkListener();
        CouponCatagoryFeatureController.getInstance().getCatagryListFromServer(catagoryRequest);
    }

    /**
     * All arguments travel as strings. The spinner is turned on after the request starts and
     * turned off by the reply branches in eventNotify.
     */
    private void getSuggestedSponsorFromServer(String requestType, String studentId, String latitude, String longitude, String catagory_id, String distance, String offset, String size)
    {

        this._registerEventListeners();
        this._registerNetworkListener();
        SuggestSponsorList_Current_LocFeatureController.getInstance().getSuggestedSponsorFromServer(requestType, studentId, latitude, longitude, catagory_id, distance, offset, size);
        locFragment.showOrHideLoadingSpinner(true);

    }

    private void ShowSponsrList() {
        // Stores the singleton's current list in a field and hands that same list to the fragment.
        // Both the constructor and the errCode 0 branch of eventNotify draw through here.
        arr_suggest_sponsor_current_loc = SuggestSponsorList_Current_LocFeatureController.getInstance().getSuggestedSponsorList();
        locFragment.ShowSuggestedSponsor(arr_suggest_sponsor_current_loc);
    }



    /*********************************** Helper Method **********************************/

    private void _registerEventListeners() {
        // Both helpers register with a notifier picked by number. close and eventNotify unregister
        // by the same numbers, so they must stay in step.
        NotifierFactory.getInstance().getNotifier(10).registerListener(this, 500);
    }

    private void _registerNetworkListener() {
        NotifierFactory.getInstance().getNotifier(1).registerListener(this, 500);
    }

    /******************************** Life cycle Method *******************************/

    public void close() {

        // Removes both listeners so no later event reaches this controller, then drops the fragment reference.
        NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
        NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
        if (locFragment != null) {
            locFragment = null;
        }


    }

    /*********************************** Widget event ***********************************/

    @Override
    public void onClick(View view) {

        // Only the two button ids lead to a dialog; any other view id falls through the switch
        // with no effect.
        int viewId = view.getId();

        switch (viewId) {

            case R.id.btncurrentloc_category:
                openCatagoryDialog();
                break;

            case R.id.btncurrentloc_distance:
                OpenDistanceDialog();
                break;
        }
    }

    private void Loadvendorlist()
    {
     // The constructor and the swipe refresh both reach GetSponsor through this one path.
     GetSponsor();
    }

    /*********************************** Listener ***************************************/

    @Override
    public int eventNotify(int eventId, Object data) {
        // data must be a ServerResponse or null, otherwise the cast throws. A null response leaves
        // errCode at -1, which the 245 branch treats as a failure.
        ServerResponse serverResponse = (ServerResponse) data;
        int errCode = -1;
        if (serverResponse != null) {
            errCode = serverResponse.getErrorCode();
        }

        switch (eventId) {
            case 245:
                // Only the notifier 10 registration is removed here. The notifier 1 registration
                // made with the same request stays until close or a network event.
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);
                // errCode 0 redraws from the singleton's list. Any other code, including -1 from a
                // null response, tells the fragment no sponsor is available.
                if (errCode == 0)
                {
                    ShowSponsrList();

                }
                else {
                    locFragment.IsSponsorAvailble(false);
                }
                break;
            case 246:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);
                locFragment.IsSponsorAvailble(false);
                break;
            case 196:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);
                break;
            case 197:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);
                break;
            // 166 and 167 only remove the notifier 10 registration and leave the spinner
            // untouched.
            case 166:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                break;
            case 167:
                NotifierFactory.getInstance().getNotifier(10).unRegisterListener(this);
                break;
            case 100:
                // The network branches remove only the notifier 1 registration. 100 shows the
                // network message with true and leaves the spinner alone, while -1 hides the
                // spinner and passes false.
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                locFragment.showNetworkMessage(true);
                break;
            case -1:
                NotifierFactory.getInstance().getNotifier(1).unRegisterListener(this);
                locFragment.showOrHideLoadingSpinner(false);
                locFragment.showNetworkMessage(false);
                break;

        }
        return 2;
    }



    private void  OpenDistanceDialog()
    {
        // Copies the fixed labels into a list for the dialog and passes null ids. CatagoryDialog
        // reads ids only in its category branch, so the null list is never touched for the
        // distance button.
        ArrayList<String> arr_x = new ArrayList<>();
        if (kms.length >= 1) {
            for(int j=0;j<kms.length;j++)
            {
                arr_x.add(kms[j]);
            }
            CatagoryDialog(arr_x, null, "Select Distance",btnDistance);
        }
    }

    private void openCatagoryDialog(){

        ArrayList<String> arr_x = new ArrayList<>();
        // Uses the categories CouponCatagoryFeatureController already holds. When that list is
        // null or empty, no dialog opens.
        ArrayList<CouponCatagoryDrawerModel> arr_cpLoanCatagory = CouponCatagoryFeatureController.getInstance().getcatagory();
        ArrayList<String> arr_Catagory = new ArrayList<>();
        ArrayList<String> arr_Catagory_id = new ArrayList<>();
        if (arr_cpLoanCatagory != null) {
            if (arr_cpLoanCatagory.size()>= 1) {
                // Names and ids are added in the same loop, so index i in both lists refers to the
                // same category. The dialog relies on this to map a tapped position back to an id.
                for (int i=0;i<arr_cpLoanCatagory.size();i++){
                    CouponCatagoryDrawerModel couponCatagoryDrawerModel=arr_cpLoanCatagory.get(i);
                    arr_Catagory_id.add(couponCatagoryDrawerModel.getId());
                    arr_Catagory.add(couponCatagoryDrawerModel.getCategoryName());
                }
                CatagoryDialog(arr_Catagory, arr_Catagory_id, "Select Catagory", btncategory);
            }
        }
    }

    void CatagoryDialog(final ArrayList<String> arr_zname, final ArrayList<String> item_id, String title, final Button btn)
    {
        // A new dialog is built on every call from the fragment's activity, so locFragment must
        // not yet have been cleared by close.
        final Dialog dialog=new Dialog(locFragment.getActivity());
        dialog.setTitle(title);
        dialog.setContentView(R.layout.dialogcoupon_catagory);
        ListView lstdata=dialog.findViewById(R.id.lstData);
        lstdata.setAdapter(new ArrayAdapter<String>(locFragment.getActivity(),R.layout.searchadapter,arr_zname));

        lstdata.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l)
            {
                TextView txt=(TextView)view;
                String selectedItem=txt.getText().toString();
                // The target button is told apart by its id. For example, with categories A (id
                // "4") and B (id "9"), tapping row 1 sets btncategory's text to B and catagory_id
                // to "9". The new id takes effect on the next request, not at once.
                if(btn.getId()==btncategory.getId()){
                    btncategory.setText(selectedItem);
                    catagory_id=item_id.get(pos);
                }
                else if(btn.getId()==btnDistance.getId()){
                    btnDistance.setText(selectedItem);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void GetSponsor()
    {
        // Without a location no request is sent and only an alert appears, so the spinner is never
        // turned on in that case.
        if(gpsTracker.canGetLocation()){
            latitude=gpsTracker.getLatitude();
            longitude=gpsTracker.getLongitude();
            String lat=String.valueOf(latitude);
            String longi=String.valueOf(longitude);
            // Coordinates go out as decimal strings, for example 18.52 becomes "18.52". Distance,
            // offset and size are sent as empty strings, and the category id is whatever the
            // dialog last set.
            getSuggestedSponsorFromServer("3",String.valueOf(student.getId()),lat,longi,catagory_id,"","","");
        }
        else
        {
            HelperClass.OpenAlertDialog("Please Turn on your GPS",locFragment.getActivity());
        }
    }
}
