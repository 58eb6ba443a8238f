/*
 * A private constructor and static fields mean no instance exists, and each setter call replaces
 * the value that every other part of the app then sees.
 */
package com.lornevik.smartstudentmodified.models;

/**
 * The last geocoded place's coordinates, kept as text for the whole app.
 */
public class CustomPlaceModel {

    private static String lat = "";
    private static String lon = "";

    private CustomPlaceModel() {
    }

    public static void setLat(String lat) {
        CustomPlaceModel.lat = lat;
    }

    public static void setLon(String lon) {
        CustomPlaceModel.lon = lon;
    }
}
