/*
 * Request body for the activity-list call; its one field goes out under "school_id", not the
 * "SchoolID" key used by the other request classes.
 */
package com.lornevik.smartstudentmodified.StudentCordinator;

import com.google.gson.annotations.SerializedName;

public class InputParameterActivity {
    @SerializedName("school_id")
    String SchoolID;

    public String getSchoolID() {
        return SchoolID;
    }

    public void setSchoolID(String schoolID) {
        this.SchoolID = schoolID;
    }
}
