/*
 * Request body for fetching a student's subjects. SubjectListActivity fills it from the logged-in
 * student's PRN and school ID, and it is sent as std_PRN and school_id.
 */
package com.lornevik.smartstudentmodified.Feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputSubjectList {
    @SerializedName("std_PRN")
    @Expose
    private String stdPRN;

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    public String getStdPRN() {
        return stdPRN;
    }

    public void setStdPRN(String stdPRN) {
        this.stdPRN = stdPRN;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
