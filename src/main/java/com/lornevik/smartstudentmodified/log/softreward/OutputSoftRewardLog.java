/*
 * Gson reads the reply listing the soft rewards the student bought, and the getters expose the
 * status, the message and the SoftRewardLogModel entries.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of Get_user_softrewards_API.php: status, message and the soft rewards the student bought.
 */
public class OutputSoftRewardLog {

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
     * Null when the reply has no posts key.
     */
    @SerializedName("posts")
    @Expose
    private List<SoftRewardLogModel> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<SoftRewardLogModel> getPosts() {
        return posts;
    }
}
