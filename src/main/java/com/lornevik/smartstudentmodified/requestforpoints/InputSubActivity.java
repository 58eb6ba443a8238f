/*
 * Three values that Gson serializes under their annotated keys as a JSON body.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputSubActivity {
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    /**
     * Unlike a String field, this int is never null. If setScId is not called, Gson still writes
     * sc_id as 0.
     */
    @SerializedName("sc_id")
    @Expose
    private int scId;
    @SerializedName("activity_type")
    @Expose
    private String activityType;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public int getScId() {
        return scId;
    }

    public void setScId(int scId) {
        this.scId = scId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}
