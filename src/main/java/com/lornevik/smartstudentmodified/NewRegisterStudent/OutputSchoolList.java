/*
 * Gson maps the school-list reply onto this class: a status and a message at top level, and a list
 * of posts that each wrap one school under "post". The status is a boxed Integer, so a reply with
 * no responseStatus leaves it null rather than 0, and SchoolListActivity checks for null before
 * comparing it with 200. The nested types are plain holders with no checks of their own, and any
 * field the reply leaves out stays null.
 */
package com.lornevik.smartstudentmodified.NewRegisterStudent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to Version3/display_school_list.php (getSchoolList), in the shape
 * webservices.GetSchoolName parses: posts[i].post.school_id and .school_name.
 */
public class OutputSchoolList {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Starts as null and stays null when the reply has no "posts" key, so callers must check it
     * before iterating.
     */
    @SerializedName("posts")
    @Expose
    private List<Post> posts = null;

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

    public List<Post> getPosts() {
        return posts;
    }

    public void setPosts(List<Post> posts) {
        this.posts = posts;
    }

    /** One entry of posts: the school wrapped in a "post" object, as GetSchoolName reads it. */
    public static class Post {

        @SerializedName("post")
        @Expose
        private School post;

        public School getPost() {
            return post;
        }

        public void setPost(School post) {
            this.post = post;
        }
    }

    /** A school: its id and name. */
    public static class School {

        /**
         * Kept as a String, so the id is sent back and shown exactly as received;
         * SchoolListActivity drops entries where it is null.
         */
        @SerializedName("school_id")
        @Expose
        private String schoolId;
        @SerializedName("school_name")
        @Expose
        private String schoolName;

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }
    }
}
