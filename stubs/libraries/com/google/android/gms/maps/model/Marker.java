/* Stand-in for Google Maps' Marker (the map renderer cannot be had here): a marker that carries an
 * object of the app's choosing as its tag, which the info window adapter reads. */
package com.google.android.gms.maps.model;

public final class Marker {

    private Object tag;

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
