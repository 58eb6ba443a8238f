/*
 * The caller fills credentials, school and country codes, device details, IP address, position and
 * an optional OTP through the setters, and Gson then writes each field under its key. The keys mix
 * cases and separators, as in User_Name, country_code and platform_OS, so the exact spelling in
 * each SerializedName is what the server receives. Most fields have a getter, but the password, IP
 * address, longitude and entity type id can only be set.
 */
package com.lornevik.smartstudentmodified.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of Version3/login_student_V4.php (login). The keys are those of the same script's
 * JSON body in webservices.StudentLogin_V3; otp (OTP login instead of a password) and
 * entity_type_id are added.
 */
public class InputParamerLogin {

    @SerializedName("User_Name")
    @Expose
    private String userName;
    @SerializedName("User_Type")
    @Expose
    private String userType;
    /**
     * There is no getter, so once set the password leaves this object only through serialization.
     */
    @SerializedName("User_Pass")
    @Expose
    private String userPass;
    @SerializedName("College_Code")
    @Expose
    private String collegeCode;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("method")
    @Expose
    private String method;
    @SerializedName("device_type")
    @Expose
    private String deviceType;
    @SerializedName("device_details")
    @Expose
    private String deviceDetails;
    @SerializedName("platform_OS")
    @Expose
    private String platformOS;
    @SerializedName("ip_address")
    @Expose
    private String ipAddress;
    /**
     * Latitude and longitude travel as text, so the caller decides their number format.
     */
    @SerializedName("lat")
    @Expose
    private String lat;
    /**
     * long is a Java keyword, so the field is named aLong and its setter setLong, while the JSON
     * key stays long.
     */
    @SerializedName("long")
    @Expose
    private String aLong;
    /**
     * A default Gson omits this key while otp is null, so an unset OTP adds nothing to the body.
     */
    @SerializedName("otp")
    @Expose
    private String otp;
    /**
     * The field keeps the snake_case of its key, and so does its setter setEntity_type_id.
     */
    @SerializedName("entity_type_id")
    @Expose
    private String entity_type_id;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserPass(String userPass) {
        this.userPass = userPass;
    }

    public String getCollegeCode() {
        return collegeCode;
    }

    public void setCollegeCode(String collegeCode) {
        this.collegeCode = collegeCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceDetails() {
        return deviceDetails;
    }

    public void setDeviceDetails(String deviceDetails) {
        this.deviceDetails = deviceDetails;
    }

    public String getPlatformOS() {
        return platformOS;
    }

    public void setPlatformOS(String platformOS) {
        this.platformOS = platformOS;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLong(String aLong) {
        this.aLong = aLong;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setEntity_type_id(String entity_type_id) {
        this.entity_type_id = entity_type_id;
    }
}
