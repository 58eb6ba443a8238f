/*
 * Gson fills the status, message and branch list. The list starts null and stays null when "posts"
 * is absent, so check it before looping. Each entry is a BranchRelevant, read from the
 * "BranchName" key.
 */
package com.lornevik.smartstudentmodified.AdSubject.Output;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.AdSubject.Model.BranchRelevant;

import java.util.List;

/**
 * Gson reply of AuthenticationApi.getBranchList: status, message and the branches.
 */
public class OutputBranchList {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("posts")
    @Expose
    private List<BranchRelevant> posts = null;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<BranchRelevant> getPosts() {
        return posts;
    }
}
