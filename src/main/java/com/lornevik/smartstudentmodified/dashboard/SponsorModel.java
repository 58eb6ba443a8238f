/*
 * Gson fills these fields from the reply, and getters expose them; every value, distance included,
 * is kept as a string.
 */
package com.lornevik.smartstudentmodified.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One sponsor of the nearby-sponsor list (map_service_API_V3.php).
 */
public class SponsorModel {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Read from the JSON key "shop_name", which differs from the field name.
     */
    @SerializedName("shop_name")
    @Expose
    private String spName;
    @SerializedName("sp_address")
    @Expose
    private String spAddress;
    @SerializedName("sp_city")
    @Expose
    private String spCity;
    @SerializedName("sp_country")
    @Expose
    private String spCountry;
    /**
     * A string, so it is shown as sent and never converted to a number here.
     */
    @SerializedName("distance")
    @Expose
    private String distance;

    public String getId() {
        return id;
    }

    public String getSpName() {
        return spName;
    }

    public String getSpAddress() {
        return spAddress;
    }

    public String getSpCity() {
        return spCity;
    }

    public String getSpCountry() {
        return spCountry;
    }

    public String getDistance() {
        return distance;
    }
}
