/*
 * Request body for the achievement list call, built in AchievementActivity.getAchievementList from
 * the selected school, activity and subject. Gson writes the fields under exactly the keys in the
 * annotations: school_id, sc_id, activity_type and the capitalised Subject_Code.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputAcheivement {

    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("sc_id")
    @Expose
    private int scId;
    @SerializedName("activity_type")
    @Expose
    private String activityType;
    @SerializedName("Subject_Code")
    @Expose
    private String subjectCode;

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

    public String getSubjectCode() {
        return subjectCode;
    }

    public void setSubjectCode(String subjectCode) {
        this.subjectCode = subjectCode;
    }

}
