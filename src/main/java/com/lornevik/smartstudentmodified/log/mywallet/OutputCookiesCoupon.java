/*
 * Gson reads the SmartCookie coupon reply into this class, and the getters return the status, the
 * message and the coupons as Post_ elements.
 */
package com.lornevik.smartstudentmodified.log.mywallet;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of display_couponlist_webservice.php: status, message and the student's SmartCookie coupons.
 */
public class OutputCookiesCoupon {

    /**
     * A reply without this key reads as 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Null when posts is absent and empty for an empty array.
     */
    @SerializedName("posts")
    @Expose
    private List<Post_> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<Post_> getPosts() {
        return posts;
    }
}
