/*
 * Holds the fields of a profile update as plain strings, each mapped by @SerializedName to the
 * exact JSON key that Gson reads or writes. Callers fill it through the setters and pass it to a
 * serializer. The class does no checking or conversion, so format rules for dates, age, phone or
 * images rest with the caller and with whatever consumes the JSON. Fields left unset stay null,
 * and Gson's default configuration leaves them out of the output.
 */
package com.lornevik.smartstudentmodified.profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InputUpdateProfile {

    /**
     * Keys here mix styles (school_id, User_Meid, state, country_code, newUser_id), so each wire
     * name must be copied exactly. A Java field can be renamed freely, but changing the annotation
     * value changes the JSON key.
     */
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("User_Meid")
    @Expose
    private String userMeid;
    @SerializedName("User_FName")
    @Expose
    private String userFName;
    @SerializedName("User_fathername")
    @Expose
    private String userFathername;
    @SerializedName("User_LName")
    @Expose
    private String userLName;
    @SerializedName("User_email")
    @Expose
    private String userEmail;
    /**
     * Phone is a string, so a leading zero or plus sign survives. country_code is a separate key
     * and is not combined with it here.
     */
    @SerializedName("User_Phone")
    @Expose
    private String userPhone;
    @SerializedName("std_year")
    @Expose
    private String stdYear;
    /**
     * new_school_id is a key separate from school_id, so both can be sent in one request with
     * different values.
     */
    @SerializedName("new_school_id")
    @Expose
    private String newSchoolId;
    /**
     * Age is held as a string, so a value such as 21 is sent as the JSON string "21", not as a
     * number.
     */
    @SerializedName("User_age")
    @Expose
    private String userAge;
    @SerializedName("User_gender")
    @Expose
    private String userGender;
    /**
     * User_id and newUser_id are likewise independent keys; nothing here copies one into the
     * other.
     */
    @SerializedName("User_id")
    @Expose
    private String userId;
    @SerializedName("User_username")
    @Expose
    private String userUsername;
    @SerializedName("User_password")
    @Expose
    private String userPassword;
    @SerializedName("User_schoolname")
    @Expose
    private String userSchoolname;
    @SerializedName("User_class")
    @Expose
    private String userClass;
    @SerializedName("User_div")
    @Expose
    private String userDiv;
    @SerializedName("User_classteachername")
    @Expose
    private String userClassteachername;
    /**
     * User_date and User_dob are both free text; no date format is enforced here.
     */
    @SerializedName("User_date")
    @Expose
    private String userDate;
    @SerializedName("User_hobbies")
    @Expose
    private String userHobbies;
    @SerializedName("User_address")
    @Expose
    private String userAddress;
    @SerializedName("User_city")
    @Expose
    private String userCity;
    /**
     * state is the only location key without the User_ prefix, unlike User_city and User_country,
     * so it must not be renamed to match them.
     */
    @SerializedName("state")
    @Expose
    private String state;
    @SerializedName("User_country")
    @Expose
    private String userCountry;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("User_department")
    @Expose
    private String userDepartment;
    @SerializedName("User_branch")
    @Expose
    private String userBranch;
    @SerializedName("User_semester")
    @Expose
    private String userSemester;
    @SerializedName("User_dob")
    @Expose
    private String userDob;
    @SerializedName("newUser_id")
    @Expose
    private String newUserId;
    /**
     * User_Image and User_imagebase64 are two independent keys. Setting one does not clear or fill
     * the other, so a caller can send both at once.
     */
    @SerializedName("User_Image")
    @Expose
    private String userImage;
    @SerializedName("User_imagebase64")
    @Expose
    private String userImagebase64;

    /**
     * Getters and setters are plain field access with no copying or trimming, so the last value
     * set is exactly what gets serialized.
     */
    public String getUserMeid() {
        return userMeid;
    }

    public void setUserMeid(String userMeid) {
        this.userMeid = userMeid;
    }

    public String getUserFName() {
        return userFName;
    }

    public void setUserFName(String userFName) {
        this.userFName = userFName;
    }

    public String getUserFathername() {
        return userFathername;
    }

    public void setUserFathername(String userFathername) {
        this.userFathername = userFathername;
    }

    public String getUserLName() {
        return userLName;
    }

    public void setUserLName(String userLName) {
        this.userLName = userLName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getStdYear() {
        return stdYear;
    }

    public void setStdYear(String stdYear) {
        this.stdYear = stdYear;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getNewSchoolId() {
        return newSchoolId;
    }

    public void setNewSchoolId(String newSchoolId) {
        this.newSchoolId = newSchoolId;
    }

    public String getUserAge() {
        return userAge;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserGender() {
        return userGender;
    }

    public void setUserGender(String userGender) {
        this.userGender = userGender;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserUsername() {
        return userUsername;
    }

    public void setUserUsername(String userUsername) {
        this.userUsername = userUsername;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getUserSchoolname() {
        return userSchoolname;
    }

    public void setUserSchoolname(String userSchoolname) {
        this.userSchoolname = userSchoolname;
    }

    public String getUserClass() {
        return userClass;
    }

    public void setUserClass(String userClass) {
        this.userClass = userClass;
    }

    public String getUserDiv() {
        return userDiv;
    }

    public void setUserDiv(String userDiv) {
        this.userDiv = userDiv;
    }

    public String getUserClassteachername() {
        return userClassteachername;
    }

    public void setUserClassteachername(String userClassteachername) {
        this.userClassteachername = userClassteachername;
    }

    public String getUserDate() {
        return userDate;
    }

    public void setUserDate(String userDate) {
        this.userDate = userDate;
    }

    public String getUserHobbies() {
        return userHobbies;
    }

    public void setUserHobbies(String userHobbies) {
        this.userHobbies = userHobbies;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public String getUserCity() {
        return userCity;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getUserCountry() {
        return userCountry;
    }

    public void setUserCountry(String userCountry) {
        this.userCountry = userCountry;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getUserDepartment() {
        return userDepartment;
    }

    public void setUserDepartment(String userDepartment) {
        this.userDepartment = userDepartment;
    }

    public String getUserBranch() {
        return userBranch;
    }

    public void setUserBranch(String userBranch) {
        this.userBranch = userBranch;
    }

    public String getUserSemester() {
        return userSemester;
    }

    public void setUserSemester(String userSemester) {
        this.userSemester = userSemester;
    }

    public String getUserDob() {
        return userDob;
    }

    public void setUserDob(String userDob) {
        this.userDob = userDob;
    }

    public String getNewUserId() {
        return newUserId;
    }

    public void setNewUserId(String newUserId) {
        this.newUserId = newUserId;
    }

    public String getUserImage() {
        return userImage;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    /**
     * Returns the stored reference as it was set, or null when it was never set.
     */
    public String getUserImagebase64() {
        return userImagebase64;
    }

    public void setUserImagebase64(String userImagebase64) {
        this.userImagebase64 = userImagebase64;
    }

}
