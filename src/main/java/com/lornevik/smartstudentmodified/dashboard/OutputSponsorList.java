/*
 * Gson fills these fields from the reply, and getters expose them; the sponsors arrive under
 * "posts".
 */
package com.lornevik.smartstudentmodified.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of map_service_API_V3.php: status, message and one page of nearby sponsors.
 */
public class OutputSponsorList {

    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Null when the reply has no "posts" key, for example on an empty page.
     */
    @SerializedName("posts")
    @Expose
    private List<SponsorModel> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<SponsorModel> getPosts() {
        return posts;
    }
}
