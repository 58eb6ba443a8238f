/* Stand-in for Google Play services' GoogleSignInResult (Google sign-in is a service that cannot
 * be had here): successful only when it carries an account. */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInResult {

    private final GoogleSignInAccount account;

    GoogleSignInResult(GoogleSignInAccount account) {
        this.account = account;
    }

    public boolean isSuccess() {
        return account != null;
    }

    /** The signed-in account, or null when the sign-in did not complete. */
    public GoogleSignInAccount getSignInAccount() {
        return account;
    }
}
