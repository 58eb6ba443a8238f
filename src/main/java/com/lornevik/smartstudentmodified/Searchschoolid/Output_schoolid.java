/*
 * Holds the parsed reply of a school-ID search: a numeric status, a message and a list of Post3
 * records, each filled by Gson from the JSON key named in its @SerializedName.
 */
package com.lornevik.smartstudentmodified.Searchschoolid;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Output_schoolid {
    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Stays null when the reply has no "posts" key, so callers must check for null before
     * iterating.
     */
    @SerializedName("posts")
    @Expose
    private List<Post3> posts = null;

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setPosts(List<Post3> posts) {
        this.posts = posts;
    }

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<Post3> getPosts() {
        return posts;
    }
}
