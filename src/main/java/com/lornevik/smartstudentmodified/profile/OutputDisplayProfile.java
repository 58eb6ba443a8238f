/*
 * Read-only holder that Gson fills through reflection. There are no setters. The student's profile
 * is posts.get(0) once the status is known to be a success.
 */
package com.lornevik.smartstudentmodified.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.models.Student;

import java.util.List;

/**
 * Reply of student_profileAPI.php: status, message and the student's profile (one entry).
 */
public class OutputDisplayProfile {

    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("posts")
    @Expose
    private List<Student> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<Student> getPosts() {
        return posts;
    }
}
