package com.lornevik.smartstudentmodified.acceptrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one accept-request row; each field is filled from the JSON key in its
 * SerializedName, so renaming a Java field is harmless but changing a key breaks parsing. All
 * values stay strings, including points and requestdate, so callers must parse them and handle
 * null when a key is absent.
 */
public class AcceptListModel {

    @SerializedName("points")
    @Expose
    private String points;

    /**
     * @return The points
     */
    public String getPoints() {
        return points;
    }

    /**
     * @param points The points
     */
    public void setPoints(String points) {
        this.points = points;
    }


    /**
     * Maps the request_id key; this is the value that identifies which request a row refers to.
     */
    @SerializedName("request_id")
    @Expose
    private String requestId;


    /**
     * @return The requestId
     */
    public String getRequestId() {
        return requestId;
    }

    /**
     * @param requestId The request_id
     */
    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }


    @SerializedName("std_name")
    @Expose
    private String stdName;

    /**
     * @return The stdName
     */
    public String getStdName() {
        return stdName;
    }

    /**
     * @param stdName The std_name
     */
    public void setStdName(String stdName) {
        this.stdName = stdName;
    }


    /**
     * Maps stud_id, which is distinct from std_name; keep the two keys apart when editing.
     */
    @SerializedName("stud_id")
    @Expose
    private String studId;

    /**
     * @return The studId
     */
    public String getStudId() {
        return studId;
    }

    /**
     * @param studId The stud_id
     */
    public void setStudId(String studId) {
        this.studId = studId;
    }


    /**
     *
     * The requestdate
     */
    @SerializedName("requestdate")
    @Expose
    private String requestdate;

    /**
     *
     * @return
     * The requestdate
     */
    public String getRequestdate() {
        return requestdate;
    }

    /**
     *
     * @param requestdate
     * The requestdate
     */
    public void setRequestdate(String requestdate) {
        this.requestdate = requestdate;
    }



    /**
     *
     * The reason
     */
    @SerializedName("reason")
    @Expose
    private String reason;

    /**
     *
     * @return
     * The reason
     */
    public String getReason() {
        return reason;
    }

    /**
     *
     * @param reason
     * The reason
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

}
