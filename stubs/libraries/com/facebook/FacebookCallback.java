/* Stand-in for the Facebook SDK's FacebookCallback (Facebook sign-in is a service that cannot be
 * had here): the three outcomes of a sign-in, as the app's login controller handles them. */
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
