/*
 * Gson fills the title from "SubjectTitle" and the code from "SubjectCode". These keys differ from
 * those that Subject reads in the all-details reply.
 */
package com.lornevik.smartstudentmodified.AdSubject.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subject of the "Relevant" chain (type "subject"): its title and code.
 */
public class SubjectRelevant {

    @SerializedName("SubjectTitle")
    @Expose
    private String subject;
    @SerializedName("SubjectCode")
    @Expose
    private String subjectCode;

    public String getSubject() {
        return subject;
    }
}
