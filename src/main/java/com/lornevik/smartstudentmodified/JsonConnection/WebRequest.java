/*
 * Sends a GET or POST with no request body and returns the reply as text, reading and closing the
 * stream through JsonHandler.readAll. Like JsonHandler it blocks, logs and returns null on any
 * failure, and always disconnects.
 */
package com.lornevik.smartstudentmodified.JsonConnection;

import android.util.Log;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP request without a body (used by GetLatLong from a background task).
 */
public class WebRequest {
    private static final String _TAG = WebRequest.class.getSimpleName();
    private static final int TIMEOUT_MS = 30000;

    public static final int GET = 1;
    public static final int POST = 2;

    /**
     * Requests url with GET (method 1) or POST (method 2) and returns the reply text, or null when
     * the request fails or the server answers with an HTTP error.
     */
    public String makeWebServiceCall(String url, int method) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Any method value other than POST, such as 0 or 3, falls back to GET.
            connection.setRequestMethod(method == POST ? "POST" : "GET");

            // getResponseCode sends the request; codes of 400 and above return null without
            // reading the body.
            int code = connection.getResponseCode();
            if (code >= 400) {
                Log.e(_TAG, "HTTP " + code + " from " + url);
                return null;
            }
            return JsonHandler.readAll(connection.getInputStream());
        } catch (IOException e) {
            Log.e(_TAG, "request failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
