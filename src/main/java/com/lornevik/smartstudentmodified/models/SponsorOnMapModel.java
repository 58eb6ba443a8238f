/*
 * Adds two text values, phone and maximum discount, to the NearBySponsor fields. The constructor
 * passes its first ten arguments to the superclass in the same order, then stores the last two. No
 * setters exist, so every value is fixed once built.
 */
package com.lornevik.smartstudentmodified.models;

/**
 * A sponsor shown as a map marker: the NearBySponsor values plus phone number and maximum
 * discount, all as text.
 */
public class SponsorOnMapModel extends NearBySponsor {

    private String SPONSOR_PHONE;
    private String SPONSOR_MAX_DISCOUNT;

    public SponsorOnMapModel(String SPONSOR_ID, String SPONSOR_NAME, String SPONSOR_ADDRESS,
                             String SPONSOR_CITY, String SPONSOR_COUNTRY, String SPONSOR_LAT,
                             String SPONSOR_LONG, String SPONSOR_DISTANCE, String SPONSOR_CATEGORY,
                             String SPONSOR_IMG, String SPONSOR_PHONE, String SPONSOR_MAX_DISCOUNT) {
        // Every argument is a String, so swapping two positions here or at a call site still
        // compiles. It would silently put, for example, the city into the country slot.
        super(SPONSOR_ID, SPONSOR_NAME, SPONSOR_ADDRESS, SPONSOR_CITY, SPONSOR_COUNTRY, SPONSOR_LAT,
                SPONSOR_LONG, SPONSOR_DISTANCE, SPONSOR_CATEGORY, SPONSOR_IMG);
        this.SPONSOR_PHONE = SPONSOR_PHONE;
        this.SPONSOR_MAX_DISCOUNT = SPONSOR_MAX_DISCOUNT;
    }

    public String getSPONSOR_PHONE() {
        return SPONSOR_PHONE;
    }

    public String getSPONSOR_MAX_DISCOUNT() {
        return SPONSOR_MAX_DISCOUNT;
    }
}
