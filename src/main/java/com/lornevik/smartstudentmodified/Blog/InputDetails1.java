/*
 * Carries the send-OTP request as a plain bean: callers fill it through the setters, and Gson
 * turns the private fields into JSON under their annotated keys.
 */
package com.lornevik.smartstudentmodified.Blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of api2.php?x=send_otp (getData1), which sends an OTP to an email address or a
 * mobile number; the operation field repeats the action ("send_otp").
 */
public class InputDetails1 {

    /**
     * A field left unset stays null, and a default Gson omits null fields from the JSON. Only the
     * fields a caller actually sets reach the server.
     */
    @SerializedName("api_key")
    @Expose
    private String apiKey;
    @SerializedName("operation")
    @Expose
    private String operation;
    /**
     * Only this request has a country code key; the verify request in input_verifyotp1 has no such
     * key.
     */
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
