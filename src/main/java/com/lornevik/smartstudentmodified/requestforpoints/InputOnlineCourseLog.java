package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for fetching the online course log. The student id is an int here, so callers must
 * parse it before setting it.
 */
public class InputOnlineCourseLog {
    @SerializedName("sc_type")
    @Expose
    private String scType;
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    /**
     * Serialized as a JSON number, unlike the String sc_stud_id in InputInsertAcheivement.
     */
    @SerializedName("sc_stud_id")
    @Expose
    private int scStudId;

    public String getScType() {
        return scType;
    }

    public void setScType(String scType) {
        this.scType = scType;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public int getScStudId() {
        return scStudId;
    }

    public void setScStudId(int scStudId) {
        this.scStudId = scStudId;
    }
}
