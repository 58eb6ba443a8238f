/*
 * Renders the coupon held in GenerateCouponFeatureController as a CODE_128 barcode or a QR code,
 * along with its code, expiry and point value. onCreateView binds the views and creates
 * CookiesCouponViewFragmentController, which handles the use, cancel and switch buttons. It then
 * sets up the toolbar, reads the selected student and coupon, and wires the pay button to start
 * the payment activity with request code 100. onActivityResult turns the payment result string
 * into a toast. showMyCoupon replaces couponModel and redraws it through Loadqrcode. Loadbarcode
 * and Loadqrcode each refresh the labels and swap the image and the switch button's label. The
 * public show methods wrap their UI work in runOnUiThread.
 */
package com.lornevik.smartstudentmodified.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.log.mywallet.CookieCouponModel;
import com.lornevik.smartstudentmodified.log.mywallet.GenerateCouponFeatureController;
import com.lornevik.smartstudentmodified.models.Student;
import com.lornevik.smartstudentmodified.singletonControllers.LoginFeatureController;
import com.lornevik.smartstudentmodified.ui.controller.CookiesCouponViewFragmentController;
import com.mellalix.payment.kit.PWECouponsActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Fragment that shows the selected cookie coupon as a QR code or a barcode, with buttons to use,
 * cancel or switch code type. It also has a pay button that starts the Mellalix coupon payment
 * activity.
 */
public class CookiesCouponViewFragment extends Fragment {
    View view=null;
    ImageView imgbarcode;
    Button btnusecoupon,btncancelcoupon,btnswitchqr,pay;
    String barcode_data = "";
    String Validity ="";
    int bal_Points=0;
    TextView txtcouponexpirydate,txtcouponpoints,txtcouponid;
    Bitmap bitmap=null;
    boolean switchflag=false;
    /**
     * These are opaque ARGB colours that encodeAsBitmap uses for set and unset modules.
     */
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int GRAY = 0xFF545454;
    Student student;
    Toolbar mToolbar;
    CookiesCouponViewFragmentController _couponController;
    CookieCouponModel couponModel;
    ProgressBar progressBar;
    Float finalAmount;
    /**
     * Returns "UTF-8" as soon as any character is above 0xFF, which is outside the ISO-8859-1
     * range. Otherwise it returns null so that no charset hint is passed. For example, "AB12"
     * gives null, while text containing U+20AC gives "UTF-8".
     */
    private static String guessAppropriateEncoding(CharSequence contents) {
        // Very crude at the moment
        for (int i = 0; i < contents.length(); i++) {
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.activity_cookies_coupon,container,false);
        _initUI();
        _couponController=new CookiesCouponViewFragmentController(this,view);
        _registerUIListeners();

        // The toolbar is looked up in view, so this must come after inflation.
        init_toolbar("Cookies Coupon");

        student= LoginFeatureController.getInstance().getSeletedStudent();

        // The pay listener reads the couponModel field when it is clicked, so a later showMyCoupon
        // call changes the amount it sends.
        couponModel= GenerateCouponFeatureController.getInstance().getSelectedCookieCoupon();

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentProceed = new Intent(getActivity(), PWECouponsActivity.class);
                // The amount string is parsed when clicked. A value that is not numeric throws
                // NumberFormatException and the activity is not started.
                Float amt=Float.parseFloat(couponModel.getAmount());
                intentProceed.putExtra("trxn_id", "1001");
                intentProceed.putExtra("trxn_amount", amt);
                intentProceed.putExtra("trxn_prod_info", "Sponsor Product");
                intentProceed.putExtra("trxn_firstname", "alex");
                intentProceed.putExtra("trxn_email_id", "alex@mail.example");
                intentProceed.putExtra("trxn_phone", "5550100000");
                intentProceed.putExtra("trxn_udf1", "");
                intentProceed.putExtra("trxn_udf2", "");
                intentProceed.putExtra("trxn_udf3", "");
                intentProceed.putExtra("trxn_udf4", "");
                intentProceed.putExtra("trxn_udf5", "");
                intentProceed.putExtra("trxn_address1", "sample street");
                intentProceed.putExtra("trxn_address2", "sample town");
                intentProceed.putExtra("trxn_city", "sample town");
                intentProceed.putExtra("trxn_state", "sample state");
                intentProceed.putExtra("trxn_country", "india");
                intentProceed.putExtra("trxn_zipcode", "000000");
                intentProceed.putExtra("trxn_is_coupon_enabled", 1);
                intentProceed.putExtra("unique_id", "999");
                intentProceed.putExtra("pay_mode", "test");
                intentProceed.putExtra("trxn_salt", "YOUR_SALT");
                intentProceed.putExtra("trxn_key", "YOUR_KEY");
                intentProceed.putExtra("sub_merchant_id", "Pass sub-aggregator id here if you are using sub aggregator feature otherwise pass blank"); // for sub aggregator feature

                // The result comes back to onActivityResult with request code 100.
                startActivityForResult(intentProceed, 100);
            }
        });
        
        return view;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result extra is read without checking requestCode or resultCode, so every returning
        // activity goes through the same mapping.
        final String result = data.getStringExtra("result");
        // Each known result string shows its own long toast. A string that matches none of them
        // shows nothing.
        if(result.equals("payment_successfull")){
            Toast.makeText(getActivity(), "Payment Successful.", Toast.LENGTH_LONG).show();

        }
        else if(result.equals("payment_failed")){
            Toast.makeText(getActivity(), "Payment Failed.", Toast.LENGTH_LONG).show();

        }
        else if(result.equals("txn_session_timeout")){
            Toast.makeText(getActivity(), "Session timeout.", Toast.LENGTH_LONG).show();
        }
        else if(result.equals("back_pressed")){
            Toast.makeText(getActivity(), "Back pressed.", Toast.LENGTH_LONG).show();
        }
        else if(result.equals("user_cancelled")){
            Toast.makeText(getActivity(), "User Canceled.", Toast.LENGTH_LONG).show();
        }
        else if(result.equals("error_server_error")){
            Toast.makeText(getActivity(), "Servor Error.", Toast.LENGTH_LONG).show();
        }
        else if(result.equals("error_noretry")){
            Toast.makeText(getActivity(), "No entry.", Toast.LENGTH_LONG).show();
        }
        else if(result.equals("invalid_input_data")){
            Toast.makeText(getActivity(), "Invalid input data.", Toast.LENGTH_LONG).show();
        }
        else if(result.equals("retry_fail_error")){
            Toast.makeText(getActivity(), "Retry.", Toast.LENGTH_LONG).show();
        }
        else if(result.equals("trxn_not_allowed")){
            Toast.makeText(getActivity(), "Transaction not allowed.", Toast.LENGTH_LONG).show();
        }
        else if(result.equals("bank_back_pressed")){
            Toast.makeText(getActivity(), "Bank back pressed.", Toast.LENGTH_LONG).show();
        }
    }
        private void _initUI() {
        imgbarcode=(ImageView)view.findViewById(R.id.imgbarcode);
        txtcouponexpirydate=(TextView)view.findViewById(R.id.txtcouponexpirydate);
        txtcouponpoints=(TextView)view.findViewById(R.id.txtcouponpoints);
        btnusecoupon=(Button)view.findViewById(R.id.btnUSeCoupon);
        btncancelcoupon=(Button)view.findViewById(R.id.btncancelredeem);
        btnswitchqr=(Button)view.findViewById(R.id.btnswitchQr);
        txtcouponid=(TextView)view.findViewById(R.id.txtcouponid);
        pay=(Button)view.findViewById(R.id.pay);
    }

    /**
     * The host activity is cast to AppCompatActivity, and a different host would throw
     * ClassCastException. This installs the fragment's toolbar as the action bar, with the up
     * arrow and the given title.
     */
    public void init_toolbar(String title){
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar_cookies_coupon_view);
        ((AppCompatActivity) getActivity()).setSupportActionBar(mToolbar);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    private void _registerUIListeners() {
        btncancelcoupon.setOnClickListener(_couponController);
        btnusecoupon.setOnClickListener(_couponController);
        btnswitchqr.setOnClickListener(_couponController);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        MenuItem item=menu.findItem(R.id.action_refresh);

        // Calls the superclass after the item lookup. Nothing is inflated into the menu here.
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The id is read but not acted on. Returning false passes the event on to other handlers.
        item.getItemId();

        return false;

    }

    public void showMyCoupon(final CookieCouponModel cookieCouponModel)
    {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The field is assigned inside the runnable, so replacing the model and redrawing
                // it both happen on the main thread.
                couponModel=cookieCouponModel;
                Loadqrcode();
            }
        });
    }
    public void showOrHideLoadingSpinner(final boolean isToShow) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void showCouponisPurchased(final boolean isProceed)
    {

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(isProceed){
                    Toast.makeText(getActivity(), "Thank you for purchasing this coupon", Toast.LENGTH_SHORT).show();

                }
                else
                {
                    Toast.makeText(getActivity(), "Sorry! Unable to buy this coupon",
                            Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
    public void showCouponisRedeem(final boolean isRedeem)
    {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (isRedeem) {
                    Toast.makeText(getActivity(), "Your Coupon has been Redeemed Successfully", Toast.LENGTH_SHORT).show();

                }
                else {
                    Toast.makeText(getActivity(), "Sorry! Unable to Redeem your Coupon",
                            Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
    public void showcouponisused()
    {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), "Sorry! Coupon is already used.",Toast.LENGTH_SHORT).show();

            }
        });
    }
    public void showPointisavailable(final boolean isavailable)
    {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only a false value shows the insufficient-points toast. A true value does
                // nothing.
                if(!isavailable){
                Toast.makeText(getActivity(), "Sorry! You dont have sufficient points to buy this coupon",Toast.LENGTH_SHORT).show();
                }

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
    public void showQrResponseIsAvailable(final boolean isAvialable) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A toast appears only when no QR response is available.
                if (!isAvialable)
                    Toast.makeText(getActivity(), getActivity().getString(R.string.qr_response_is_not_avilable),
                            Toast.LENGTH_SHORT).show();

            }
        });
    }
    public void Loadbarcode() {
        try {
            btnswitchqr.setText("Switch to Qr Code");
            barcode_data=couponModel.getCpCode().toString();
            Validity=couponModel.getValidity().toString();
            // The amount is parsed as an integer point value, so "150" shows "150 Points". A
            // decimal such as "150.5" throws NumberFormatException, which the WriterException
            // catch does not handle.
            bal_Points=Integer.parseInt(couponModel.getAmount());
            // The bars are encoded into a 512x512 request. If the format is rejected,
            // encodeAsBitmap returns null and setImageBitmap(null) clears the image.
            bitmap = encodeAsBitmap(barcode_data, BarcodeFormat.CODE_128, 512, 512);
            imgbarcode.setImageBitmap(bitmap);
            txtcouponexpirydate.setText("Expires on : "+ Validity);
            txtcouponpoints.setText(bal_Points+" Points");
            txtcouponid.setText(couponModel.getCpCode());

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
    Bitmap encodeAsBitmap(String contents, BarcodeFormat format, int img_width, int img_height) throws WriterException {
        // Null contents give a null bitmap without calling the writer.
        if (contents == null) {
            return null;
        }
        // The hints stay null unless guessAppropriateEncoding finds a character above 0xFF, so
        // plain content uses the writer's default charset.
        Map<EncodeHintType, Object> hints = null;
        String encoding = guessAppropriateEncoding(contents);
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }
        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            // IllegalArgumentException from an unsupported format is caught below and turned into
            // null. WriterException propagates to the caller.
            result = writer.encode(contents, format, img_width, img_height, hints);
        } catch (IllegalArgumentException iae) {
            // Unsupported format
            return null;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        // The pixels are laid out row-major, one int per module, so a 512x512 matrix needs 262144
        // entries at index y*width+x.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }
        // ARGB_8888 matches the full-alpha int colours in pixels. setPixels copies the whole array
        // in one call using width as the row stride.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
    public void Loadqrcode()
    {
        btnswitchqr.setText("Switch to Barcode");
        barcode_data=couponModel.getCpCode().toString();
        Validity=couponModel.getValidity().toString();
        bal_Points=Integer.parseInt(couponModel.getAmount());
        // Unlike Loadbarcode, the labels are set before encoding, so they update even if encoding
        // fails.
        txtcouponexpirydate.setText("Expires on : "+ Validity);
        txtcouponpoints.setText(bal_Points+" Points");
        txtcouponid.setText(couponModel.getCpCode());
        QRCodeWriter writer = new QRCodeWriter();
        try {
            // QRCodeWriter pads the square code with quiet zone to fill the requested 900x350 and
            // centres it, so the matrix has at least those dimensions.
            BitMatrix bitMatrix = writer.encode(barcode_data, BarcodeFormat.QR_CODE, 900,350);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            // RGB_565 has no alpha channel, which is enough because only opaque black and white
            // are written.
            Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            for (int i = 0; i < width; i++) {
                for (int j = 0; j < height; j++) {
                    // i walks x across the columns and j walks y down the rows, matching
                    // BitMatrix.get(x, y) and Bitmap.setPixel(x, y).
                    bmp.setPixel(i, j, bitMatrix.get(i, j) ? Color.BLACK : Color.WHITE);
                }
            }
            imgbarcode.setImageBitmap(bmp);

        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
