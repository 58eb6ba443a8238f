/*
 * Gson maps a response with a status code, a message and, under the JSON key "posts", a list of
 * ActivitiesModel. getInstance lazily creates an OutputParameterResponse held in this class's own
 * static field. That object is separate from the one OutputParameterResponse.getInstance returns.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import com.lornevik.smartstudentmodified.models.ActivitiesModel;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutputParameterActivity {
    @SerializedName("responseStatus")
    private int responseStatus;
    @SerializedName("responseMessage")
    private String responseMessage;
    @SerializedName("posts")
    private List<ActivitiesModel> getResultsActivite;
    /**
     * Static fields are skipped by Gson by default, so this holder is never filled from JSON.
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

    public List<ActivitiesModel> getResultsActivite() {
        return getResultsActivite;
    }

    public void setResultsActivite(List<ActivitiesModel> getResultsActivite) {
        this.getResultsActivite = getResultsActivite;
    }

}
