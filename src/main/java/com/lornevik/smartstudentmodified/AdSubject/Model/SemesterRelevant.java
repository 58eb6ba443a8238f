/*
 * Gson fills the name from "SemesterName"; the all-details reply uses "Semester_Name", which
 * Semester parses.
 */
package com.lornevik.smartstudentmodified.AdSubject.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One semester of the "Relevant" chain (type "semester").
 */
public class SemesterRelevant {

    @SerializedName("SemesterName")
    @Expose
    private String semesterName;

    public String getSemesterName() {
        return semesterName;
    }
}
