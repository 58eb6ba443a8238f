/* Stand-in for Google Play services' GoogleSignInApi (Google sign-in is a service that cannot be
 * had here), reached as Auth.GoogleSignInApi. getSignInIntent gives an intent that no screen here
 * answers, so in a run the sign-in never completes; a test delivers the activity result itself.
 * getSignInResultFromIntent reports the sign-in as NOT completed (an unsuccessful result) unless a
 * test's own call to setTestAccount(...) has set the account to sign in with. signOut always
 * succeeds. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class GoogleSignInApi {

    /** The action of the intent that getSignInIntent returns (a stand-in name). */
    public static final String ACTION_SIGN_IN = "stub.google.signin.SIGN_IN";

    private static volatile GoogleSignInAccount testAccount;

    /** Test hook: the account that sign-ins complete with; null makes them unsuccessful again. */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    public Intent getSignInIntent(GoogleApiClient client) {
        // This intent names an action that no activity handles, while the library's intent opens
        // its account chooser.
        return new Intent(ACTION_SIGN_IN);
    }

    /** Never null: without a test account the result is unsuccessful and has no account. */
    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        return new GoogleSignInResult(testAccount);
    }

    public PendingResult<Status> signOut(GoogleApiClient client) {
        // Always a success status here, without contacting Play services.
        return new PendingResult<>(new Status(0));
    }
}
