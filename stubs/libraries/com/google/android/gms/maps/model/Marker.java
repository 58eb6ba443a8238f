/* Stand-in for Google Maps' Marker (the map renderer cannot be had here): a marker the map stand-in
 * keeps, with its place, its title and an object of the app's choosing as its tag, which the info
 * window adapter reads. showInfoWindow() has the map draw the marker's info window. */
package com.google.android.gms.maps.model;

public final class Marker {

    /** The map that draws the marker's info window (the stand-in's renderer). */
    public interface Host {
        void showInfoWindow(Marker marker);

        void hideInfoWindow(Marker marker);

        boolean isInfoWindowShown(Marker marker);
    }

    private final Host host;
    private final LatLng position;
    private final String title;
    private Object tag;

    /** Made by the map stand-in's addMarker. */
    public Marker(Host host, MarkerOptions options) {
        this.host = host;
        // Position and title are fixed at creation, because the real Marker's setPosition and
        // setTitle are absent, so a marker here cannot be moved or renamed.
        this.position = options.getPosition();
        this.title = options.getTitle();
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        host.hideInfoWindow(this);
    }

    public boolean isInfoWindowShown() {
        return host.isInfoWindowShown(this);
    }
}
