/*
 * Gson fills the login reply, the setters let code replace its values, and the student data
 * arrives as a list even though one student logs in.
 */
package com.lornevik.smartstudentmodified.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.models.Student;

import java.util.List;

/**
 * Reply to Version3/login_student_V4.php (login): the logged-in student in posts.
 */
public class OutputLogin {

    /**
     * An Integer, so this is null when the key is missing and must be checked before unboxing.
     */
    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Null when posts is absent and possibly empty, so test both cases before reading the first
     * element.
     */
    @SerializedName("posts")
    @Expose
    private List<Student> posts = null;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(Integer responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public List<Student> getPosts() {
        return posts;
    }

    public void setPosts(List<Student> posts) {
        this.posts = posts;
    }
}
