/*
 * Gson fills the status and message of the school-change reply. The status is a boxed Integer, so
 * a missing value stays null; SchoolListActivity treats null as a failure and shows the message
 * when there is one.
 */
package com.lornevik.smartstudentmodified.NewRegisterStudent.UpdateSchool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to webservices/addNewUserPass_V5 (updateschoolId); status 200 when the school was set.
 */
public class OutputUpdateSchoolId {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
