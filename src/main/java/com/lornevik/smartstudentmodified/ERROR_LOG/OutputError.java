/*
 * Gson maps the error-log reply's status and message into this bean.
 */
package com.lornevik.smartstudentmodified.ERROR_LOG;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to error_log_ws.php (getErrorLog); the app reads none of it.
 */
public class OutputError {

    /**
     * This is a boxed Integer, so a missing key gives null instead of 0. Unboxing it without a
     * null check throws.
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
