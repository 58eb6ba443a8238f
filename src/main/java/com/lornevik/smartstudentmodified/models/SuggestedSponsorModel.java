/*
 * Carries one suggested sponsor, filled from JSON by Gson through the @SerializedName keys such as
 * v_id, v_name and v_likes, or built directly by either constructor. The local id has no
 * annotation, so it never comes from the JSON and changes only through the eight-argument
 * constructor or setId. Likes and like status, along with most other fields, have setters so a
 * loaded object can be updated in place.
 */
package com.lornevik.smartstudentmodified.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuggestedSponsorModel {
    /**
     * Starts at 0, and the seven-argument constructor keeps that value.
     */
    private int id = 0;
    @Expose
    @SerializedName("v_id")
    private String SPONSOR_ID;
    @Expose
    @SerializedName("v_name")
    private String SPONSOR_NAME;
    @Expose
    @SerializedName("v_address")
    private String SPONSOR_ADDRESS;
    @Expose
    @SerializedName("v_email")
    private String SPONSOR_EMAIL;
    @Expose
    @SerializedName("v_likes")
    private int SPONSOR_LIKES;
    @Expose
    @SerializedName("kilometers")
    private String SPONSOR_KILOMETERS;
    @Expose
    @SerializedName("like_status")
    private String SPONSOR_LIKE_STATUS;
    /**
     * Neither constructor sets vCategory or vStatus, so they stay null unless filled from JSON or
     * through their setters.
     */
    @Expose
    @SerializedName("v_category")
    private String vCategory;
    @Expose
    @SerializedName("v_status")
    private String vStatus;

    /**
     * Sets every field except vCategory and vStatus, and includes the local id.
     */
    public SuggestedSponsorModel(int id, String SPONSOR_ID, String SPONSOR_NAME, String SPONSOR_ADDRESS, String SPONSOR_EMAIL, int SPONSOR_LIKES, String SPONSOR_KILOMETERS, String SPONSOR_LIKE_STATUS) {
        this.id = id;
        this.SPONSOR_ID = SPONSOR_ID;
        this.SPONSOR_NAME = SPONSOR_NAME;
        this.SPONSOR_ADDRESS = SPONSOR_ADDRESS;
        this.SPONSOR_EMAIL = SPONSOR_EMAIL;
        this.SPONSOR_LIKES = SPONSOR_LIKES;
        this.SPONSOR_KILOMETERS = SPONSOR_KILOMETERS;
        this.SPONSOR_LIKE_STATUS = SPONSOR_LIKE_STATUS;
    }

    /**
     * Same as the other constructor but without id, which therefore stays 0.
     */
    public SuggestedSponsorModel(String SPONSOR_ID, String SPONSOR_NAME, String SPONSOR_ADDRESS, String SPONSOR_EMAIL, int SPONSOR_LIKES, String SPONSOR_KILOMETERS, String SPONSOR_LIKE_STATUS) {
        this.SPONSOR_ID = SPONSOR_ID;
        this.SPONSOR_NAME = SPONSOR_NAME;
        this.SPONSOR_ADDRESS = SPONSOR_ADDRESS;
        this.SPONSOR_EMAIL = SPONSOR_EMAIL;
        this.SPONSOR_LIKES = SPONSOR_LIKES;
        this.SPONSOR_KILOMETERS = SPONSOR_KILOMETERS;
        this.SPONSOR_LIKE_STATUS = SPONSOR_LIKE_STATUS;
    }

    public int getId() {
        return this.id;
    }

    public String getSPONSOR_ID() {
        return this.SPONSOR_ID;
    }

    public String getSPONSOR_NAME() {
        return this.SPONSOR_NAME;
    }

    public String getSPONSOR_ADDRESS() {
        return this.SPONSOR_ADDRESS;
    }

    public String getSPONSOR_EMAIL() {
        return this.SPONSOR_EMAIL;
    }

    public int getSPONSOR_LIKES() {
        return this.SPONSOR_LIKES;
    }

    /**
     * Replaces the count outright rather than adding to the current value.
     */
    public void setSPONSOR_LIKES(int sPONSOR_LIKES) {
        this.SPONSOR_LIKES = sPONSOR_LIKES;
    }

    /**
     * Returns the raw string from JSON, with no unit conversion or numeric parsing.
     */
    public String getSPONSOR_KILOMETERS() {

        return this.SPONSOR_KILOMETERS;
    }

    public String getSPONSOR_LIKE_STATUS() {
        return this.SPONSOR_LIKE_STATUS;
    }

    /**
     * Stores the status as given, and nothing here ties it to the like count.
     */
    public void setSPONSOR_LIKE_STATUS(String sPONSOR_LIKE_STATUS) {
        this.SPONSOR_LIKE_STATUS = sPONSOR_LIKE_STATUS;
    }

    /**
     * These setters let a model built from JSON be overwritten one field at a time, and none of
     * them validate input.
     */
    public void setSPONSOR_ID(String sponsor_id) {
        SPONSOR_ID = sponsor_id;
    }

    public void setSPONSOR_NAME(String sponsor_name) {
        SPONSOR_NAME = sponsor_name;
    }

    public String getvCategory() {
        return vCategory;
    }

    public void setvCategory(String vCategory) {
        this.vCategory = vCategory;
    }

    public void setSPONSOR_EMAIL(String sponsor_email) {
        SPONSOR_EMAIL = sponsor_email;
    }

    public void setSPONSOR_ADDRESS(String sponsor_address) {
        SPONSOR_ADDRESS = sponsor_address;
    }

    public String getvStatus() {
        return vStatus;
    }

    public void setvStatus(String vStatus) {
        this.vStatus = vStatus;
    }

    public void setSPONSOR_KILOMETERS(String sponsor_kilometers) {
        SPONSOR_KILOMETERS = sponsor_kilometers;
    }

    public void setId(int id) {
        this.id = id;
    }
}
