/*
 * OnlineCourseLogActivity fills this body with the student's school id, the student's PRN and the
 * fixed type "Online Course", then passes it to getOnlineCourseLog. Gson writes each field under
 * its annotated key.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body for fetching the online course log.
 */
public class InputOnlineCourseLog {
    /**
     * Filled with the literal "Online Course" by OnlineCourseLogActivity.
     */
    @SerializedName("sc_type")
    @Expose
    private String scType;
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    /**
     * The student's PRN, a String as sc_stud_id in InputInsertAcheivement.
     */
    @SerializedName("sc_stud_id")
    @Expose
    private String scStudId;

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

    public String getScStudId() {
        return scStudId;
    }

    public void setScStudId(String scStudId) {
        this.scStudId = scStudId;
    }
}
