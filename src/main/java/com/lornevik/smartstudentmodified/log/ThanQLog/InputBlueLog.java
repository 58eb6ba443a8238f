/*
 * Request body for the blue point log call, turned into JSON with Gson. The @SerializedName
 * annotations set the keys entities_id, std_PRN, school_id and offset, independent of the field
 * names.
 */
package com.lornevik.smartstudentmodified.log.ThanQLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputBlueLog {
    @SerializedName("entities_id")
    @Expose
    private String entitiesId;
    @SerializedName("std_PRN")
    @Expose
    private String stdPRN;
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    /**
     * A plain int, so an offset never set is sent as 0.
     */
    @SerializedName("offset")
    @Expose
    private int offset;

    public String getEntitiesId() {
        return entitiesId;
    }

    public void setEntitiesId(String entitiesId) {
        this.entitiesId = entitiesId;
    }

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
}
