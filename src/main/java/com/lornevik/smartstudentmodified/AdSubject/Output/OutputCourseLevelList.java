/*
 * Gson fills the status, message and course level list. The list starts null and stays null when
 * "posts" is absent. Its entries use the CourseLevel type, which the all-details reply shares.
 */
package com.lornevik.smartstudentmodified.AdSubject.Output;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.AdSubject.Model.CourseLevel;

import java.util.List;

/**
 * Gson reply of AuthenticationApi.getCourseLevelList: status, message and the course levels.
 */
public class OutputCourseLevelList {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("posts")
    @Expose
    private List<CourseLevel> posts = null;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<CourseLevel> getPosts() {
        return posts;
    }
}
