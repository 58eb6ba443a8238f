/*
 * Gson fills the status and message of the water-purchase reply, which carries no list, and a
 * missing responseStatus key reads as 0.
 */
package com.lornevik.smartstudentmodified.log.WaterLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of purchase_water_point_student_teacher_parent_school_admin.php: status and message.
 */
public class OutputPurchaseWater {

    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }
}
