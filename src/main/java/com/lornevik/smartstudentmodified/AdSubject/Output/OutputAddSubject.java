/*
 * Gson fills the status and the message from the reply keys. Both are object types, so either one
 * stays null when its key is missing.
 */
package com.lornevik.smartstudentmodified.AdSubject.Output;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply of AuthenticationApi.addStudentSubject: status and the message shown when it is not 200.
 */
public class OutputAddSubject {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
