/*
 * Holds one brown point log entry as Gson maps it from the JSON fields sc_point, reason and
 * point_date. All three stay strings, so BrownpointLogAdapter shows them as text without parsing.
 */
package com.lornevik.smartstudentmodified.log.BrownPointLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrownPointLogModel {

    @SerializedName("sc_point")
    @Expose
    private String scPoint;
    @SerializedName("reason")
    @Expose
    private String reason;
    /**
     * BrownpointLogAdapter calls equals on this value to spot an all-zero date-time, so each entry
     * must carry one.
     */
    @SerializedName("point_date")
    @Expose
    private String pointDate;

    public String getScPoint() {
        return scPoint;
    }

    public void setScPoint(String scPoint) {
        this.scPoint = scPoint;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getPointDate() {
        return pointDate;
    }

    public void setPointDate(String pointDate) {
        this.pointDate = pointDate;
    }
}
