/*
 * Gson fills the status, message and teacher list from the reply, and callers read the status and
 * the list. The list starts null and stays null when the reply has no "posts" key, so check it
 * before looping.
 */
package com.lornevik.smartstudentmodified.AdSubject.Output;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.AdSubject.Model.RetrofitTeacherModel;

import java.util.List;

/**
 * Gson reply of AuthenticationApi.getTeacherList: status, message and the teachers of the subject.
 */
public class OutputAddSubTeacherList {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("posts")
    @Expose
    private List<RetrofitTeacherModel> posts = null;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<RetrofitTeacherModel> getPosts() {
        return posts;
    }
}
