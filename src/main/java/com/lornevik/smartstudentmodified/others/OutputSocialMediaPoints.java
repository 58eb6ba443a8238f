/*
 * Target type for Gson when it reads a points claim reply. It holds status, message and a list of
 * Post entries, with setters for building one by hand.
 */
package com.lornevik.smartstudentmodified.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of a social media points claim; on status 200 the first post carries the report text.
 */
public class OutputSocialMediaPoints {

    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    @SerializedName("posts")
    @Expose
    private List<Post> posts = null;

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

    public List<Post> getPosts() {
        return posts;
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }
}
