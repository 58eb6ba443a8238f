/*
 * Maps one JSON subject entry onto its name, the only key read from it.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One subject offered to the coordinator as a reason for points.
 */
public class SCSubjectLlistModel {

    /**
     * Filled from the subjectName key; null if an entry lacks it.
     */
    @SerializedName("subjectName")
    @Expose
    private String subjectName;

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
