/*
 * Gson fills the single name from the key "CourseLevel", so this one class parses course levels
 * from both replies without change.
 */
package com.lornevik.smartstudentmodified.AdSubject.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One course level; both teacher_subject_details.php and get_subject_relevant_details.php use this key.
 */
public class CourseLevel {

    @SerializedName("CourseLevel")
    @Expose
    private String courseLevel;

    public String getCourseLevel() {
        return courseLevel;
    }
}
