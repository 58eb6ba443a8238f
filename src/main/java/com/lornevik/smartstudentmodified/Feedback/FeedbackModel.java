/*
 * Gson-mapped record for one feedback question: its ID, text, subject and points, all held as
 * strings under the snake_case JSON keys. The @Expose marks only take effect when the Gson
 * instance is built to exclude fields without @Expose; otherwise every field here is mapped
 * anyway.
 */
package com.lornevik.smartstudentmodified.Feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackModel {
    @SerializedName("stu_feed_que_ID")
    @Expose
    private String stuFeedQueID;

    @SerializedName("stu_feed_que")
    @Expose
    private String stuFeedQue;

    @SerializedName("stu_feed_subj")
    @Expose
    private String stuFeedSubj;

    /**
     * Points arrive and stay as a String, so any arithmetic on them needs parsing first.
     */
    @SerializedName("stu_feed_points")
    @Expose
    private String stuFeedPoints;

    public String getStuFeedQueID() {
        return stuFeedQueID;
    }

    public void setStuFeedQueID(String stuFeedQueID) {
        this.stuFeedQueID = stuFeedQueID;
    }

    public String getStuFeedQue() {
        return stuFeedQue;
    }

    public void setStuFeedQue(String stuFeedQue) {
        this.stuFeedQue = stuFeedQue;
    }

    public String getStuFeedSubj() {
        return stuFeedSubj;
    }

    public void setStuFeedSubj(String stuFeedSubj) {
        this.stuFeedSubj = stuFeedSubj;
    }

    public String getStuFeedPoints() {
        return stuFeedPoints;
    }

    public void setStuFeedPoints(String stuFeedPoints) {
        this.stuFeedPoints = stuFeedPoints;
    }

}
