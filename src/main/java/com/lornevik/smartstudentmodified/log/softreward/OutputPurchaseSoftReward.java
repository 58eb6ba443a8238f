/*
 * Gson fills only the status and message of a soft-reward purchase reply, and a missing
 * responseStatus key reads as 0.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of purchase_soft_reward_point_stud_API.php: status and message.
 */
public class OutputPurchaseSoftReward {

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
