/*
 * Gson fills the teacher's id, complete name and member id from the reply keys, and Java code can
 * only read them. The keys "t_id" and "member_id" match the ones InputAddSubject sends, so the
 * values read here line up with those request fields.
 */
package com.lornevik.smartstudentmodified.AdSubject.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One teacher who teaches the chosen subject (add_subject_teacherlist.php). The complete name is
 * what the teacher spinner shows and what AddSubject looks the teacher up by.
 */
public class RetrofitTeacherModel {

    @SerializedName("t_id")
    @Expose
    private String tId;
    @SerializedName("t_complete_name")
    @Expose
    private String tCompleteName;
    @SerializedName("member_id")
    @Expose
    private String teacherMemberId;

    public String getTId() {
        return tId;
    }

    public String getTCompleteName() {
        return tCompleteName;
    }

    public String getTeacherMemberId() {
        return teacherMemberId;
    }
}
