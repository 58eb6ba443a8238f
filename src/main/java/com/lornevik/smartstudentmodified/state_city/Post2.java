/*
 * Describes one entry of the posts list in Output_state_city: a city or sub-district together with
 * its state and country names and ids and a calling id. Gson fills each private field from the
 * snake_case JSON key named in its annotation. Renaming a Java field does not affect parsing, but
 * changing an annotation string does. Every value, ids included, is held as a String, so comparing
 * or sorting by id works on text, not numbers.
 */
package com.lornevik.smartstudentmodified.state_city;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Post2 {


    /**
     * The Java name differs from the JSON key, so code that reads raw JSON must use city_state_id.
     */
    @SerializedName("city_state_id")
    @Expose
    private String cityStateId;

    @SerializedName("city_sub_district")
    @Expose
    private String citySubDistrict;

    @SerializedName("state_name")
    @Expose
    private String stateName;

    @SerializedName("state_id")
    @Expose
    private String stateId;

    @SerializedName("country")
    @Expose
    private String country;

    @SerializedName("country_id")
    @Expose
    private String countryId;

    @SerializedName("calling_id")
    @Expose
    private String callingId;



    public String getCityStateId() {
        return cityStateId;
    }

    public String getCitySubDistrict() {
        return citySubDistrict;
    }

    public String getStateName() {
        return stateName;
    }

    public String getStateId() {
        return stateId;
    }

    public String getCountry() {
        return country;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCallingId() {
        return callingId;
    }

    public void setCityStateId(String cityStateId) {
        this.cityStateId = cityStateId;
    }

    public void setCitySubDistrict(String citySubDistrict) {
        this.citySubDistrict = citySubDistrict;
    }

    public void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setCallingId(String callingId) {
        this.callingId = callingId;
    }

}
