/*
 * Holds one achievement as returned by the achievement list call, with Gson mapping snake_case
 * JSON keys such as a_desc onto the fields. Every value, the allocated points included, is kept as
 * a String. The adapter shows getADesc, and insertAchievement copies the description and points
 * into the insert request.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AchievementModel {
    @Expose
    @SerializedName("a_id")
    private String aId;
    @Expose
    @SerializedName("a_desc")
    private String aDesc;
    @Expose
    @SerializedName("a_activity_id")
    private String aActivityId;
    @Expose
    @SerializedName("a_sub_activity_id")
    private String aSubActivityId;
    /**
     * Points stay text, so nothing here parses a number; the value is forwarded to the insert
     * request as received.
     */
    @Expose
    @SerializedName("a_alloc_points")
    private String aAllocPoints;

    public String getAId() {
        return aId;
    }

    public void setAId(String aId) {
        this.aId = aId;
    }

    public String getADesc() {
        return aDesc;
    }

    public void setADesc(String aDesc) {
        this.aDesc = aDesc;
    }

    public String getAActivityId() {
        return aActivityId;
    }

    public void setAActivityId(String aActivityId) {
        this.aActivityId = aActivityId;
    }

    public String getASubActivityId() {
        return aSubActivityId;
    }

    public void setASubActivityId(String aSubActivityId) {
        this.aSubActivityId = aSubActivityId;
    }

    public String getAAllocPoints() {
        return aAllocPoints;
    }

    public void setAAllocPoints(String aAllocPoints) {
        this.aAllocPoints = aAllocPoints;
    }

}
