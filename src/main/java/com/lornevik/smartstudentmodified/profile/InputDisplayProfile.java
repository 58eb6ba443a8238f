/*
 * Request body carrying a school id and student PRN, which Gson writes under the keys school_id
 * and std_PRN when it serializes an instance.
 */
package com.lornevik.smartstudentmodified.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputDisplayProfile {

    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("std_PRN")
    @Expose
    private String stdPRN;

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getStdPRN() {
        return stdPRN;
    }

    public void setStdPRN(String stdPRN) {
        this.stdPRN = stdPRN;
    }

}
