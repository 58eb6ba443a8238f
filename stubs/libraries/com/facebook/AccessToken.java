/* Stand-in for the Facebook SDK's AccessToken (Facebook sign-in is a service that cannot be had
 * here): the token of the signed-in Facebook user. There is one only after a sign-in that a
 * test set up with LoginManager.setTestResult(...) has completed; otherwise
 * getCurrentAccessToken() is null. It carries the profile that GraphRequest's "me" request reports. */
package com.facebook;

public final class AccessToken {

    /**
     * The token is kept only in memory here, while the SDK also stores the current token so it
     * survives an app restart.
     */
    private static AccessToken current;

    final String userId;
    final String name;
    final String email;

    /** Made by the stand-in LoginManager when a test-set sign-in completes. */
    public AccessToken(String userId, String name, String email) {
        this.userId = userId;
        this.name = name;
        this.email = email;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    /** Set by the stand-in LoginManager on sign-in (a token) and log-out (null). */
    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    @Override
    public String toString() {
        return "{AccessToken (stand-in) user: " + userId + "}";
    }
}
