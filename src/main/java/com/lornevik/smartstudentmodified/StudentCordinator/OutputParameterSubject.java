/*
 * Gson maps a reply holding a status code, a message and, under the JSON key "posts", a list of
 * SCSubjectLlistModel into this class. getInstance lazily creates an OutputParameterResponse in
 * this class's own static field. That object is separate from the shared instance in
 * OutputParameterResponse and from the one in OutputParameterActivity.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutputParameterSubject {

    @SerializedName("responseStatus")
    private int responseStatus;
    @SerializedName("responseMessage")
    private String responseMessage;
    /**
     * Filled from the "posts" array; it stays null when the reply has no such key.
     */
    @SerializedName("posts")
    private List<SCSubjectLlistModel> getResultsSubjectlist;
    static OutputParameterResponse outputParameterResponse;

    public static OutputParameterResponse getInstance() {
        if (outputParameterResponse == null) {
            outputParameterResponse = new OutputParameterResponse();
        }
        return outputParameterResponse;
    }
    public int getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(int responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public List<SCSubjectLlistModel> getResultsSubjectlist() {
        return getResultsSubjectlist;
    }

    public void setResultsSubjectlist(List<SCSubjectLlistModel> getResultsSubjectlist) {
        this.getResultsSubjectlist = getResultsSubjectlist;
    }

}
