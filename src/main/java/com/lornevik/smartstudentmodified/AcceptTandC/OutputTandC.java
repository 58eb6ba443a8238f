/*
 * Receives the accept-terms reply through Gson, which fills both fields from the keys named in
 * @SerializedName; a key missing from the reply leaves its field null.
 */
package com.lornevik.smartstudentmodified.AcceptTandC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to Version4/accept_terms_V1.php (getTandC).
 */
public class OutputTandC {

    /**
     * Boxed Integer, so it stays null when the reply carries no status.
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
