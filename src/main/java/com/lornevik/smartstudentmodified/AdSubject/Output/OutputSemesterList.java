/*
 * Gson fills the status, message and semester list. Entries are SemesterRelevant, read from
 * "SemesterName", not from the "Semester_Name" of the all-details reply. The status is boxed and
 * stays null when its key is missing.
 */
package com.lornevik.smartstudentmodified.AdSubject.Output;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.AdSubject.Model.SemesterRelevant;

import java.util.List;

/**
 * Gson reply of AuthenticationApi.getSemesterList: status, message and the semesters (posts may be
 * null when there are none).
 */
public class OutputSemesterList {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    @SerializedName("posts")
    @Expose
    private List<SemesterRelevant> posts = null;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<SemesterRelevant> getPosts() {
        return posts;
    }
}
