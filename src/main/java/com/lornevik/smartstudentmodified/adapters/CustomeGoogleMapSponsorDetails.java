/*
 * Builds the inner content of a map marker's info window from the SponsorOnMapModel stored as the
 * marker's tag. Because getInfoWindow returns null, the map keeps its default frame and asks
 * getInfoContents for the content view. The sponsor image is fetched with Ion on a background
 * thread and scaled, and then on the UI thread it is cached in bmp with its URL in bmpUrl before
 * the window is reopened. The next getInfoContents call shows the cached bitmap when the URL
 * matches. The context must be an Activity, since the inflater and runOnUiThread come from it.
 */
package com.lornevik.smartstudentmodified.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lornevik.smartstudentmodified.R;
import com.lornevik.smartstudentmodified.models.SponsorOnMapModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.koushikdutta.ion.Ion;

import java.util.concurrent.ExecutionException;

public class CustomeGoogleMapSponsorDetails implements GoogleMap.InfoWindowAdapter{
    private Context context;
    private Button btn_call;
    /**
     * One cached bitmap shared by all markers, so opening a different sponsor's window replaces
     * it.
     */
    Bitmap bmp;
    /**
     * URL that bmp was fetched from; the cache is used only when the marker's image URL equals it.
     */
    private String bmpUrl;

    public CustomeGoogleMapSponsorDetails(Context context) {
        this.context = context;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(final Marker marker) {

        View view = ((Activity)context).getLayoutInflater()
                .inflate(R.layout.google_map_sponsor_details_layout, null);

        TextView sponsor_name = (TextView) view.findViewById(R.id.sponsor_name);
        TextView sponsor_mobileNo=(TextView)view.findViewById(R.id.sponsor_mobileNo);
        final ImageView sponsor_img=(ImageView)view.findViewById(R.id.sponsor_image);
        TextView sponsor_address=(TextView)view.findViewById(R.id.sponsor_address);
        TextView sponsor_discount=(TextView) view.findViewById(R.id.sponsor_discount);
        TextView sponsor_city=(TextView)view.findViewById(R.id.sponsor_city);

        btn_call=(Button)view.findViewById(R.id.btn_call);
        btn_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Toast.makeText(context, "working", Toast.LENGTH_SHORT).show();
            }
        });
        // The marker's tag must be a SponsorOnMapModel: any other type fails the cast, and a null
        // tag throws on the next line.
        SponsorOnMapModel info = (SponsorOnMapModel) marker.getTag();

        sponsor_name.setText(info.getSPONSOR_NAME());
        sponsor_address.setText(info.getSPONSOR_ADDRESS());
        final String  imgurl=info.getSPONSOR_IMG();
        // For example, the first open of a marker whose image is a.png finds no match and starts a
        // download; once the window is reopened, the URLs match and the bitmap is shown without a
        // second fetch.
        if (bmp != null && imgurl != null && imgurl.equals(bmpUrl)) {
            sponsor_img.setImageBitmap(bmp);
        } else
        // The image is downloaded on a background thread while the view is returned right away. A
        // map info window is drawn once as a snapshot, so when the bitmap arrives the window is
        // redrawn to show it.
        new Thread(new Runnable() {
            @Override
            public void run() {

           Bitmap bmp1 = null;
                    try {

                        try {

                            bmp1= Ion.with(context)
                                    .load(imgurl)
                                    .asBitmap()
                                    .get();
                            // Scaled to a fixed 100 by 100 pixels without filtering, whatever the
                            // source's aspect ratio.
                            final Bitmap scaled = Bitmap.createScaledBitmap(bmp1, 100,100, false);
                            ((Activity) context).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Both fields are written on the UI thread, where
                                    // getInfoContents reads them, so the bitmap and its URL change
                                    // together.
                                    bmp = scaled;
                                    bmpUrl = imgurl;
                                    // Reopening only while the window is still shown keeps a late
                                    // download from popping up a closed window; showInfoWindow
                                    // makes the map call getInfoContents again.
                                    if (marker.isInfoWindowShown()) {
                                        marker.showInfoWindow();
                                    }
                                }
                            });

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        }




                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                          // here we can add text for name or other component of your UI


                        }
                    });


                }

        }).start();



        sponsor_mobileNo.setText(info.getSPONSOR_PHONE());
     // Null, empty and "0" all show NA; any other value is shown as stored, so "15" shows as 15.
     if (info.getSPONSOR_MAX_DISCOUNT() != null && !info.getSPONSOR_MAX_DISCOUNT().equals("")&&!info.getSPONSOR_MAX_DISCOUNT().equals("0"))
     {
         sponsor_discount.setText(info.getSPONSOR_MAX_DISCOUNT());
     }
        else
     {
         sponsor_discount.setText("NA");
     }
        sponsor_city.setText(info.getSPONSOR_CITY());






        return view;
    }
}
