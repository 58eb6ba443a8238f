/*
 * Carries the OTP check as a bean that callers fill through the setters before Gson writes it out
 * as JSON.
 */
package com.lornevik.smartstudentmodified.Blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of api2.php?x=varify_otp (verifyotp1): the OTP with the email address or mobile
 * number it was sent to, under the same keys as InputDetails1.
 */
public class input_verifyotp1 {

    @SerializedName("api_key")
    @Expose
    private String apiKey;
    @SerializedName("operation")
    @Expose
    private String operation;
    /**
     * Unset address fields stay null and a default Gson leaves them out of the JSON, so only the
     * ones filled in are sent.
     */
    @SerializedName("email_id")
    @Expose
    private String emailId;
    @SerializedName("phone_number")
    @Expose
    private String phoneNumber;
    /**
     * Kept as a String so an OTP with leading zeros reaches the server unchanged; an int would
     * drop those zeros.
     */
    @SerializedName("otp")
    @Expose
    private String otp;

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

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
