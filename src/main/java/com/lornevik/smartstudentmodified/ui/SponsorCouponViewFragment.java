/*
 * Shows one sponsor coupon. A controller built in onCreateView receives clicks on the cart, buy,
 * redeem, switch and share views, and calls back into the public show methods, each of which posts
 * its work to the UI thread. showMyCoupon copies the coupon model into fields and fills the texts
 * and toolbar. It then picks which buttons and images are visible from the user id and status,
 * loads the product and sponsor images, and draws the coupon code as a CODE_128 barcode.
 * Loadbarcode stores that code in barcode_data, which Loadqrcode re-encodes as a QR code, so a
 * barcode must be drawn before the QR view. The controller is closed when the fragment is
 * destroyed.
 */
package com.lornevik.smartstudentmodified.ui;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.mywallet.VendorCouponModel;
import com.lornevik.smartstudentmodified.ui.controller.SponsorCouponViewFragmentController;
import com.lornevik.smartstudentmodified.utils.HelperClass;
import com.lornevik.smartstudentmodified.utils.SmartCookieImageLoader;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

public class SponsorCouponViewFragment extends Fragment {

    View view = null;
    SponsorCouponViewFragmentController _couponController;
    ImageView imgsponsor;
    TextView txtuid_cpview;
    TextView txtcp_code_cpview,txtproddisc,txtprodprice;
    TextView txtprodname_vendor_coupon_view,txtProdPoints_vendor_coupon_view;
    Button btnAddtoCart_vendor_coupon_view,btnBuyCoupon_vendor_coupon_view,btnredeemCoupon_vendor_coupon_view;
    Button btnswitchqr;
    String strprodid="";
    String strprodname = "";
    String strprodpoint = "";
    String strprodimageurl = "";
    String strpoints="0";
    String struid = "";
    String strstatus = "";
    String strsponsorname="";
    String grrenpoints="";
    String couponprod_id="";
    String cpcode="";
    Bitmap bitmap = null;
    /**
     * Set from cpcode by Loadbarcode and read by Loadqrcode; it stays empty until a barcode has
     * been drawn.
     */
    String barcode_data = "";
    String Validity="";
    ProgressBar progressBar;
    ImageView imgCoupon_vendor_coupon_view;
    private ImageView imgCoupon_vendor_coupon_view_buy,img_facebook,img_twitter;
    private RelativeLayout _rlProgressview;
    /**
     * Opaque ARGB colours written into the barcode pixel array: a set matrix bit becomes BLACK and
     * an unset one WHITE.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;
    Toolbar mToolbar;
    String strsponsorid,strproddisc , strprodprice,strsponsorimage,strSr_No;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because _initUI and the controller both look up views in this root.
        view = inflater.inflate(R.layout.activity_vendor_copon_view, container, false);

        _initUI();
        // The controller is created after _initUI and before _registerUIListeners. The listeners
        // installed there are this controller, and the views they are set on must already have
        // been found.
        _couponController = new SponsorCouponViewFragmentController(this, view);
        _registerUIListeners();
        return view;
    }

    private void _initUI() {
        btnAddtoCart_vendor_coupon_view = (Button) view.findViewById(R.id.btnAddtoCart_vendor_coupon_view);
        btnBuyCoupon_vendor_coupon_view = (Button) view.findViewById(R.id.btnBuyCoupon_vendor_coupon_view);
        btnredeemCoupon_vendor_coupon_view = (Button) view.findViewById(R.id.btnredeemCoupon_vendor_coupon_view);
        imgsponsor = (ImageView) view.findViewById(R.id.img_sponsor_vendor_coupon_view);
        img_facebook=(ImageView) view.findViewById(R.id.img_facebook_share_vendor_coupon);
        img_twitter=(ImageView) view.findViewById(R.id.img_twitter_share_vendor_coupon);
        imgCoupon_vendor_coupon_view=(ImageView)view.findViewById(R.id.imgCoupon_vendor_coupon_view);
        imgCoupon_vendor_coupon_view_buy=(ImageView)view.findViewById(R.id.imgCoupon_vendor_coupon_view_buy);
        txtcp_code_cpview=(TextView)view.findViewById(R.id.txtcp_code_cpview);
        txtuid_cpview = (TextView) view.findViewById(R.id.txtuid_cpview);
        btnswitchqr = (Button) view.findViewById(R.id.btnswitchQr_vendor);
        txtprodname_vendor_coupon_view=(TextView)view.findViewById(R.id.txtprodname_vendor_coupon_view);
        txtProdPoints_vendor_coupon_view=(TextView)view.findViewById(R.id.txtProdPoints_vendor_coupon_view);
        txtprodprice=(TextView)view.findViewById(R.id.txt_prodprice_vendor_coupon_view);
        txtproddisc=(TextView)view.findViewById(R.id.txt_discount_vendor_coupon_view);
        _rlProgressview = (RelativeLayout) view.findViewById(R.id.rel_progrssview);
    }

    /**
     * Besides setting the title, this resets the image area to the not-yet-bought state: the
     * barcode image and switch button are hidden and the product image is shown. showMyCoupon
     * calls it before its status checks, so the purchased branch can override these defaults.
     */
    public void init_toolbar(String strprodname)
    {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar_vendor_coupon_view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(strprodname);
        imgCoupon_vendor_coupon_view.setVisibility(View.GONE);
        btnswitchqr.setVisibility(View.GONE);
        imgCoupon_vendor_coupon_view_buy.setVisibility(View.VISIBLE);
    }

    private void _registerUIListeners() {

        btnAddtoCart_vendor_coupon_view.setOnClickListener(_couponController);
        btnBuyCoupon_vendor_coupon_view.setOnClickListener(_couponController);
        btnredeemCoupon_vendor_coupon_view.setOnClickListener(_couponController);
        btnswitchqr.setOnClickListener(_couponController);

        // Puts the cart icon at the start of the add-to-cart button; the three nulls leave the
        // other sides empty.
        Drawable drawable = getActivity().getResources().getDrawable(R.drawable.ic_shopping_cart_white_24dp);
        btnAddtoCart_vendor_coupon_view.setCompoundDrawablesWithIntrinsicBounds( drawable, null, null, null);
        img_facebook.setOnClickListener(_couponController);
        img_twitter.setOnClickListener(_couponController);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem refresh = menu.findItem(R.id.action_refresh);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * Returns false for every item, so the selection is not consumed here and normal menu handling
     * continues.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         int id = item.getItemId();
        return false;
    }

    /**
     * Fills the screen from a coupon model and may be called off the UI thread, since the work is
     * posted with runOnUiThread. The user id and used flag must be non-null, because equals is
     * called on them.
     */
    public void showMyCoupon(final VendorCouponModel cartModel) {

        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                strprodname = cartModel.getSponserProduct();
                strprodpoint = cartModel.getPointsPerProduct();
                strprodimageurl = cartModel.getProductImage();
                couponprod_id = cartModel.getCouponId();
                struid = cartModel.getSelId();
                cpcode = cartModel.getCode();
                strstatus = cartModel.getUsedFlag();
                strprodprice=cartModel.getProductPrice();
                strproddisc=cartModel.getDiscount();
                strsponsorid=cartModel.getSponsorId();
                strsponsorimage=cartModel.getSpImgPath();


                txtprodname_vendor_coupon_view.setText(strprodname);
                txtProdPoints_vendor_coupon_view.setText(" @"+strprodpoint+" Points");
                txtprodprice.setText("\u20b9 "+strprodprice);
                txtproddisc.setText(strproddisc+"% OFF");
                init_toolbar(strprodname);

                // Three cases are handled. A non-empty user id with status P shows the bought
                // coupon: code, redeem button, share icon, barcode and switch button. An empty id
                // with NP offers only Buy, and an empty id with N offers Add to Cart and Buy. Any
                // other pair leaves visibility as the layout and init_toolbar set it.
                if(!struid.equals("")&&(strstatus.equals("P"))) {

                    txtcp_code_cpview.setText("Coupon Code : "+cpcode);
                    txtcp_code_cpview.setVisibility(View.VISIBLE);
                    txtuid_cpview.setText(struid);
                    btnAddtoCart_vendor_coupon_view.setVisibility(View.GONE);
                    btnBuyCoupon_vendor_coupon_view.setVisibility(View.GONE);
                    btnredeemCoupon_vendor_coupon_view.setVisibility(View.VISIBLE);
                    img_facebook.setVisibility(View.VISIBLE);
                    imgCoupon_vendor_coupon_view.setVisibility(View.VISIBLE);
                    btnswitchqr.setVisibility(View.VISIBLE);
                    imgCoupon_vendor_coupon_view_buy.setVisibility(View.GONE);
                }
                else if(struid.equals("")&&strstatus.equals("NP"))
                {
                    btnAddtoCart_vendor_coupon_view.setVisibility(View.GONE);
                    btnBuyCoupon_vendor_coupon_view.setVisibility(View.VISIBLE);
                    btnredeemCoupon_vendor_coupon_view.setVisibility(View.GONE);
                    img_facebook.setVisibility(View.GONE);
                    imgCoupon_vendor_coupon_view.setVisibility(View.GONE);
                    btnswitchqr.setVisibility(View.GONE);
                    imgCoupon_vendor_coupon_view_buy.setVisibility(View.VISIBLE);

                }else if(struid.equals("")&&strstatus.equals("N")){

                    // Image visibility is not changed here, so the barcode stays hidden and the
                    // product image stays shown, as init_toolbar left them.
                    btnAddtoCart_vendor_coupon_view.setVisibility(View.VISIBLE);
                    btnBuyCoupon_vendor_coupon_view.setVisibility(View.VISIBLE);
                    btnredeemCoupon_vendor_coupon_view.setVisibility(View.GONE);
                    img_facebook.setVisibility(View.GONE);

                }

                Log.e("Product Image",strprodimageurl);
                // The extension test is case-sensitive and knows only four spellings. A path
                // ending in ".jpeg" or ".Jpg" matches none of them, so the fixed fallback image is
                // loaded instead.
                if(!(strprodimageurl.contains(".jpg")||strprodimageurl.contains(".png")||strprodimageurl.contains(".JPG")||strprodimageurl.contains(".PNG"))){
                    SmartCookieImageLoader.getInstance()
                            .setImageLoaderData("https://images.example/core/Images/avatar_2x.png", imgCoupon_vendor_coupon_view_buy,2);
                    // The loader is one shared instance, so each image is set up and displayed
                    // before the next one is set up.
                    SmartCookieImageLoader.getInstance().display();
                }
                else
                {
                    SmartCookieImageLoader.getInstance()
                            .setImageLoaderData(strprodimageurl, imgCoupon_vendor_coupon_view_buy,2);
                    SmartCookieImageLoader.getInstance().display();
                }

                // Same extension check and fallback, this time for the sponsor logo in imgsponsor.
                if(!(strsponsorimage.contains(".jpg")||strsponsorimage.contains(".png")||strsponsorimage.contains(".JPG")||strsponsorimage.contains(".PNG"))){
                    SmartCookieImageLoader.getInstance()
                            .setImageLoaderData("https://images.example/core/Images/avatar_2x.png", imgsponsor,2);
                    SmartCookieImageLoader.getInstance().display();
                }
                else
                {
                    SmartCookieImageLoader.getInstance()
                            .setImageLoaderData(strsponsorimage, imgsponsor,2);
                    SmartCookieImageLoader.getInstance().display();
                }

                // Drawn last, after cpcode has been set above; the barcode image itself is visible
                // only in the purchased case.
                Loadbarcode();

            }
        });
    }

    /**
     * Shows the progress overlay for true and hides it with GONE, so it takes no space, for false.
     */
    public void showOrHideLoadingSpinner(final boolean visibility) {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility)
                    { _rlProgressview.setVisibility(RelativeLayout.VISIBLE);
                    }

                else
                { _rlProgressview.setVisibility(RelativeLayout.GONE);}

            }

        });

    }


    /**
     * Reports the result of a purchase in an alert dialog, where true means the coupon was bought.
     */
    public void showCouponisPurchased(final boolean visibility) {

        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    HelperClass.OpenAlertDialog("Thank you for purchasing this coupon",getActivity());
                } else {
                    HelperClass.OpenAlertDialog("Sorry! Unable to buy this coupon",getActivity());
                }
            }
        });
    }

    /**
     * On success the redeem button text also changes to "USED!"; on failure only the dialog is
     * shown.
     */
    public void showCouponisRedeem(final boolean visibility) {

        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {

                    HelperClass.OpenAlertDialog("Your Coupon has been Redeemed Successfully",getActivity());
                    btnredeemCoupon_vendor_coupon_view.setText("USED!");

                } else {
                    HelperClass.OpenAlertDialog("Sorry! Unable to Redeem your Coupon",getActivity());
                }
            }
        });
    }

    public void ShareOnSocialPlatform (final String Socialplatform,final String str_description){
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Passes the target platform, a fixed title and the caller's text to the shared
                // share dialog.
                HelperClass.OpenShareDialog(Socialplatform,"SmartStudent",str_description,getActivity());
            }
        });
    }



    public void showcouponisused() {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                Toast.makeText(getActivity(), "Sorry! Coupon is already used.", Toast.LENGTH_SHORT).show();

            }
        });
    }

    /**
     * Only the false case shows a message; true does nothing.
     */
    public void showPointisavailable(final boolean visibility) {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!visibility) {
                    Toast.makeText(getActivity(), "Sorry! You dont have sufficient points to buy this coupon", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Toasts one of the two network string resources, using the long duration for both.
     */
    public void showNetworkMessage(final boolean visibility) {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (visibility) {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_available), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getActivity(), getActivity().getString(R.string.network_unavailable), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void showbadRequestMessage() {
        this.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), getActivity().getString(R.string.BadRequest), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Encodes the current coupon code as a 900 by 350 CODE_128 barcode and sets the switch button
     * text to offer the QR view. A WriterException is only printed, and the previous image stays
     * in place because setImageBitmap is skipped.
     */
    public void Loadbarcode() {

        try {
            btnswitchqr.setText("Switch to Qr Code");
            // Kept in barcode_data so that Loadqrcode can encode the same code without the model.
            barcode_data=cpcode;

            bitmap = encodeAsBitmap(barcode_data, BarcodeFormat.CODE_128, 900, 350);
            imgCoupon_vendor_coupon_view.setImageBitmap(bitmap);

        } catch (
                WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null for null contents, or when the writer rejects the format by throwing
     * IllegalArgumentException.
     */
    Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        if (contents == null) {
            return null;
        }
        // Hints stay null when every character fits in one byte, so the writer uses its default
        // character set. For example, "AB12" passes no hint, while text containing U+20B9 asks for
        // UTF-8.
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contents);
        if (encoding != null) {
            hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            result = writer.encode(contents, format, img_width, img_height, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        // The pixel sizes are read from the returned matrix, not from img_width and img_height.
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // The pixel array is filled row by row, so pixel (x, y) sits at y*width + x. With
            // width 900, the point (3, 2) lands at index 1803, which matches the stride of width
            // passed to setPixels below.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        // ARGB_8888 keeps the full 32-bit colour values built above.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    /**
     * Returns "UTF-8" as soon as any character is above 0xFF and null otherwise, including for an
     * empty sequence.
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }

    /**
     * Re-encodes barcode_data as a 512 by 512 QR code, writing pixels one by one with setPixel,
     * and sets the switch text to offer the barcode again. It relies on Loadbarcode having stored
     * the code first.
     */
    public void Loadqrcode() {

        btnswitchqr.setText("Switch to Barcode");

        QRCodeWriter writer = new QRCodeWriter();
        try {
            BitMatrix bitMatrix = writer.encode(barcode_data, BarcodeFormat.QR_CODE, 512, 512);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 has no alpha channel, which is enough for pure black and white.
            Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);

            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    bm.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }

            imgCoupon_vendor_coupon_view.setImageBitmap(bm);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check makes a repeated destroy harmless, and clearing the field drops the
        // reference to the closed controller.
        if (_couponController != null) {
            _couponController.close();
            _couponController = null;
        }
    }
}
