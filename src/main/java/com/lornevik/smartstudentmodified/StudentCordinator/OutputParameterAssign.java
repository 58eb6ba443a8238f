/*
 * Parsed reply of the coordinator's point assignment, carrying only a status code and a message
 * for the user.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the coordinator's point assignment. The status is an Integer, so it is null when
 * the reply has none.
 */
public class OutputParameterAssign {

    /**
     * Compare it with equals, or after a null check: unboxing a null status in an int comparison
     * throws NullPointerException.
     */
    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;

    /**
     * Message text from the reply; null when the key is absent.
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
