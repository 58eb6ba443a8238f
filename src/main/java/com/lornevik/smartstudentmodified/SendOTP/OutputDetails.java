/*
 * Parsed reply of the OTP request, holding the status code and the text shown to the user.
 */
package com.lornevik.smartstudentmodified.SendOTP;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to the OTP request of login_with_otp.php (getData): status 200 when the OTP was sent,
 * otherwise the server's message.
 */
public class OutputDetails {

    /**
     * Integer rather than int, so an absent status is null instead of 0. Check for null before
     * comparing it with 200, since unboxing null throws.
     */
    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    /**
     * Null when the reply carries no message key, so check it before showing it.
     */
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
