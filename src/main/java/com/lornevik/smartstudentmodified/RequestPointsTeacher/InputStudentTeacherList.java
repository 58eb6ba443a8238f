/*
 * Request body for the paged manager list: ManagerListDisplayActivity sets key to "Manager", the
 * school id, the department filter and the offset, then Gson serializes it under the four
 * annotated keys.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputStudentTeacherList {
    @SerializedName("key")
    @Expose
    private String key;

    @SerializedName("std_dept")
    @Expose
    private String stdDept;

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    /**
     * Offset is sent as text; the activity passes String.valueOf of the number of rows it already
     * holds, e.g. "10" after a first page of ten rows.
     */
    @SerializedName("offset")
    @Expose
    private String offset;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getStdDept() {
        return stdDept;
    }

    public void setStdDept(String stdDept) {
        this.stdDept = stdDept;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

}
