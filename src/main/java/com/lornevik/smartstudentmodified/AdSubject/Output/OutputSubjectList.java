/*
 * Gson fills the private fields from the reply's responseStatus, responseMessage and posts keys,
 * and callers read the status and subject list through the two getters.
 */
package com.lornevik.smartstudentmodified.AdSubject.Output;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.AdSubject.Model.SubjectRelevant;

import java.util.List;

/**
 * Gson reply of AuthenticationApi.getSubjectList(InputRelevantSubjectDetails): status, message and
 * the subjects.
 */
public class OutputSubjectList {

    @SerializedName("responseStatus")
    @Expose
    private Integer responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Stays null when the reply has no posts key, so getPosts callers must check for null before
     * iterating.
     */
    @SerializedName("posts")
    @Expose
    private List<SubjectRelevant> posts = null;

    public Integer getResponseStatus() {
        return responseStatus;
    }

    public List<SubjectRelevant> getPosts() {
        return posts;
    }
}
