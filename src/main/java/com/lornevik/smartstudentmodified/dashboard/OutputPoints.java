/*
 * Gson fills these fields from the reply, and getters expose them; the balances arrive as a list
 * under "posts".
 */
package com.lornevik.smartstudentmodified.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.models.Points;

import java.util.List;

/**
 * Reply of display_student_allpoints.php: status, message and the student's point balances (one entry).
 */
public class OutputPoints {

    /**
     * A primitive, so a reply without this key reads as 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Stays null when "posts" is missing; callers reading the single entry must check it first.
     */
    @SerializedName("posts")
    @Expose
    private List<Points> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<Points> getPosts() {
        return posts;
    }
}
