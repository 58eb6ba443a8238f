/* Stand-in for Google Maps' GoogleMap (the map renderer cannot be had here): only the
 * InfoWindowAdapter interface that the app's sponsor info window implements. */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public final class GoogleMap {

    private GoogleMap() {
    }

    public interface InfoWindowAdapter {

        /** A whole info window for the marker, or null to keep the default frame. */
        View getInfoWindow(Marker marker);

        /** The contents shown inside the default frame. */
        View getInfoContents(Marker marker);
    }
}
