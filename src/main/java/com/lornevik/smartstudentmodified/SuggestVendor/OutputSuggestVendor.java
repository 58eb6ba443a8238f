/*
 * Parsed reply of a sponsor search around a place, listing each match as a SuggestedSponsorModel
 * next to the usual status and message.
 */
package com.lornevik.smartstudentmodified.SuggestVendor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.lornevik.smartstudentmodified.models.SuggestedSponsorModel;
import java.util.List;

/**
 * Gson reply of the suggested sponsors around a place.
 */
public class OutputSuggestVendor {

    /**
     * A primitive, so it reads 0 when the key is absent rather than null.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    /**
     * Null when the reply carries no posts key, so check it before iterating. An empty array gives
     * an empty list, which callers can treat as no sponsors found.
     */
    @SerializedName("posts")
    @Expose
    private List<SuggestedSponsorModel> posts = null;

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

    public List<SuggestedSponsorModel> getPosts() {
        return posts;
    }

    public void setPosts(List<SuggestedSponsorModel> posts) {
        this.posts = posts;
    }
}
