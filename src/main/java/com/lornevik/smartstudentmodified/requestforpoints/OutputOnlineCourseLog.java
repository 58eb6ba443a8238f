/*
 * Gson target in which the result code arrives as text under "message", and the log entries arrive
 * under "status".
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the online-course log: message is "200" or "404", the entries come in status.
 */
public class OutputOnlineCourseLog {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private List<OnlineCourseLogModel> status = null;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<OnlineCourseLogModel> getStatus() {
        return status;
    }

    public void setStatus(List<OnlineCourseLogModel> status) {
        this.status = status;
    }
}
