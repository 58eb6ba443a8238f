/*
 * Gson reads one page of the purple-point log reply into this class, and the three getters are the
 * only access, so a parsed reply keeps the values it arrived with.
 */
package com.lornevik.smartstudentmodified.log.PurplePointsLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.models.PurplePointLogModel;

import java.util.List;

/**
 * Reply of purple_pointslog.php: status, message and one page of the purple (family) point log.
 */
public class OutputPurplePointLog {

    /**
     * As an int it cannot be null, so a reply without this key reads as 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Null when the reply has no posts key and an empty list for an empty array.
     */
    @SerializedName("posts")
    @Expose
    private List<PurplePointLogModel> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<PurplePointLogModel> getPosts() {
        return posts;
    }
}
