/*
 * Gson target in which the result code arrives as text under "message", and the list arrives under
 * "status".
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the achievement list. The result code ("200") comes in message and the list in status.
 */
public class OutputAchievement {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("status")
    @Expose
    private List<AchievementModel> status = null;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<AchievementModel> getStatus() {
        return status;
    }

    public void setStatus(List<AchievementModel> status) {
        this.status = status;
    }
}
