/*
 * Parsed reply of the category list: a status, a message and the categories as CatagoryModel
 * entries.
 */
package com.lornevik.smartstudentmodified.SuggestVendor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the sponsor category list.
 */
public class OutputCouponCatagory {

    /**
     * Primitive int, so a reply without a status reads as 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;

    /**
     * May be null when the key is absent.
     */
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    /**
     * Starts null and stays null when the reply has no posts key; an empty JSON array gives an
     * empty list instead, so check both cases.
     */
    @SerializedName("posts")
    @Expose
    private List<CatagoryModel> posts = null;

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

    public List<CatagoryModel> getPosts() {
        return posts;
    }

    public void setPosts(List<CatagoryModel> posts) {
        this.posts = posts;
    }
}
