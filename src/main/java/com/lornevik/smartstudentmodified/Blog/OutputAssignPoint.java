/*
 * Gson maps the JSON reply into these fields by reflection, turning each element of the posts
 * array into a ResponseMsg.
 */
package com.lornevik.smartstudentmodified.Blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the share-points call; on status 200 the first post carries the report text.
 */
public class OutputAssignPoint {

    /**
     * Primitive int: a missing key leaves it at 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    /**
     * Stays null when the reply has no posts key, and may be empty, so check both before reading
     * the first entry for its report.
     */
    @SerializedName("posts")
    @Expose
    private List<ResponseMsg> posts = null;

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

    public List<ResponseMsg> getPosts() {
        return posts;
    }

    public void setPosts(List<ResponseMsg> posts) {
        this.posts = posts;
    }
}
