/*
 * Request body carrying a school id, a student PRN and a user type, which Gson writes under the
 * keys school_id, stud_prn and user_type. It holds plain values only, and each getter returns null
 * until its setter has been called.
 */
package com.lornevik.smartstudentmodified.log.softreward;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputSoftRewardLog {

    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("stud_prn")
    @Expose
    private String studPrn;

    @SerializedName("user_type")
    @Expose
    private String userType;

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getStudPrn() {
        return studPrn;
    }

    public void setStudPrn(String studPrn) {
        this.studPrn = studPrn;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }


}
