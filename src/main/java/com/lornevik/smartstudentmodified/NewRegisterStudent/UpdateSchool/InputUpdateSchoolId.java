/*
 * Gson writes the three values into a JSON body under user_id, newUser_id and new_school_id.
 * SchoolListActivity sets all three before the call: the student's current id, the PRN typed for
 * the new school and the chosen school's id. Gson leaves out any field that is still null.
 */
package com.lornevik.smartstudentmodified.NewRegisterStudent.UpdateSchool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of webservices/addNewUserPass_V5 (updateschoolId): moves a student (user_id) to
 * the chosen school, under WebserviceConstants KEY_NEW_SCHOOL_ID, with its PRN in that school
 * under KEY_NEW_PRN.
 */
public class InputUpdateSchoolId {

    @SerializedName("user_id")
    @Expose
    private String userId;
    /**
     * Filled with the PRN typed for the chosen school, not a new account id.
     */
    @SerializedName("newUser_id")
    @Expose
    private String newUserId;
    @SerializedName("new_school_id")
    @Expose
    private String newSchoolId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNewUserId() {
        return newUserId;
    }

    public void setNewUserId(String newUserId) {
        this.newUserId = newUserId;
    }

    public String getNewSchoolId() {
        return newSchoolId;
    }

    public void setNewSchoolId(String newSchoolId) {
        this.newSchoolId = newSchoolId;
    }
}
