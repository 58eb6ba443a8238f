/*
 * Gson reads the replies of both yellow-point log calls into this one class, so changing a key or
 * the element type affects both calls alike.
 */
package com.lornevik.smartstudentmodified.log.YellowPointsLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.models.YellowPointLogModel;

import java.util.List;

/**
 * Reply of the yellow-point log calls (yellowpoints_log.php, yellowpoints_fromfriends_webservice.php): status, message and one page of entries.
 */
public class OutputYellowToStudent {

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
     * Null when the reply has no posts key, so check for null before iterating.
     */
    @SerializedName("posts")
    @Expose
    private List<YellowPointLogModel> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<YellowPointLogModel> getPosts() {
        return posts;
    }
}
