/*
 * Gson fills the status, message and division list. The list starts null and stays null without
 * "posts". Its Division entries use the same type and key as the all-details reply.
 */
package com.lornevik.smartstudentmodified.AdSubject.Output;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.AdSubject.Model.Division;

import java.util.List;

/**
 * Gson reply of AuthenticationApi.getDivisionList: status, message and the divisions.
 */
public class OutputDivisionList {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("posts")
    @Expose
    private List<Division> posts = null;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<Division> getPosts() {
        return posts;
    }
}
