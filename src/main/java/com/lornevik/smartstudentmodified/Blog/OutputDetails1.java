/*
 * Gson maps the send-OTP reply's status and message into this bean.
 */
package com.lornevik.smartstudentmodified.Blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to api2.php?x=send_otp (getData1).
 */
public class OutputDetails1 {

    /**
     * This is a boxed Integer, so a reply without the key leaves it null. Comparing it with an int
     * literal then unboxes it and throws NullPointerException.
     */
    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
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
