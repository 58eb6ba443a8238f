/*
 * Gson fills the reply's status and message; no other field of the reply is kept.
 */
package com.lornevik.smartstudentmodified.Radio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the radio log call; only the status and message are mapped.
 */
public class RadioOutput {

    /**
     * A primitive int, so a reply without responseStatus reads as 0 rather than null, unlike the
     * boxed status of the school replies.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    public int getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
