/*
 * Gson maps the student-list reply into this class: a status code, a message and, under the JSON
 * key "posts", the rows as StudentListModel. getInstance lazily creates one shared instance.
 * MyStudenList checks its list to decide whether to fetch the first page. Objects that Retrofit
 * builds from replies are separate from that shared instance.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutputParameterResponse {

    @SerializedName("responseStatus")
    private int responseStatus;
    @SerializedName("responseMessage")
    private String responseMessage;
    @SerializedName("posts")
    private List<StudentListModel> resultslist;

    /**
     * Static, so Gson ignores it by default; it is created on the first getInstance call and kept
     * for the life of the process.
     */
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

    public List<StudentListModel> getResultslist() {
        return resultslist;
    }

    /**
     * Sets the same list that getResultslist returns, and is the only setter for it.
     */
    public void setResultscoupon(List<StudentListModel> resultslist) {
        this.resultslist = resultslist;
    }
}
