/*
 * Gson data object with four fields, each written and read under the key in its @SerializedName:
 * std_PRN, school_id, offset and student_dashboard. @Expose marks them for Gson setups that
 * include only exposed fields. Callers fill it through the setters.
 */
package com.lornevik.smartstudentmodified.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputTeacherList {


    @SerializedName("std_PRN")
    @Expose
    private String stdPRN;
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    /**
     * A primitive int, so an offset that is never set is serialized as 0 rather than left out.
     */
    @SerializedName("offset")
    @Expose
    private int offset;
    @SerializedName("student_dashboard")
    @Expose
    private String studentDashboard;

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

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public String getStudentDashboard() {
        return studentDashboard;
    }

    public void setStudentDashboard(String studentDashboard) {
        this.studentDashboard = studentDashboard;
    }
}
