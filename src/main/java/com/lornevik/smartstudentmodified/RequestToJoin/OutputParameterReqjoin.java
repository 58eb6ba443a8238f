/*
 * Parsed JSON reply to a join request, holding a status code and a message for the user.
 */
package com.lornevik.smartstudentmodified.RequestToJoin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to Version3/send_request_to_join_smartcookie.php (sendrequesttojoin).
 */
public class OutputParameterReqjoin {

    /**
     * Boxed Integer, so a reply without this key leaves it null. Callers must check for null
     * before comparing it with an int, since unboxing null throws.
     */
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

    /**
     * May be null when the reply carries no message key.
     */
    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }
}
