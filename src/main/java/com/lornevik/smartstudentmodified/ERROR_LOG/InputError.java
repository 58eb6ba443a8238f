/*
 * Gathers the details of one failed call into a bean that Gson writes out as JSON under the
 * annotated keys. Callers fill it through the setters.
 */
package com.lornevik.smartstudentmodified.ERROR_LOG;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of error_log_ws.php (getErrorLog): one failed call reported by the app.
 */
public class InputError {

    @SerializedName("app_name")
    @Expose
    private String appName;
    @SerializedName("data")
    @Expose
    private String data;
    /**
     * A plain String: the caller decides the timestamp format, and this class does no parsing or
     * checking.
     */
    @SerializedName("datetime")
    @Expose
    private String datetime;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Any field the caller never sets stays null, and a default Gson omits it from the JSON. The
     * server then sees the key as absent rather than empty.
     */
    @SerializedName("error_description")
    @Expose
    private String errorDescription;
    /**
     * Member and school IDs are sent as Strings, so a caller holding numeric IDs converts them
     * before setting them.
     */
    @SerializedName("member_id")
    @Expose
    private String memberId;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("school_id")
    @Expose
    private String schoolId;
    @SerializedName("last_prog_name")
    @Expose
    private String lastProgName;
    @SerializedName("webservice_name")
    @Expose
    private String webserviceName;
    /**
     * user_type and error_type are free strings; this class enforces no set of allowed values.
     */
    @SerializedName("user_type")
    @Expose
    private String userType;
    @SerializedName("error_type")
    @Expose
    private String errorType;

    /**
     * Several fields have a setter but no getter. That is enough because Gson serializes the
     * private fields directly, not through accessors.
     */
    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setLastProgName(String lastProgName) {
        this.lastProgName = lastProgName;
    }

    public void setWebserviceName(String webserviceName) {
        this.webserviceName = webserviceName;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }
}
