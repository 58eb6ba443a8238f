/*
 * The two setters fill the request before Gson writes it as the body, and a default Gson leaves
 * out either key whose value is still null.
 */
package com.lornevik.smartstudentmodified.log.WaterLog;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the water-point log: the user's entity type and id.
 */
public class InputWaterLog {

    @SerializedName("entity_id")
    @Expose
    private String entityId;
    @SerializedName("user_id")
    @Expose
    private String userId;

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
