/*
 * Gson fills the status and message, and the setters also let code build or change a reply by
 * hand.
 */
package com.lornevik.smartstudentmodified.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status reply shared by updateGcm, deleteGcm and forgotPassword.
 */
public class OutputForgotPass {

    /**
     * An Integer, so a reply without this key gives null, and unboxing it in a comparison with an
     * int throws NullPointerException; check for null first.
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
