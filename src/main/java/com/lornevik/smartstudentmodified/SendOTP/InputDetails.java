/*
 * Carries five user fields, entity, phone, email, country code and school, each a String written
 * under its "User_"-prefixed JSON key. Fields left unset stay null, and a Gson instance at its
 * defaults leaves null fields out when serializing, so only the set values appear in the JSON.
 */
package com.lornevik.smartstudentmodified.SendOTP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputDetails {

    @SerializedName("User_entity")
    @Expose
    private String userEntity;
    @SerializedName("User_phone")
    @Expose
    private String userPhone;
    @SerializedName("User_email")
    @Expose
    private String userEmail;
    @SerializedName("User_countryCode")
    @Expose
    private String userCountryCode;
    @SerializedName("User_school")
    @Expose
    private String userSchool;

    public String getUserEntity() {
        return userEntity;
    }

    public void setUserEntity(String userEntity) {
        this.userEntity = userEntity;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserCountryCode() {
        return userCountryCode;
    }

    public void setUserCountryCode(String userCountryCode) {
        this.userCountryCode = userCountryCode;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public void setUserSchool(String userSchool) {
        this.userSchool = userSchool;
    }
}
