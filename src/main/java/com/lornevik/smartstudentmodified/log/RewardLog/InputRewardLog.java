/*
 * The caller fills the request through the two setters and Gson writes it out as the body.
 */
package com.lornevik.smartstudentmodified.log.RewardLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the reward log: the student's id and the page offset.
 */
public class InputRewardLog {

    @SerializedName("stud_id")
    @Expose
    private String studId;
    /**
     * An int, so an offset that was never set is sent as 0, while a studId left null is omitted by
     * a default Gson.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    public void setStudId(String studId) {
        this.studId = studId;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
