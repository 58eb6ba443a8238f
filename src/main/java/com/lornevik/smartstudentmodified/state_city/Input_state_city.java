/*
 * Holds three string values that Gson maps to and from the JSON keys keyState, country and state.
 * Each field has only a plain getter and setter with no checks, so any of them may be null.
 */
package com.lornevik.smartstudentmodified.state_city;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Input_state_city {

    @SerializedName("keyState")
    @Expose
    private String keyState;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("state")
    @Expose
    private String state;


    public String getKeyState() {
        return keyState;
    }

    public String getCountry() {
        return country;
    }

    public String getState() {
        return state;
    }

    public void setKeyState(String keyState) {
        this.keyState = keyState;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setState(String state) {
        this.state = state;
    }

}
