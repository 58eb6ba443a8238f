/* Stand-in for Google Maps' MapView (the map renderer cannot be had here): a plain view that draws
 * the markers of its GoogleMap as pins, placed by their latitude and longitude within the area
 * the markers span, and the info window of the marker whose window is shown in a frame above
 * them. A tap on a pin is a tap on that marker. There are no tiles, camera or gestures; the
 * lifecycle calls a MapView takes do nothing. */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final Paint pin = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint grid = new Paint();
    private final FrameLayout infoFrame;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xE8, 0xF0, 0xE0));
        setWillNotDraw(false);
        grid.setColor(Color.rgb(0xCF, 0xDB, 0xC6));
        grid.setStrokeWidth(getResources().getDisplayMetrics().density);
        infoFrame = new FrameLayout(context);
        infoFrame.setBackgroundColor(Color.WHITE);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        infoFrame.setPadding(pad, pad, pad, pad);
        infoFrame.setVisibility(GONE);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP);
        params.setMargins(pad * 2, pad * 2, pad * 2, pad * 2);
        addView(infoFrame, params);
    }

    /**
     * The map here draws pins and takes taps whether or not onCreate is called, unlike the real
     * MapView, which needs its host to forward onCreate and the other lifecycle calls before it
     * shows a map.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }

    void showInfoWindow(View window) {
        infoFrame.removeAllViews();
        if (window != null) {
            if (window.getParent() != null)
                ((android.view.ViewGroup) window.getParent()).removeView(window);
            infoFrame.addView(window);
        }
        infoFrame.setVisibility(window == null ? GONE : VISIBLE);
        invalidate();
    }

    /**
     * Shows the title alone as black text in the white frame at the top, while the real map's
     * default info window also shows the marker's snippet when it has one.
     */
    View defaultInfoWindow(Marker marker) {
        TextView title = new TextView(getContext());
        title.setText(marker.getTitle());
        title.setTextColor(Color.BLACK);
        return title;
    }

    /** Where a marker's pin is drawn: its place within the area the markers span, padded. */
    private float[] spot(Marker marker) {
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLon = Double.MAX_VALUE, maxLon = -Double.MAX_VALUE;
        for (Marker each : map.getMarkers()) {
            minLat = Math.min(minLat, each.getPosition().latitude);
            maxLat = Math.max(maxLat, each.getPosition().latitude);
            minLon = Math.min(minLon, each.getPosition().longitude);
            maxLon = Math.max(maxLon, each.getPosition().longitude);
        }
        float pad = 24 * getResources().getDisplayMetrics().density;
        double x = maxLon > minLon ? (marker.getPosition().longitude - minLon) / (maxLon - minLon) : 0.5;
        double y = maxLat > minLat ? (maxLat - marker.getPosition().latitude) / (maxLat - minLat) : 0.5;
        return new float[]{(float) (pad + x * (getWidth() - 2 * pad)), (float) (pad + y * (getHeight() - 2 * pad))};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float step = 48 * getResources().getDisplayMetrics().density;
        for (float x = step; x < getWidth(); x += step)
            canvas.drawLine(x, 0, x, getHeight(), grid);
        for (float y = step; y < getHeight(); y += step)
            canvas.drawLine(0, y, getWidth(), y, grid);
        float radius = 8 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition() == null)
                continue;
            float[] at = spot(marker);
            pin.setColor(marker == map.shownMarker() ? Color.rgb(0x19, 0x76, 0xD2) : Color.rgb(0xD3, 0x2F, 0x2F));
            canvas.drawCircle(at[0], at[1], radius, pin);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP)
            return true;
        float reach = 24 * getResources().getDisplayMetrics().density;
        for (Marker marker : map.getMarkers()) {
            if (marker.getPosition() == null)
                continue;
            float[] at = spot(marker);
            if (Math.abs(at[0] - event.getX()) < reach && Math.abs(at[1] - event.getY()) < reach) {
                map.tap(marker);
                return true;
            }
        }
        return true;
    }
}
