/*
 * Request body holding a student's PRN, student id and GCM id. Gson writes each field under the
 * snake_case name in its @SerializedName, and @Expose keeps it included when Gson is built to
 * require that annotation.
 */
package com.lornevik.smartstudentmodified.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputParamerDeleteGCM {

    @SerializedName("std_prn")
    @Expose
    String stdPrn;
    @SerializedName("student_id")
    @Expose
    String studentId;
    @SerializedName("gcm_id")
    @Expose
    String gcmId;

    public String getStdPrn() {
        return stdPrn;
    }

    public void setStdPrn(String stdPrn) {
        this.stdPrn = stdPrn;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getGcmId() {
        return gcmId;
    }

    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }

}
