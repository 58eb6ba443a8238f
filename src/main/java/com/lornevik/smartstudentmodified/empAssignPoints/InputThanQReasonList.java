/*
 * A single school id, serialized by Gson as "school_id".
 */
package com.lornevik.smartstudentmodified.empAssignPoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the ThanQ reason list of a school.
 */
public class InputThanQReasonList {

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
