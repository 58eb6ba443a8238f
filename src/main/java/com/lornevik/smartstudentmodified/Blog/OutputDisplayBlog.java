/*
 * Gson fills these fields by reflection from the JSON reply, turning each element of posts into a
 * BlogModel.
 */
package com.lornevik.smartstudentmodified.Blog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of DisplayBlog_API.php: a status, a message and one page of posts.
 */
public class OutputDisplayBlog {

    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;

    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    /**
     * The JSON key posts lands in blogList. No setter is needed because Gson writes the field
     * directly, and the field stays null when the key is absent.
     */
    @SerializedName("posts")
    @Expose
    private List<BlogModel> blogList = null;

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

    public List<BlogModel> getBlogList() {
        return blogList;
    }
}
