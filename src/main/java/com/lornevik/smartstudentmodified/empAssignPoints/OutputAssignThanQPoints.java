/*
 * Gson fills this status pair from the reply; setters also let code build one directly.
 */
package com.lornevik.smartstudentmodified.empAssignPoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of a ThanQ point assignment; 200 is success and 1000 invalid input.
 */
public class OutputAssignThanQPoints {

    /**
     * A primitive, so a reply without this key reads as 0, which is neither 200 nor 1000.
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
