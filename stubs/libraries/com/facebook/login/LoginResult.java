/* Stand-in for the Facebook SDK's LoginResult (Facebook sign-in is a service that cannot be had
 * here): what a completed sign-in hands to FacebookCallback.onSuccess. The app reads nothing
 * from it; it takes the token from AccessToken.getCurrentAccessToken(). */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {

    private final AccessToken accessToken;

    LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }
}
