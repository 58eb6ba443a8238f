/*
 * Gson body for the member-id look-up; MemberidList fills either email or phone and sends the
 * other as an empty string, setting country_code only for a phone look-up.
 */
package com.lornevik.smartstudentmodified;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of Version4/display_student_teacher_info.php (getmemberid): the email address or
 * mobile number whose member ids are looked up.
 */
public class MemidInput {

    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * Sent under the key country_code and left empty for email look-ups.
     */
    @SerializedName("country_code")
    @Expose
    private String countryCode;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
