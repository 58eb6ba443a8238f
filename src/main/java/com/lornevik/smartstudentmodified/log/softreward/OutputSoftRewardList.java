/*
 * Gson reads the list of soft rewards on offer into this class, and the getters are its only
 * access.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of softrewardslist_API.php: status, message and the soft rewards on offer.
 */
public class OutputSoftRewardList {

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
     * Null when posts is absent and empty for an empty array, so check for null before iterating.
     */
    @SerializedName("posts")
    @Expose
    private List<SoftRewardListModel> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<SoftRewardListModel> getPosts() {
        return posts;
    }
}
