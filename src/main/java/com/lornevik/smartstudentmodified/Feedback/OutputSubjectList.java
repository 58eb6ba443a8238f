/*
 * Gson maps the reply's status, message and posts array into this bean, turning each posts element
 * into a StudentSubject.
 */
package com.lornevik.smartstudentmodified.Feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the student's subject list used by the feedback screens.
 */
public class OutputSubjectList {

    /**
     * Primitive int: a missing key reads as 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    /**
     * Null when the reply has no posts key, so a caller must null-check it before iterating.
     */
    @SerializedName("posts")
    @Expose
    private List<StudentSubject> posts = null;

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

    public List<StudentSubject> getPosts() {
        return posts;
    }

    public void setPosts(List<StudentSubject> posts) {
        this.posts = posts;
    }
}
