/*
 * Request body that Gson writes to JSON under the two shown keys.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the Version4 activity list: the school and, optionally, one activity type to filter on.
 */
public class InputParameterACtivityList {

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    @SerializedName("activity_type")
    @Expose
    private String activityType;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
