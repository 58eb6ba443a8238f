/*
 * Gson fills this bean from the JSON reply by reflection, matching the annotated keys.
 */
package com.lornevik.smartstudentmodified.Blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of AddBlog_API.php; only the status and message are read.
 */
public class OutputAddBlog {

    /**
     * This is a primitive int, so a reply without this key reads as 0 rather than null.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;

    /**
     * Null when the reply omits it.
     */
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
