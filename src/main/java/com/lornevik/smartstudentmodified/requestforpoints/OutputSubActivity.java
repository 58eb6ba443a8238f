/*
 * Gson target in which the outcome arrives as text under "message", and the subjects arrive under
 * "status".
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the online-course subject list: message is "online subject list" or "failed", the list comes in status.
 */
public class OutputSubActivity {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private List<SubActivityModel> status = null;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<SubActivityModel> getStatus() {
        return status;
    }

    public void setStatus(List<SubActivityModel> status) {
        this.status = status;
    }
}
