/*
 * Gson reads the water-point purchase log reply into this class, and the getters are the only
 * access, so the parsed values stay as they arrived.
 */
package com.lornevik.smartstudentmodified.log.WaterLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lornevik.smartstudentmodified.models.WaterPointLogModel;

import java.util.List;

/**
 * Reply of purchase_water_point_log_student_teacher_parent.php: status, message and the water-point purchases.
 */
public class OutputWaterLog {

    /**
     * A reply without this key reads as 0.
     */
    @SerializedName("responseStatus")
    @Expose
    private int responseStatus;
    @SerializedName("responseMessage")
    @Expose
    private String responseMessage;
    /**
     * Null when posts is absent and empty for an empty array.
     */
    @SerializedName("posts")
    @Expose
    private List<WaterPointLogModel> posts = null;

    public int getResponseStatus() {
        return responseStatus;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public List<WaterPointLogModel> getPosts() {
        return posts;
    }
}
