/*
 * Target type for Gson when it reads the activity list reply. It holds status, message and the
 * list of platforms, and has setters so code can also build one by hand.
 */
package com.lornevik.smartstudentmodified.others;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the social media activity list.
 */
public class OutputSocialActivityList {

    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    @SerializedName("posts")
    @Expose
    private List<SocialPointsModel> posts = null;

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

    public List<SocialPointsModel> getPosts() {
        return posts;
    }

    public void setPosts(List<SocialPointsModel> posts) {
        this.posts = posts;
    }
}
