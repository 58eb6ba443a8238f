/*
 * Gson mapping for one soft reward log entry: points, date, image path and reward type, each kept
 * as the raw string from the JSON. @SerializedName ties each field to its JSON key, and @Expose
 * matters only when Gson is built to skip unannotated fields. A key missing from the JSON leaves
 * its field null.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SoftRewardLogModel
{
    @SerializedName("point")
    @Expose
    private String point;

    @SerializedName("date")
    @Expose
    private String date;

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }

    @SerializedName("imagepath")
    @Expose
    private String imagepath;

    public String getRewardType() {
        return rewardType;
    }

    public void setRewardType(String rewardType) {
        this.rewardType = rewardType;
    }

    @SerializedName("rewardType")
    @Expose
    private String rewardType;

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }


}
