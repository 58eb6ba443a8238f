/*
 * The ten-argument constructor builds a sponsor and there is one getter per field; with no
 * setters, a sponsor never changes after it is created. All values are strings, so numeric fields
 * need parsing before use.
 */
package com.lornevik.smartstudentmodified.models;

/**
 * A sponsor (vendor shop) near the student: id, name, address, city, country, coordinates,
 * distance in km, category and image path, all as the server sent them.
 */
public class NearBySponsor {

    private String SPONSOR_ID;
    private String SPONSOR_NAME;
    private String SPONSOR_ADDRESS;
    private String SPONSOR_CITY;
    private String SPONSOR_COUNTRY;
    /**
     * Latitude and longitude stay strings and must be parsed before any numeric use, such as
     * distance math.
     */
    private String SPONSOR_LAT;
    private String SPONSOR_LONG;
    /**
     * This is text, so compare it only after parsing: as strings "10.5" sorts before "9.2", but as
     * numbers it comes after.
     */
    private String SPONSOR_DISTANCE;
    private String SPONSOR_CATEGORY;
    private String SPONSOR_IMG;

    /**
     * All ten parameters are String, so a swapped pair compiles and stores data under the wrong
     * field; pass them as id, name, address, city, country, lat, long, distance, category, image.
     */
    public NearBySponsor(String SPONSOR_ID, String SPONSOR_NAME, String SPONSOR_ADDRESS,
                         String SPONSOR_CITY, String SPONSOR_COUNTRY, String SPONSOR_LAT,
                         String SPONSOR_LONG, String SPONSOR_DISTANCE, String SPONSOR_CATEGORY,
                         String SPONSOR_IMG) {
        this.SPONSOR_ID = SPONSOR_ID;
        this.SPONSOR_NAME = SPONSOR_NAME;
        this.SPONSOR_ADDRESS = SPONSOR_ADDRESS;
        this.SPONSOR_CITY = SPONSOR_CITY;
        this.SPONSOR_COUNTRY = SPONSOR_COUNTRY;
        this.SPONSOR_LAT = SPONSOR_LAT;
        this.SPONSOR_LONG = SPONSOR_LONG;
        this.SPONSOR_DISTANCE = SPONSOR_DISTANCE;
        this.SPONSOR_CATEGORY = SPONSOR_CATEGORY;
        this.SPONSOR_IMG = SPONSOR_IMG;
    }

    public String getSPONSOR_ID() {
        return SPONSOR_ID;
    }

    public String getSPONSOR_NAME() {
        return SPONSOR_NAME;
    }

    public String getSPONSOR_ADDRESS() {
        return SPONSOR_ADDRESS;
    }

    public String getSPONSOR_CITY() {
        return SPONSOR_CITY;
    }

    public String getSPONSOR_COUNTRY() {
        return SPONSOR_COUNTRY;
    }

    public String getSPONSOR_LAT() {
        return SPONSOR_LAT;
    }

    public String getSPONSOR_LONG() {
        return SPONSOR_LONG;
    }

    public String getSPONSOR_DISTANCE() {
        return SPONSOR_DISTANCE;
    }

    public String getSPONSOR_CATEGORY() {
        return SPONSOR_CATEGORY;
    }

    public String getSPONSOR_IMG() {
        return SPONSOR_IMG;
    }
}
