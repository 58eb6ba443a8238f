/*
 * Gson fills the status, message and posts of the teacher-list reply, and each post becomes a
 * ManagerListModel. The status is a primitive int, so a reply without it reads as 0, and posts
 * stays null when the reply has no "posts" key, so callers must check both before using the list.
 */
package com.lornevik.smartstudentmodified.RequestPointsTeacher;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the paged teacher list.
 */
public class OutputManagerList {

    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    @SerializedName("posts")
    @Expose
    private List<ManagerListModel> posts = null;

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

    public List<ManagerListModel> getPosts() {
        return posts;
    }

    public void setPosts(List<ManagerListModel> posts) {
        this.posts = posts;
    }
}
