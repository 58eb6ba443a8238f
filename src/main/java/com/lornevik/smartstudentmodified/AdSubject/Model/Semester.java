/*
 * Gson fills the name from "Semester_Name"; SemesterRelevant reads the relevant chain's
 * "SemesterName" instead.
 */
package com.lornevik.smartstudentmodified.AdSubject.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One semester of the "All" subject details ("semesters").
 */
public class Semester {

    @SerializedName("Semester_Name")
    @Expose
    private String semesterName;

    public String getSemesterName() {
        return semesterName;
    }
}
