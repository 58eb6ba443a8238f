/*
 * Request body for the cookie coupon list call, serialized by Gson to the keys cp_stud_id,
 * school_id, stud_mem_id and status.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputCookiesCoupon {

    /**
     * The fragment fills this from the student's PRN.
     */
    @SerializedName("cp_stud_id")
    @Expose
    private String cpStudId;

    @SerializedName("school_id")
    @Expose
    private String schoolId;

    /**
     * The fragment fills this from the student's numeric id converted to text.
     */
    @SerializedName("stud_mem_id")
    @Expose
    private String studMemId;

    /**
     * The fragment sends "yes" for unused coupons and "p" for partial ones.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public String getCpStudId() {
        return cpStudId;
    }

    public void setCpStudId(String cpStudId) {
        this.cpStudId = cpStudId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getStudMemId() {
        return studMemId;
    }

    public void setStudMemId(String studMemId) {
        this.studMemId = studMemId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
