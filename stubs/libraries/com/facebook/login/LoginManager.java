/* Stand-in for the Facebook SDK's LoginManager (Facebook sign-in is a service that cannot be had
 * here): logInWithReadPermissions starts a sign-in whose outcome is posted to the main thread and
 * reported to the callback last given to registerCallback (the app registers it right after
 * starting). The sign-in is NOT completed (onCancel) unless a test's own call to
 * setTestResult(...) names the Facebook user; then an AccessToken for that user becomes current
 * and onSuccess is called. logOut() drops the current token. */
package com.facebook.login;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private static String testUserId;
    private static String testName;
    private static String testEmail;

    private FacebookCallback<LoginResult> callback;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Test hook: the Facebook user that the next sign-ins complete with (email may be null for a
     * user who shares none). Used only by tests.
     */
    public static synchronized void setTestResult(String userId, String name, String email) {
        testUserId = userId;
        testName = name;
        testEmail = email;
    }

    /** Test hook: sign-ins go back to being cancelled. Used only by tests. */
    public static synchronized void clearTestResult() {
        setTestResult(null, null, null);
    }

    /**
     * The callback manager argument is ignored and the callback is kept here, while the SDK
     * registers the callback with that manager, which then delivers the sign-in result.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        if (fragment == null) {
            throw new FacebookException("Cannot sign in without a fragment");
        }
        // No login screen opens and the permissions are ignored, while the SDK starts its login
        // activity and the outcome comes back through onActivityResult.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String userId;
                String name;
                String email;
                synchronized (LoginManager.class) {
                    userId = testUserId;
                    name = testName;
                    email = testEmail;
                }
                FacebookCallback<LoginResult> cb = callback;
                if (userId == null) {
                    if (cb != null) {
                        cb.onCancel();
                    }
                    return;
                }
                AccessToken token = new AccessToken(userId, name, email);
                AccessToken.setCurrentAccessToken(token);
                if (cb != null) {
                    cb.onSuccess(new LoginResult(token));
                }
            }
        });
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
