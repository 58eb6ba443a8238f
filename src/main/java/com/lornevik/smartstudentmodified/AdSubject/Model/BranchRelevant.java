/*
 * Gson fills the name from "BranchName", not from the "branch_Name" key that Branch reads in the
 * other reply.
 */
package com.lornevik.smartstudentmodified.AdSubject.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One branch of the "Relevant" chain (type "branch").
 */
public class BranchRelevant {

    @SerializedName("BranchName")
    @Expose
    private String branchName;

    public String getBranchName() {
        return branchName;
    }
}
