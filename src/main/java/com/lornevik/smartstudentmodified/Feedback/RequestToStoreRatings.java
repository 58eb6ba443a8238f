/*
 * Request body that sends a FeedbackRating list under "status" along with a member ID and a
 * subject.
 */
package com.lornevik.smartstudentmodified.Feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RequestToStoreRatings {
    @SerializedName("status")
    @Expose
    private List<FeedbackRating> list;

    /**
     * Serialized as member_id, so whatever is passed to setQueQuestion goes out as the member ID,
     * not as a question.
     */
    @SerializedName("member_id")
    @Expose
    private String queQuestion;//memberID

    @SerializedName("subject")
    @Expose
    private String subject;

    public List<FeedbackRating> getList() {
        return list;
    }

    public void setList(List<FeedbackRating> list) {
        this.list = list;
    }

    public String getQueQuestion() {
        return queQuestion;
    }

    public void setQueQuestion(String queQuestion) {
        this.queQuestion = queQuestion;
    }

    /**
     * These accessors read and write the field that is sent under the key "subject".
     */
    public String getQueSubject() {
        return subject;
    }

    public void setQueSubject(String queSubject) {
        this.subject = queSubject;
    }
}
