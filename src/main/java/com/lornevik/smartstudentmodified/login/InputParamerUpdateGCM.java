/*
 * The caller sets the user id, the messaging id and the entity id, and Gson writes them as the
 * body; the key GCM_Id is case-sensitive, and entityId has no getter.
 */
package com.lornevik.smartstudentmodified.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of Version3/update_gcm_id_ws.php (updateGcm), under the keys of
 * WebserviceConstants KEY_GCM_STUD_ID, KEY_GCM_ID and KEY_GCM_ENTITY_ID.
 */
public class InputParamerUpdateGCM {

    /**
     * A default Gson omits any of the three keys whose value is still null.
     */
    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("GCM_Id")
    @Expose
    private String gcmId;
    @SerializedName("entity_id")
    @Expose
    private String entityId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGcmId() {
        return gcmId;
    }

    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }
}
