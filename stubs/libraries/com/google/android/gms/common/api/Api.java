/* Stand-in for Google Play services' Api (Play services cannot be had here): names one API that a
 * GoogleApiClient can be built with, together with its options of type O. */
package com.google.android.gms.common.api;

public final class Api<O> {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Api{" + name + "}";
    }
}
