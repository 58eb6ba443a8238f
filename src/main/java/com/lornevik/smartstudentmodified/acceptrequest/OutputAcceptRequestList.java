/*
 * Gson fills these fields from the JSON keys named in @SerializedName; the class only exposes them
 * through getters.
 */
package com.lornevik.smartstudentmodified.acceptrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of AuthenticationApi.acceptRequestList (display_requestofstudent_webservice.php):
 * status, message and the pending requests under "posts", as webservices/NewRequest reads them.
 */
public class OutputAcceptRequestList {

    /**
     * An Integer, not an int, so a reply without this key leaves it null rather than 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Stays null when the reply has no "posts" key, so check it before iterating.
     */
    @SerializedName("posts")
    @Expose
    private List<AcceptListModel> posts = null;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<AcceptListModel> getPosts() {
        return posts;
    }
}
