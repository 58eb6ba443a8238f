/* Stand-in for Google Play services' Status (Play services cannot be had here): the outcome code
 * of a call; 0 means success. */
package com.google.android.gms.common.api;

public final class Status {

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
