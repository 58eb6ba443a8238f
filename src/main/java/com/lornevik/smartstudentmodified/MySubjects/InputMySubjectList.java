/*
 * Carries a student's PRN and school id for Gson under std_PRN and school_id; a field left null is
 * dropped by Gson's default serialization, so callers set both.
 */
package com.lornevik.smartstudentmodified.MySubjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the student's subject list, with the keys student_subjectlistTeacher.php reads.
 */
public class InputMySubjectList {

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
