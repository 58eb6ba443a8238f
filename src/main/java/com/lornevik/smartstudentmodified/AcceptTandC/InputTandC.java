/*
 * Holds the request fields that Gson turns into the JSON body of the accept-terms call. Callers
 * fill them through the setters before sending, and each @SerializedName value is the JSON key the
 * server receives.
 */
package com.lornevik.smartstudentmodified.AcceptTandC;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of Version4/accept_terms_V1.php (getTandC): the user accepting the terms ("1").
 */
public class InputTandC {

    /**
     * This field and the college code have setters only, so Java code writes them and Gson alone
     * reads them.
     */
    @SerializedName("accept_terms")
    @Expose
    private String acceptTerms;
    @SerializedName("college_code")
    @Expose
    private String collegeCode;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_type")
    @Expose
    private String userType;

    public void setAcceptTerms(String acceptTerms) {
        this.acceptTerms = acceptTerms;
    }

    public void setCollegeCode(String collegeCode) {
        this.collegeCode = collegeCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
