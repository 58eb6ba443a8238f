/*
 * Gson fills this class from the blue-point log reply, and the getters are the only access, so a
 * parsed reply does not change afterwards.
 */
package com.lornevik.smartstudentmodified.log.ThanQLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.models.BluePointLogModel;

import java.util.List;

/**
 * Reply of studentoradmin_blue_pointslog_webservice.php: status, message and one page of the blue (ThanQ) point log.
 */
public class OutputBlueLog {

    /**
     * A reply without this key reads as 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Null when posts is absent and empty for an empty array, so check before iterating.
     */
    @SerializedName("posts")
    @Expose
    private List<BluePointLogModel> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<BluePointLogModel> getPosts() {
        return posts;
    }
}
