/*
 * The caller sets the five strings and Gson writes each one under its snake_case key, so editing a
 * SerializedName changes what the server receives.
 */
package com.lornevik.smartstudentmodified.log.WaterLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of a water-point purchase with a card number.
 */
public class InputPurchaseWater {

    /**
     * A default Gson omits any field that is still null, so a missed setter call drops that key
     * from the body rather than sending an empty value.
     */
    @SerializedName("entity_id")
    @Expose
    private String entityId;
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("card_no")
    @Expose
    private String cardNo;
    @SerializedName("point_color")
    @Expose
    private String pointColor;
    @SerializedName("school_id")
    @Expose
    private String schoolId;

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPointColor(String pointColor) {
        this.pointColor = pointColor;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }
}
