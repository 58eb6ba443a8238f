/*
 * Gson fills this class from the brown-point log reply, and callers read it only through the
 * getters because there are no setters, so a parsed reply keeps the values it arrived with.
 */
package com.lornevik.smartstudentmodified.log.BrownPointLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of brown_point_log_student_teacher.php: status, message and the brown-point log entries.
 */
public class BrownpointLogOutPut {

    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Stays null when the reply has no posts key and becomes an empty list for an empty array, so
     * check for null before iterating.
     */
    @SerializedName("posts")
    @Expose
    private List<BrownPointLogModel> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<BrownPointLogModel> getPosts() {
        return posts;
    }
}
