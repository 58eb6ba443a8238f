/*
 * Gson fills the name from the key "branch_Name"; BranchRelevant reads the same kind of value
 * under "BranchName".
 */
package com.lornevik.smartstudentmodified.AdSubject.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One branch of the "All" subject details ("branches").
 */
public class Branch {

    @SerializedName("branch_Name")
    @Expose
    private String branchName;

    public String getBranchName() {
        return branchName;
    }
}
