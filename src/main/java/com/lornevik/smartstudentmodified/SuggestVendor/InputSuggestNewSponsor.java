/*
 * Collects the form fields, the location and the client details of a sponsor suggestion, which
 * Gson writes out under the keys given in @SerializedName. SuggestVendorActivity sets every field
 * before sending and uses empty strings for the values it does not have. The fields with only a
 * setter are written for serialisation and cannot be read back through this class.
 */
package com.lornevik.smartstudentmodified.SuggestVendor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of a new sponsor suggestion (suggest_sponsor_v1.php), with the keys that script reads.
 */
public class InputSuggestNewSponsor {

    /**
     * The student's id as text; it is sent together with entity.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;

    @SerializedName("sp_name")
    @Expose
    private String spName;

    /**
     * Category id picked in the form; empty when the leading no-category entry is chosen. Setter
     * only.
     */
    @SerializedName("v_category")
    @Expose
    private String vCategory;

    /**
     * Phone, email, address, state and country are optional in the form and arrive trimmed, so
     * each may be empty.
     */
    @SerializedName("sp_phone")
    @Expose
    private String spPhone;

    @SerializedName("sp_email")
    @Expose
    private String spEmail;

    @SerializedName("sp_address")
    @Expose
    private String spAddress;

    /**
     * City is required: the form refuses to send without it, as it does without the name.
     */
    @SerializedName("sp_city")
    @Expose
    private String spCity;

    @SerializedName("sp_state")
    @Expose
    private String spState;

    @SerializedName("sp_country")
    @Expose
    private String spCountry;

    /**
     * lat and lon are the device position at the time of suggesting, as decimal text, or empty
     * strings when no location is available.
     */
    @SerializedName("lat")
    @Expose
    private String lat;

    @SerializedName("lon")
    @Expose
    private String lon;

    /**
     * Entity code of the sender; the activity sends its student code.
     */
    @SerializedName("entity")
    @Expose
    private String entity;

    /**
     * Image name and Base64 data; the form sends both as empty strings.
     */
    @SerializedName("Vendor_Image")
    @Expose
    private String vendorImage;

    @SerializedName("Vendor_Base64")
    @Expose
    private String vendorBase64;

    /**
     * The platform name and the app's versionName, which is empty if the package lookup fails.
     */
    @SerializedName("platform_source")
    @Expose
    private String platformSource;

    @SerializedName("app_version")
    @Expose
    private String appVersion;

    /**
     * splat and splon are always sent empty by the form.
     */
    @SerializedName("splat")
    @Expose
    private String splat;

    @SerializedName("splon")
    @Expose
    private String splon;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSpName() {
        return spName;
    }

    public void setSpName(String spName) {
        this.spName = spName;
    }

    public void setVCategory(String vCategory) {
        this.vCategory = vCategory;
    }

    public String getSpPhone() {
        return spPhone;
    }

    public void setSpPhone(String spPhone) {
        this.spPhone = spPhone;
    }

    public String getSpEmail() {
        return spEmail;
    }

    public void setSpEmail(String spEmail) {
        this.spEmail = spEmail;
    }

    public String getSpAddress() {
        return spAddress;
    }

    public void setSpAddress(String spAddress) {
        this.spAddress = spAddress;
    }

    public String getSpCity() {
        return spCity;
    }

    public void setSpCity(String spCity) {
        this.spCity = spCity;
    }

    public String getSpState() {
        return spState;
    }

    public void setSpState(String spState) {
        this.spState = spState;
    }

    public String getSpCountry() {
        return spCountry;
    }

    public void setSpCountry(String spCountry) {
        this.spCountry = spCountry;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }

    public void setVendorImage(String vendorImage) {
        this.vendorImage = vendorImage;
    }

    public void setVendorBase64(String vendorBase64) {
        this.vendorBase64 = vendorBase64;
    }

    public void setPlatformSource(String platformSource) {
        this.platformSource = platformSource;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setSplat(String splat) {
        this.splat = splat;
    }

    public void setSplon(String splon) {
        this.splon = splon;
    }
}
