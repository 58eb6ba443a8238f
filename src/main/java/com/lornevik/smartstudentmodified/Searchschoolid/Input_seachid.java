/*
 * Holds the two location filters that Gson writes into the school search request body.
 */
package com.lornevik.smartstudentmodified.Searchschoolid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of Version6/display_school_details_ws.php (searchschoolid): the city and state
 * whose schools are listed.
 */
public class Input_seachid {

    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("state")
    @Expose
    private String state;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
