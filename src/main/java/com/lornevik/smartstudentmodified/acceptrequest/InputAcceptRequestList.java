package com.lornevik.smartstudentmodified.acceptrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson request body; stud_id1 and school_id are the exact keys sent, so they must not change.
 */
public class InputAcceptRequestList {


    /**
     *
     * The studId1
     */
    @SerializedName("stud_id1")
    @Expose
    private String studId1;

    /**
     *
     * @return
     * The studId1
     */
    public String getStudId1() {
        return studId1;
    }

    /**
     *
     * @param studId1
     * The stud_id1
     */
    public void setStudId1(String studId1) {
        this.studId1 = studId1;
    }

    /**
     *
     * The schoolId
     */
    @SerializedName("school_id")
    @Expose
    private String schoolId;

    /**
     *
     * @return
     * The schoolId
     */
    public String getSchoolId() {
        return schoolId;
    }

    /**
     *
     * @param schoolId
     * The school_id
     */
    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

}
