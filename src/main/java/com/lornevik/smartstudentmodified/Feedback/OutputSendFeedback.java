/*
 * Gson maps the feedback reply into this bean by reflection.
 */
package com.lornevik.smartstudentmodified.Feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of the feedback call: status is "success" when it was stored, message is shown to the user.
 */
public class OutputSendFeedback {

    /**
     * This is a String, not a number like the status in the other replies, so callers compare it
     * by content with equals, not by reference.
     */
    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
