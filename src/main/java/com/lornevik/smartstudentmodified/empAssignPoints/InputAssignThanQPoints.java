/*
 * Request body for the assign-points call: Gson writes each field under the JSON key named by its
 * @SerializedName, and every value, even points and the reason ID, is a string.
 */
package com.lornevik.smartstudentmodified.empAssignPoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputAssignThanQPoints {

    /**
     * std_PRN carries the sender ID, which the activity set from the logged-in student's PRN.
     */
    @SerializedName("std_PRN")
    @Expose
    private String stdPRN;
    @SerializedName("ThanQreason_id")
    @Expose
    private String thanQreasonId;
    @SerializedName("t_id")
    @Expose
    private String tId;
    @SerializedName("points")
    @Expose
    private String points;
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("entity")
    @Expose
    private String entity;

    public String getStdPRN() {
        return stdPRN;
    }

    public void setStdPRN(String stdPRN) {
        this.stdPRN = stdPRN;
    }

    public String getThanQreasonId() {
        return thanQreasonId;
    }

    public void setThanQreasonId(String thanQreasonId) {
        this.thanQreasonId = thanQreasonId;
    }

    public String getTId() {
        return tId;
    }

    public void setTId(String tId) {
        this.tId = tId;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getEntity() {
        return entity;
    }

    public void setEntity(String entity) {
        this.entity = entity;
    }
}
