/*
 * Request body for the social-activity list call: Gson writes the student's PRN and school id
 * under the keys std_PRN and school_id, and @Expose marks both fields for builders that honour it.
 */
package com.lornevik.smartstudentmodified.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputSocialActivityList {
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
