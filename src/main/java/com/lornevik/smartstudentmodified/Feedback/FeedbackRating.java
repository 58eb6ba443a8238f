/*
 * Gson-mapped feedback question with a rating, using the same four JSON keys as FeedbackModel
 * under different field names. Lists of these are what OutputParameterFeedback receives, what
 * RequestToStoreRatings sends and what OnRecordEventListener reports.
 */
package com.lornevik.smartstudentmodified.Feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackRating {

    /**
     * The JSON question ID is read into the display number field.
     */
    @SerializedName("stu_feed_que_ID")
    @Expose
    private String queDisplayNumber;
    @SerializedName("stu_feed_que")
    @Expose
    private String queQuestion;
    @SerializedName("stu_feed_subj")
    @Expose
    private String queSubject;
    /**
     * Starts at "0.0", so a question whose JSON omits stu_feed_points keeps that value after
     * parsing.
     */
    @SerializedName("stu_feed_points")
    @Expose
    private String rating = "0.0";

    public String getQueDisplayNumber() {
        return queDisplayNumber;
    }

    public void setQueDisplayNumber(String queDisplayNumber) {
        this.queDisplayNumber = queDisplayNumber;
    }

    public String getQueQuestion() {
        return queQuestion;
    }

    public void setQueQuestion(String queQuestion) {
        this.queQuestion = queQuestion;
    }

    public String getQueSubject() {
        return queSubject;
    }

    public void setQueSubject(String queSubject) {
        this.queSubject = queSubject;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }
}
