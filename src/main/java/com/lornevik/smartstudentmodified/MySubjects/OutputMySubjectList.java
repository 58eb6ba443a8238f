/*
 * Gson maps the status, the message and the posts array of Teachers entries from the subject-list
 * reply.
 */
package com.lornevik.smartstudentmodified.MySubjects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lornevik.smartstudentmodified.models.Teachers;
import java.util.List;

/**
 * Gson reply of the student's subject list (subjects with their teachers).
 */
public class OutputMySubjectList {

    /**
     * A primitive int, so a reply without this key reads as 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    /**
     * Stays null when the reply has no posts key, so a loop over it needs a null check first.
     */
    @SerializedName("posts")
    @Expose
    private List<Teachers> posts = null;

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

    public List<Teachers> getPosts() {
        return posts;
    }

    public void setPosts(List<Teachers> posts) {
        this.posts = posts;
    }
}
