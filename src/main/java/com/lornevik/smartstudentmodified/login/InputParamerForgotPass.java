/*
 * Request body for a password reset, carrying phone, entity, email, school and the new password as
 * plain strings. Gson maps each field to the key in its annotation, such as User_phone or
 * new_password, so these keys, including their mixed capitalisation, must match what the server
 * reads. The fields start null, and by default Gson leaves null fields out of the JSON.
 */
package com.lornevik.smartstudentmodified.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputParamerForgotPass {

    @SerializedName("User_phone")
    @Expose
    private String userPhone;
    @SerializedName("User_entity")
    @Expose
    private String userEntity;
    @SerializedName("User_email")
    @Expose
    private String userEmail;
    @SerializedName("new_password")
    @Expose
    private String newPassword;
    @SerializedName("User_school")
    @Expose
    private String userSchool;

    public String getUserPhone() {
        return userPhone;
    }

    public String getUserEntity() {
        return userEntity;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getUserSchool() {
        return userSchool;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setUserEntity(String userEntity) {
        this.userEntity = userEntity;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setUserSchool(String userSchool) {
        this.userSchool = userSchool;
    }
}
