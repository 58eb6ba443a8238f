/*
 * Gson serializes these fields under the names in @SerializedName; there are setters only, since
 * the object is only ever written out.
 */
package com.lornevik.smartstudentmodified.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of display_student_allpoints.php: the student's school, id and PRN.
 */
public class InputPoints {

    @SerializedName("school_id")
    @Expose
    private String schoolId;
    /**
     * An int, so an unset id is sent as 0, never left out.
     */
    @SerializedName("student_id")
    @Expose
    private int studentId;
    @SerializedName("student_PRN")
    @Expose
    private String studentPRN;

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setStudentPRN(String studentPRN) {
        this.studentPRN = studentPRN;
    }
}
