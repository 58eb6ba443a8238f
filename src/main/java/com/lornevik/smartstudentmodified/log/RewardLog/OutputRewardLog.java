/*
 * Gson fills this from the reward reply, and the getters give the status code, the message and
 * that page's RewardsModel entries.
 */
package com.lornevik.smartstudentmodified.log.RewardLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.models.RewardsModel;

import java.util.List;

/**
 * Reply of get_rewardpointofstudent_teacherandactivitywise_webservice.php: status, message and one page of rewards.
 */
public class OutputRewardLog {

    /**
     * A reply without this key leaves it at 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Null when posts is absent and an empty list for an empty JSON array, so test for null before
     * use.
     */
    @SerializedName("posts")
    @Expose
    private List<RewardsModel> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<RewardsModel> getPosts() {
        return posts;
    }
}
