/*
 * One soft reward offered for purchase, as Gson reads it from the list response: id, user, reward
 * type, starting point value and image path, each taken from the JSON key named in its
 * @SerializedName.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SoftRewardListModel {
    @SerializedName("softrewardId")
    @Expose
    private String softrewardId;

    @SerializedName("user")
    @Expose
    private String user;

    @SerializedName("rewardType")
    @Expose
    private String rewardType;
    /**
     * Kept as a String and shown verbatim by the adapter after "@ ", with no numeric parsing.
     */
    @SerializedName("fromRange")
    @Expose
    private String fromRange;

    public String getSoftrewardId() {
        return softrewardId;
    }

    public void setSoftrewardId(String softrewardId) {
        this.softrewardId = softrewardId;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    public String getFromRange() {
        return fromRange;
    }

    public void setFromRange(String fromRange) {
        this.fromRange = fromRange;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    /**
     * Declared after the accessors but mapped like the other fields, because Gson matches fields
     * by annotation, not by position.
     */
    @SerializedName("imagepath")
    @Expose
    private String imagepath;

}
