package com.lornevik.smartstudentmodified.SuggestVendor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body for the suggested sponsor search. Both fragments fill in every field and send
 * empty strings for the fields that don't apply, not null.
 */
public class InputSuggestVendor {

    @SerializedName("entity")
    @Expose
    private String entity;
    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Latitude and longitude go over the wire as strings. An empty string means no coordinates
     * were sent.
     */
    @SerializedName("lk_sp_lat")
    @Expose
    private String lkSpLat;
    @SerializedName("lk_sp_long")
    @Expose
    private String lkSpLong;
    @SerializedName("lk_sp_cat")
    @Expose
    private String lkSpCat;
    @SerializedName("lk_loc")
    @Expose
    private String lkLoc;
    @SerializedName("lk_sp_country")
    @Expose
    private String lkSpCountry;
    @SerializedName("lk_sp_state")
    @Expose
    private String lkSpState;
    @SerializedName("lk_sp_city")
    @Expose
    private String lkSpCity;

    /**
     * 
     * @return
     *     The entity
     */
    public String getEntity() {
        return entity;
    }

    /**
     * 
     * @param entity
     *     The entity
     */
    public void setEntity(String entity) {
        this.entity = entity;
    }

    /**
     * 
     * @return
     *     The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * 
     * @param userId
     *     The user_id
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 
     * @return
     *     The lkSpLat
     */
    public String getLkSpLat() {
        return lkSpLat;
    }

    /**
     * 
     * @param lkSpLat
     *     The lk_sp_lat
     */
    public void setLkSpLat(String lkSpLat) {
        this.lkSpLat = lkSpLat;
    }

    /**
     * 
     * @return
     *     The lkSpLong
     */
    public String getLkSpLong() {
        return lkSpLong;
    }

    /**
     * 
     * @param lkSpLong
     *     The lk_sp_long
     */
    public void setLkSpLong(String lkSpLong) {
        this.lkSpLong = lkSpLong;
    }

    /**
     * 
     * @return
     *     The lkSpCat
     */
    public String getLkSpCat() {
        return lkSpCat;
    }

    /**
     * 
     * @param lkSpCat
     *     The lk_sp_cat
     */
    public void setLkSpCat(String lkSpCat) {
        this.lkSpCat = lkSpCat;
    }

    /**
     * 
     * @return
     *     The lkLoc
     */
    public String getLkLoc() {
        return lkLoc;
    }

    /**
     * 
     * @param lkLoc
     *     The lk_loc
     */
    public void setLkLoc(String lkLoc) {
        this.lkLoc = lkLoc;
    }

    /**
     * 
     * @return
     *     The lkSpCountry
     */
    public String getLkSpCountry() {
        return lkSpCountry;
    }

    /**
     * 
     * @param lkSpCountry
     *     The lk_sp_country
     */
    public void setLkSpCountry(String lkSpCountry) {
        this.lkSpCountry = lkSpCountry;
    }

    /**
     * 
     * @return
     *     The lkSpState
     */
    public String getLkSpState() {
        return lkSpState;
    }

    /**
     * 
     * @param lkSpState
     *     The lk_sp_state
     */
    public void setLkSpState(String lkSpState) {
        this.lkSpState = lkSpState;
    }

    /**
     * 
     * @return
     *     The lkSpCity
     */
    public String getLkSpCity() {
        return lkSpCity;
    }

    /**
     * 
     * @param lkSpCity
     *     The lk_sp_city
     */
    public void setLkSpCity(String lkSpCity) {
        this.lkSpCity = lkSpCity;
    }

}
