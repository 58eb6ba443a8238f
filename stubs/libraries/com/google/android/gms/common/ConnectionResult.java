/* Stand-in for Google Play services' ConnectionResult (Play services cannot be had here): the
 * outcome code of a Play services check or connection; SUCCESS is 0. */
package com.google.android.gms.common;

public class ConnectionResult {

    public static final int SUCCESS = 0;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "ConnectionResult{errorCode=" + errorCode + "}";
    }
}
