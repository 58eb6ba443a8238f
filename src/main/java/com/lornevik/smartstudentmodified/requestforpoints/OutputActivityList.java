/*
 * Wraps a server reply that lists activities: a status code, a message, a total count and two
 * lists, each filled by Gson from its matching JSON key and reached through plain getters and
 * setters.
 */
package com.lornevik.smartstudentmodified.requestforpoints;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutputActivityList {

    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * An int, so a missing TotalCount key reads as 0 rather than null, and nothing checks it
     * against the size of posts.
     */
    @SerializedName("TotalCount")
    @Expose
    private int totalCount;
    /**
     * Both lists start null and stay null when their key is absent, so callers need a null check
     * before iterating.
     */
    @SerializedName("posts")
    @Expose
    private List<ActivityList> posts = null;
    @SerializedName("activityType")
    @Expose
    private List<ActivityTypeModel> activityType = null;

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

    public List<ActivityList> getPosts() {
        return posts;
    }

    public void setPosts(List<ActivityList> posts) {
        this.posts = posts;
    }

    public List<ActivityTypeModel> getActivityType() {
        return activityType;
    }

    public void setActivityType(List<ActivityTypeModel> activityType) {
        this.activityType = activityType;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
