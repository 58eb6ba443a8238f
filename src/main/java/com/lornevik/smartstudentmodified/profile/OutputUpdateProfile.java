/*
 * Read-only result of a profile update. Gson fills the status and message fields, which default to
 * 0 and null when missing.
 */
package com.lornevik.smartstudentmodified.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of update_student_profile_webservice_V1.php: status and message.
 */
public class OutputUpdateProfile {

    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
