/*
 * Response wrapper whose FeedbackRating list arrives under the JSON key "status". The list stays
 * null when that key is missing.
 */
package com.lornevik.smartstudentmodified.Feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OutputParameterFeedback {
    @SerializedName("status")
    @Expose
    private List<FeedbackRating> list = null;

    public List<FeedbackRating> getList() {
        return list;
    }

    public void setList(List<FeedbackRating> list) {
        this.list = list;
    }
}
