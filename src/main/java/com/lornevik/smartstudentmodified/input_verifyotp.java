/*
 * Gson request body for OTP verification, mapped to the JSON keys User_phone, User_email and otp.
 * getOtp sets the code and only one contact field, so the other stays null, and Gson by default
 * leaves null fields out of the output.
 */
package com.lornevik.smartstudentmodified;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class input_verifyotp {

    @SerializedName("User_phone")
    @Expose
    private String userPhone;
    @SerializedName("User_email")
    @Expose
    private String userEmail;
    @SerializedName("otp")
    @Expose
    private String otp;

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getOtp() {
        return otp;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
