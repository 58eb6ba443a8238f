/* Stand-in for the Facebook SDK's FacebookException (Facebook sign-in is a service that cannot be
 * had here): the error type a FacebookCallback's onError receives. */
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
