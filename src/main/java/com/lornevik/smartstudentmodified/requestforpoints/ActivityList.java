/*
 * One selectable online-course activity, filled by Gson from sc_id, sc_list and activity_type.
 * scList may hold HTML, so toString decodes it with Html.fromHtml for plain display.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import android.text.Html;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityList {
    @SerializedName("sc_id")
    @Expose
    private int scId=0;
    @SerializedName("sc_list")
    @Expose
    private String scList;
    @SerializedName("activity_type")
    @Expose
    private String activityType;

    public int getScId() {
        return scId;
    }

    public void setScId(int scId) {
        this.scId = scId;
    }

    public String getScList() {
        return scList;
    }

    public void setScList(String scList) {
        this.scList = scList;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    @Override
    public String toString() {
        return String.valueOf(Html.fromHtml(scList));
    }

}
