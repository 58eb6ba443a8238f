/*
 * Names the integer codes 0, 1 and 2 for POST, GET and PUT requests.
 */
package com.lornevik.smartstudentmodified.communication;

public class HTTPRequestType {
    //Constants
    public static final int HTTP_POST = 0;
    public static final int HTTP_GET = 1;
    public static final int HTTP_PUT = 2;
}
