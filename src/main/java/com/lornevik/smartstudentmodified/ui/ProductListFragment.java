/*
 * Displays the selected sponsor's profile, its product list and the selected coupon, and hands the
 * redeem button to a ProductListFragmentController. onCreateView binds the views and fills the
 * coupon and sponsor fields from the GenerateCouponFeatureController and SponsorsFeatureController
 * singletons. It then installs the controller as the button's click listener. The other public
 * methods take results such as products, availability, redemption outcome, network state or a bad
 * request, and apply them on the UI thread, most of them doing nothing when the fragment has no
 * activity. onDestroy closes the controller.
 */
package com.lornevik.smartstudentmodified.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.AfterLoginActivity;
import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.adapters.CustomProductListAdapter;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;
import com.lornevik.smartstudentmodified.models.NearBySponsor;
import com.lornevik.smartstudentmodified.models.SponsorProductModel;
import com.lornevik.smartstudentmodified.singletonControllers.SponsorsFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.ProductListFragmentController;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public class ProductListFragment extends Fragment {

    CustomProductListAdapter customProductListAdapter;
    SQLiteDatabase sqt;
    TextView txtshopname,txtshopadress,txtshoplat,txtshoplong,txtshopdistance,txt_coupon_id,txt_coupon_points,txt_coupon_status;
    ListView lstprodlist;
    EditText etxtsearchbox;
    Button btnrefreshshoplist;

    TableLayout tblCouponInfo;
    public  static Button btnredeemnow;
    ProgressDialog mProgressDialog;
    ImageView imgshopimage;

    ArrayList<NearBySponsor> filterdedarray = new ArrayList<NearBySponsor>();
    ArrayList<HashMap<String, String>> arraylist = new ArrayList<HashMap<String, String>>();
    JSONArray contacts = null;
    ArrayList<String> searchitem = new ArrayList<String>();

    boolean flag = false;
    boolean subjectflag = true;
    /**
     * Root of the inflated layout; _initUI finds every child view through it, so it must be
     * assigned before _initUI runs.
     */
    View view;
    /**
     * Sponsor read from the SponsorsFeatureController singleton when SetVendorProfle fills in the
     * header.
     */
    NearBySponsor nearBySponsor;
    ProductListFragmentController fragmentController;

    /**
     * Overlay that showOrHideLoadingSpinner shows or removes.
     */
    RelativeLayout _rlProgressview;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_vendor_products, container,
                false);

        // Views are bound first because loadCouponInfo and SetVendorProfle write into them
        // straight away.
        _initUI();
        loadCouponInfo();
        // The controller must exist before _registerUIListeners, which installs it as the redeem
        // button's click listener; in the reverse order the button would get a null listener and
        // clicks would do nothing.
        fragmentController = new ProductListFragmentController(this, view);
        SetVendorProfle();
        _registerUIListeners();
        return view;
    }

    public void _initUI() {
        _rlProgressview = (RelativeLayout) view.findViewById(R.id.rel_progrssview);
        imgshopimage=(ImageView)view.findViewById(R.id.imgprofile_vendor_details);
        txtshopname =(TextView)view.findViewById(R.id.txtvendor_name_vendor_details);
        txtshopadress=(TextView)view.findViewById(R.id.txtaddress_vendor_details);
        txtshoplat=(TextView)view.findViewById(R.id.txtlattitude_vendor_details);
        txtshoplong=(TextView)view.findViewById(R.id.txtlongitude_vendor_details);
        txtshopdistance=(TextView)view.findViewById(R.id.txtkm_vendor_details);

        lstprodlist  =(ListView)view.findViewById(R.id.lst_prod_list_vendor_details);

        txt_coupon_id=(TextView)view.findViewById(R.id.txt_coupon_id_vendor_products);
        txt_coupon_points=(TextView)view.findViewById(R.id.txt_coupon_points_vendor_products);
        txt_coupon_status=(TextView)view.findViewById(R.id.txt_coupon_status_vendor_products);
        // The field is static, so it holds the button from whichever instance of this fragment
        // bound its views last.
        btnredeemnow=(Button)view.findViewById(R.id.btnredeemnow_vendor_products);


    }
    private void _registerUIListeners() {

        btnredeemnow.setOnClickListener(fragmentController);
    }

    /**
     * Fills the header from the sponsor currently selected in SponsorsFeatureController; it calls
     * getActivity() without a null check, so the fragment must be attached when it runs, as it is
     * inside onCreateView.
     */
    public void  SetVendorProfle()
    {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {


                nearBySponsor = SponsorsFeatureController.getInstance().getSeletedSponsor();
                txtshopname.setText(nearBySponsor.getSPONSOR_NAME());
                // Address and city are joined with a comma, and the distance gets "Km" appended,
                // so a distance of "2.5" shows as "2.5Km".
                txtshopadress.setText(nearBySponsor.getSPONSOR_ADDRESS() + "," + nearBySponsor.getSPONSOR_CITY());
                txtshopdistance.setText(nearBySponsor.getSPONSOR_DISTANCE() + "Km");
                txtshoplat.setText(nearBySponsor.getSPONSOR_LAT());
                txtshoplong.setText(nearBySponsor.getSPONSOR_LONG());

                String imageUrl = "https://" + nearBySponsor.getSPONSOR_IMG().replace(" ", "%20");
                if (imageUrl.contains(".jpg") || imageUrl.contains(".png")) {
                    SmartCookieImageLoader.getInstance().setImageLoaderData(imageUrl, imgshopimage, 2);
                    SmartCookieImageLoader.getInstance().display();
                } else {
                    // Any path containing neither ".jpg" nor ".png" falls back to a fixed avatar
                    // image instead.
                    SmartCookieImageLoader.getInstance().setImageLoaderData("https://images.example/core/Images/avatar_2x.png", imgshopimage, 2);
                    SmartCookieImageLoader.getInstance().display();
                }
            }
        });
    }

    /**
     * true makes the overlay VISIBLE, false sets it to GONE so it also stops taking layout space.
     */
    public void showOrHideLoadingSpinner(final boolean visibility) {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the Runnable because the fragment can detach between
                // posting and running, and getActivity() would then be null.
                if (getActivity() == null) return;
                if(visibility){
                    _rlProgressview.setVisibility(View.VISIBLE);
                }else{
                    _rlProgressview.setVisibility(View.GONE);
                }
            }
        });


    }

    /**
     * Shows the code and amount of the coupon selected in GenerateCouponFeatureController; with no
     * selected coupon both fields keep their layout text.
     */
    public void loadCouponInfo() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                CookieCouponModel selectedCookieCoupon = GenerateCouponFeatureController.getInstance().getSelectedCookieCoupon();
                if (selectedCookieCoupon != null) {

                    // Concatenating with "" turns each value into a String before it reaches
                    // setText.
                    txt_coupon_id.setText("" + selectedCookieCoupon.getCpCode());
                    txt_coupon_points.setText("" + selectedCookieCoupon.getAmount());

                }
            }
        });


    }


    /**
     * Each call builds a new adapter over arr_prod and replaces the list's adapter, so the list
     * shows only the most recent array.
     */
    public void  showSponsorProducts(final  ArrayList<SponsorProductModel> arr_prod)
    {
        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;

                customProductListAdapter = new CustomProductListAdapter(getActivity(),R.layout.custom_product_list,  arr_prod);
                lstprodlist.setAdapter(customProductListAdapter);
            }
        });
    }


    /**
     * Only a false flag gives feedback, a "not available" toast; true leaves the screen as it is.
     */
    public void showProductisavailable(final boolean flag){

        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;

                if(!flag){
                    Toast.makeText(getActivity(), getActivity().getString(R.string.products_is_not_avilable),Toast.LENGTH_SHORT).show();

                }
            }
        });

    }
    /**
     * With CLEAR_TOP and SINGLE_TOP, if AfterLoginActivity is already in the task, the activities
     * above it are finished and that existing instance receives the intent instead of a new one
     * being created.
     */
    private void _startAfterLoginActivity() {

        Intent intent = new Intent(getActivity(), AfterLoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getContext().startActivity(intent);
    }

    /**
     * true shows the success toast and returns to AfterLoginActivity; false shows only the failure
     * toast and stays on this screen.
     */
    public void isCouponRedeemed(final boolean flag){

        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;

                if(flag){
                    Toast.makeText(getActivity(), getActivity().getString(R.string.Coupon_is_Redeemed_avilable),Toast.LENGTH_SHORT).show();
                    _startAfterLoginActivity();

                }
                else
                {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.Coupon_is_not_Redeemed_avilable),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
    /**
     * true picks the "network available" text and false the "unavailable" one, both shown as long
     * toasts.
     */
    public void showNetworkMessage(final boolean message) {

        if (getActivity() == null) return;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;

                if(message){
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_LONG).show();
                }else{
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();

                }
            }
        });

    }


    //server returned bad request


    public void showbadRequestMessage() {

       if (getActivity() == null) return;
       getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;

                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The null check covers a destroy before onCreateView assigned the controller, and clearing
     * the field means it is closed only once.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fragmentController != null) {
            fragmentController.close();
            fragmentController = null;
        }
    }
}
