/*
 * Request body for the yellow-points log call, serialized by Gson under the keys std_PRN,
 * school_id and offset. The fragment fills it from the logged-in student and from the controller's
 * stored offset.
 */
package com.lornevik.smartstudentmodified.log.YellowPointsLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputYellowToStudentLog {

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

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * A primitive int, so it serializes as 0 when never set, which requests from the start.
     */
    @SerializedName("offset")
    @Expose
    private int offset;


}
