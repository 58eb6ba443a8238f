/*
 * Lazily builds one shared Retrofit instance with Gson conversion, and rebuilds it whenever the
 * student base URL constant differs from the URL it was built with.
 */
package com.lornevik.smartstudentmodified.Blog;

import com.lornevik.smartstudentmodified.webservices.WebserviceConstants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit client on "https://" + the student base URL; it is rebuilt when the app
 * type switches that base.
 */
public class ApiClient {
    private static Retrofit retrofit;
    private static String baseUrl;

    public static synchronized Retrofit getClient() {
        String base = "https://" + WebserviceConstants.SMART_COOKIE_STUDNET_BASE_URL;
        // The baseUrl check is what makes a changed constant take effect. Because the method is
        // synchronized, two callers cannot interleave the build and the baseUrl update.
        if (retrofit == null || !base.equals(baseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            baseUrl = base;
        }
        return retrofit;
    }
}
