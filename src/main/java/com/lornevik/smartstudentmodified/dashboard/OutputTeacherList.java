/*
 * Gson fills these fields from the reply, and getters expose them; the teachers arrive under
 * "posts".
 */
package com.lornevik.smartstudentmodified.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.models.Teachers;

import java.util.List;

/**
 * Reply of student_subjectlistTeacher.php: status, message and one page of the student's teachers.
 */
public class OutputTeacherList {

    /**
     * A primitive, so a reply missing this key reads as 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Stays null when "posts" is missing, so check it before paging or iterating.
     */
    @SerializedName("posts")
    @Expose
    private List<Teachers> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<Teachers> getPosts() {
        return posts;
    }
}
