/* Stand-in for Google Maps' GoogleMap (the map renderer cannot be had here): the map of a MapView
 * stand-in. It keeps the markers it is given, hands a marker whose info window is shown to the
 * info window adapter and has the view draw the markers and that window. getMarkers() is a hook
 * for tests and runs. */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public interface InfoWindowAdapter {

        /** A whole info window for the marker, or null to keep the default frame. */
        View getInfoWindow(Marker marker);

        /** The contents shown inside the default frame. */
        View getInfoContents(Marker marker);
    }

    private final MapView view;
    private final List<Marker> markers = new ArrayList<>();
    private InfoWindowAdapter infoWindowAdapter;
    private Marker shown;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(host, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public void clear() {
        markers.clear();
        shown = null;
        view.showInfoWindow(null);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /** Hook for tests and runs: the markers on the map, in the order they were added. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    Marker shownMarker() {
        return shown;
    }

    /** A tap on a marker of the view. */
    void tap(Marker marker) {
        marker.showInfoWindow();
    }

    private final Marker.Host host = new Marker.Host() {
        @Override
        public void showInfoWindow(Marker marker) {
            if (!markers.contains(marker))
                return;
            View window = null;
            if (infoWindowAdapter != null) {
                window = infoWindowAdapter.getInfoWindow(marker);
                if (window == null)
                    window = infoWindowAdapter.getInfoContents(marker);
            }
            shown = marker;
            view.showInfoWindow(window != null ? window : view.defaultInfoWindow(marker));
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (shown == marker) {
                shown = null;
                view.showInfoWindow(null);
            }
        }

        @Override
        public boolean isInfoWindowShown(Marker marker) {
            return shown == marker;
        }
    };
}
