/*
 * Gson fills this status, message and reason list from the reply; setters also let code build or
 * alter one directly.
 */
package com.lornevik.smartstudentmodified.empAssignPoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the ThanQ reason list.
 */
public class OutputThankQResonList {

    /**
     * A primitive, so a reply without this key reads as 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    /**
     * Stays null when the reply has no "posts" key, so check it before listing the reasons.
     */
    @SerializedName("posts")
    @Expose
    private List<ThanQReasonModel> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public List<ThanQReasonModel> getPosts() {
        return posts;
    }

    public void setPosts(List<ThanQReasonModel> posts) {
        this.posts = posts;
    }
}
