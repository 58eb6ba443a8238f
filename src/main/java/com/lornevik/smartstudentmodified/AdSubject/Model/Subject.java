/*
 * Gson fills the title from "subject" and the code from "Subject_Code". Java code can only read
 * them, and SubjectRelevant holds the same pair under other keys.
 */
package com.lornevik.smartstudentmodified.AdSubject.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subject of the "All" subject details ("subjects"): its title and code.
 */
public class Subject {

    @SerializedName("subject")
    @Expose
    private String subject;
    @SerializedName("Subject_Code")
    @Expose
    private String subjectCode;

    public String getSubject() {
        return subject;
    }

    public String getSubjectCode() {
        return subjectCode;
    }
}
