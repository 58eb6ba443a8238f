/*
 * Gson writes the single user id under user_id in the request body, and leaves it out when it is
 * unset.
 */
package com.lornevik.smartstudentmodified.Radio;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the radio log call (api2/logs) for a user.
 */
public class RadioInput {

    @SerializedName("user_id")
    @Expose
    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
